/*
 * Forwards RecyclerView item lifecycle events from ItemInfoStore into the RecyclerView's own
 * appearance, disappearance, persistence and recycling steps.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerItemAnimatorListener implements ItemInfoStore.ItemAnimatorListener {
    public final RecyclerView recyclerView;

    public RecyclerItemAnimatorListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDisappeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // The holder is taken out of the scrap list before it is animated away.
        this.recyclerView.mRecycler.unscrapView(holder);
        this.recyclerView.animateDisappearance(holder, preInfo, postInfo);
    }

    @Override
    public void onAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        this.recyclerView.animateAppearance(holder, preInfo, postInfo);
    }

    @Override
    public void onPersistent(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // Marked non-recyclable so the view is not reused while its animation may be running.
        holder.setIsRecyclable(false);
        // When the data changed after the last layout, the holder is animated as a change, with
        // the same holder passed as both old and new. A runner is posted only when the animator
        // returns true.
        if (this.recyclerView.mDataSetHasChangedAfterLayout) {
            if (this.recyclerView.mItemAnimator.animateChange(holder, holder, preInfo, postInfo)) {
                this.recyclerView.postAnimationRunner();
            }
        } else if (this.recyclerView.mItemAnimator.animatePersistence(holder, preInfo, postInfo)) {
            this.recyclerView.postAnimationRunner();
        }
    }

    @Override
    public void onUnused(RecyclerView.ViewHolder holder) {
        // The holder's view is removed and returned to the recycler without any animation.
        this.recyclerView.mLayout.removeAndRecycleView(holder.itemView, this.recyclerView.mRecycler);
    }
}
