// Stand-in for the support library's android.support.v7.widget.RecyclerView, with the members the
// library keeps package-private that RecyclerItemAnimatorListener reaches. No real recycling: each
// call is recorded so what the caller did can be seen.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public final Recycler mRecycler = new Recycler();
    public LayoutManager mLayout;
    public ItemAnimator mItemAnimator;
    public boolean mDataSetHasChangedAfterLayout;
    public final List<ViewHolder> disappearing = new ArrayList<>();
    public final List<ViewHolder> appearing = new ArrayList<>();
    public int animationRunnerPosts;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Only records the holder; the library passes it to the item animator.
     */
    public void animateDisappearance(ViewHolder holder, ItemAnimator.ItemHolderInfo preInfo, ItemAnimator.ItemHolderInfo postInfo) {
        disappearing.add(holder);
    }

    public void animateAppearance(ViewHolder holder, ItemAnimator.ItemHolderInfo preInfo, ItemAnimator.ItemHolderInfo postInfo) {
        appearing.add(holder);
    }

    public void postAnimationRunner() {
        animationRunnerPosts++;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public boolean recyclable = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * A plain flag here; the library counts the calls, so each setIsRecyclable(false) there
         * needs a matching true before the holder can be recycled.
         */
        public void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    public abstract static class ItemAnimator {
        public static class ItemHolderInfo {
        }

        public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        public abstract boolean animatePersistence(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);
    }

    public static class Recycler {
        public final List<ViewHolder> unscrapped = new ArrayList<>();
        public final List<View> recycled = new ArrayList<>();

        public void unscrapView(ViewHolder holder) {
            unscrapped.add(holder);
        }
    }

    /**
     * Concrete here, while the library's LayoutManager is abstract.
     */
    public static class LayoutManager {
        /** Takes the child out of its parent and hands it to the recycler. */
        public void removeAndRecycleView(View child, Recycler recycler) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            recycler.recycled.add(child);
        }
    }
}
