/*
 * Wraps another PagerAdapter so a ViewPager sees an effectively endless list: it reports
 * Integer.MAX_VALUE pages, maps each position onto the delegate with a modulo and forwards the
 * other calls unchanged. The delegate field must be set before the pager uses this adapter.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DelegatingPagerAdapter extends PagerAdapter {
    public PagerAdapter delegate;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public PagerAdapter getDelegate() {
        return delegate;
    }

    @Override
    public Object instantiateItem(ViewGroup pager, final int position) {

        // Position 7 with a three-page delegate loads page 7 % 3 = 1; an empty delegate throws
        // ArithmeticException.
        return delegate.instantiateItem(pager, position % getDelegateCount());
    }

    // Reads the delegate's count.
    public int getDelegateCount() {
        return delegate.getCount();
    }

    @Override
    public void destroyItem(ViewGroup pager, int itemPos, Object viewObj) {

        // Applies the same wrap so the delegate destroys the page it created.
        delegate.destroyItem(pager, itemPos % getDelegateCount(), viewObj);
    }

    @Override
    public void startUpdate(ViewGroup pager) {

        delegate.startUpdate(pager);
    }

    @Override
    public void finishUpdate(ViewGroup pager) {

        delegate.finishUpdate(pager);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {

        return delegate.isViewFromObject(view, obj);
    }

    @Override
    public Parcelable saveState() {

        return delegate.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

        delegate.restoreState(state, loader);
    }
}
