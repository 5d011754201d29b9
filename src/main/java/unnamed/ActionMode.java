/*
 * Defines the contract for a contextual action mode: subclasses supply the title, subtitle, custom
 * view, menu, menu inflater and finish/invalidate behaviour, while the base class only stores a
 * caller tag and a title-optional flag. Client code reacts to the mode through ActionModeCallback,
 * whose four methods receive the mode itself, plus the menu or clicked item where relevant.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    public boolean titleOptional;
    public Object tag;

    /**
     * Creation, preparation and item-click hooks return a boolean, while the destroy hook returns
     * nothing.
     */
    public interface ActionModeCallback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);
        boolean onPrepareActionMode(ActionMode mode, Menu menu);
        boolean onActionItemClicked(ActionMode mode, MenuItem item);
        void onDestroyActionMode(ActionMode mode);
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleResource(int resId);

    public abstract void setSubtitleResource(int resId);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    /**
     * The tag is an arbitrary object kept for the caller and is never read by this class itself.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    /**
     * This only records a hint; isTitleVisible is left to subclasses and does not read this flag
     * here.
     */
    public void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract boolean isTitleVisible();
}
