package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter: count, instantiate/destroy item, start/finish update, view-object match and state.
 */
public abstract class Xe {
    public abstract int a();

    public abstract Object a(ViewGroup pager, int position);

    public abstract void a(ViewGroup pager, int position, Object object);

    public abstract void b(ViewGroup pager);

    public abstract void a(ViewGroup pager);

    public abstract boolean a(View view, Object object);

    public abstract Parcelable b();

    public abstract void a(Parcelable state, ClassLoader loader);
}
