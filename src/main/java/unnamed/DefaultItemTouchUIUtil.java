/*
 * Draws an item that is being dragged or swiped by shifting the view by dX and dY. On API 21 and
 * later, while the gesture is active, the view is raised above every sibling. Its earlier
 * elevation is stored in a view tag, and clearView later puts that value back and resets the
 * translation.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

public class DefaultItemTouchUIUtil implements ItemTouchUIUtil {
    /**
     * A shared stateless instance, because all state lives in the views' tags.
     */
    public static final ItemTouchUIUtil INSTANCE = new DefaultItemTouchUIUtil();

    /** Highest elevation among the children of the list other than the given view. */
    public static float findMaxElevation(RecyclerView recyclerView, View view) {
        // Starts at 0, so negative sibling elevations are ignored, and a list with no other
        // children yields 0.
        float maxZ = 0.0f;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != view) {
                float elevation = ViewCompatUtils.getElevation(child);
                if (elevation > maxZ) {
                    maxZ = elevation;
                }
            }
        }
        return maxZ;
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21 && isCurrentlyActive) {
            Object tag = view.getTag(ResourceIds.item_touch_helper_previous_elevation);
            // Only the first active frame saves the original elevation and lifts the view. For
            // example, siblings at 2 and 4 give the dragged view 5.
            if (tag == null) {
                tag = Float.valueOf(ViewCompatUtils.getElevation(view));
                ViewCompatUtils.setElevation(view, findMaxElevation(recyclerView, view) + 1.0f);
                view.setTag(ResourceIds.item_touch_helper_previous_elevation, tag);
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            Object tag = view.getTag(ResourceIds.item_touch_helper_previous_elevation);
            // The type check keeps a foreign value under this tag key from breaking the restore.
            if (tag != null && (tag instanceof Float)) {
                ViewCompatUtils.setElevation(view, ((Float) tag).floatValue());
            }
            // Clearing the tag lets the next drag record a fresh original elevation.
            view.setTag(ResourceIds.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }
}
