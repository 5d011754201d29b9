package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class DelegatingPagerAdapter extends Xe {
    public Xe delegate;

    @Override
    public int a() {
        // Always Integer.MAX_VALUE, whatever count the delegate holds.
        return Integer.MAX_VALUE;
    }

    public Xe getDelegate() {
        return delegate;
    }

    @Override
    public Object a(ViewGroup pager, final int position) {

        return delegate.a(pager, position % fail());
    }

    // Reads the delegate's count.
    public int fail() {
        return delegate.a();
    }

    @Override
    public void a(ViewGroup pager, int itemPos, Object viewObj) {

        delegate.a(pager, itemPos % fail(), viewObj);
    }

    @Override
    public void b(ViewGroup pager) {

        // Forwarded unchanged to the delegate, which must be set before the pager calls in.
        delegate.b(pager);
    }

    @Override
    public void a(ViewGroup pager) {

        delegate.a(pager);
    }

    @Override
    public boolean a(View view, Object obj) {

        return delegate.a(view, obj);
    }

    @Override
    public Parcelable b() {

        // Saving and restoring state are left entirely to the delegate.
        return delegate.b();
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {

        delegate.a(state, loader);
    }
}
