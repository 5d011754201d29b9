package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Holds the callbacks a recycler gets as its item infos are processed after a layout.
 */
public class ItemInfoStore {
    public interface ItemAnimatorListener {
        void onDisappeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onPersistent(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onUnused(RecyclerView.ViewHolder holder);
    }
}
