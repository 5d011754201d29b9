/*
 * Robolectric unit tests that drive the program's helper classes against stubbed library types and
 * check the effects those stubs record. Each test builds its own views, adapters or listeners from
 * the Robolectric application context. It then calls the class under test and asserts on counters,
 * lists or static fields that the stubs fill in. Static stub fields such as hu.synced,
 * Tt.lastLevel and kt.scheduledFor keep their values between tests, so tests reset them first.
 * Counters such as iu.stops and kt.failedCompletions are snapshotted and compared as deltas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DataSetObservable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.ActivityChooserView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.base.zak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void zakKeepsTenAndDropsTheLeastRecentlyUsed() {
        // Keys 0 to 9 fill the cache to ten entries. Reading key 0 makes it the most recent, so
        // inserting key 10 must evict key 1, the oldest untouched entry, and the size stays at
        // ten.
        zak cache = new zak();
        for (int i = 0; i < 10; i++) {
            cache.put(i, new ColorDrawable(i));
        }
        cache.get(0);
        cache.put(10, new ColorDrawable(10));
        assertEquals(10, cache.size());
        assertNull(cache.get(1));
        assertTrue(cache.get(0) != null && cache.get(10) != null);
    }

    @Test
    public void draggedChildIsLiftedAboveItsSiblingsAndRestored() {
        // The siblings sit at elevations 2 and 4 and the dragged view at 1, so the expected lift
        // to 5 is one above the highest sibling.
        RecyclerView list = new RecyclerView(app);
        View dragged = new View(app);
        for (float z : new float[] {2f, 4f}) {
            View sibling = new View(app);
            sibling.setElevation(z);
            list.addView(sibling);
        }
        dragged.setElevation(1f);
        list.addView(dragged);
        DefaultItemTouchUIUtil.INSTANCE.onDraw(null, list, dragged, 3f, 7f, 2, true);
        // A second onDraw on the same view must leave the elevation at 5 rather than lifting it
        // again from 5.
        DefaultItemTouchUIUtil.INSTANCE.onDraw(null, list, dragged, 3f, 7f, 2, true);
        assertEquals(5f, dragged.getElevation(), 0f);
        // The translation follows dY, so 7 is expected.
        assertEquals(7f, dragged.getTranslationY(), 0f);

        // clearView must restore the elevation saved before the lift (1), zero the translation and
        // remove the tag that held the saved value.
        DefaultItemTouchUIUtil.INSTANCE.clearView(dragged);
        assertEquals(1f, dragged.getElevation(), 0f);
        assertEquals(0f, dragged.getTranslationX(), 0f);
        assertNull(dragged.getTag(ResourceIds.item_touch_helper_previous_elevation));
    }

    @Test
    public void itemAnimatorCallbacksReachTheRecycler() {
        RecyclerView list = new RecyclerView(app);
        View child = new View(app);
        list.addView(child);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(child) {};
        List<String> animated = new ArrayList<>();
        // start[0] is the return value of both animator callbacks, which lets the test choose
        // whether the listener should post the animation runner.
        boolean[] start = {true};
        list.mItemAnimator = new RecyclerView.ItemAnimator() {
            @Override
            public boolean animateChange(RecyclerView.ViewHolder a, RecyclerView.ViewHolder b, ItemHolderInfo pre, ItemHolderInfo post) {
                animated.add(a == holder && b == holder ? "change" : "other");
                return start[0];
            }

            @Override
            public boolean animatePersistence(RecyclerView.ViewHolder h, ItemHolderInfo pre, ItemHolderInfo post) {
                animated.add("persist");
                return start[0];
            }
        };
        list.mLayout = new RecyclerView.LayoutManager();
        RecyclerItemAnimatorListener listener = new RecyclerItemAnimatorListener(list);

        // onDisappeared must both unscrap the holder and start its disappearance, and each stub
        // list records it once.
        listener.onDisappeared(holder, null, null);
        assertEquals(Arrays.asList(holder), list.mRecycler.unscrapped);
        assertEquals(Arrays.asList(holder), list.disappearing);
        listener.onAppeared(holder, null, null);
        assertEquals(Arrays.asList(holder), list.appearing);

        // Across three onPersistent calls, the unchanged data set first sends the listener to
        // animatePersistence ("persist"). Once mDataSetHasChangedAfterLayout is set, it uses
        // animateChange with the holder as both old and new ("change"). The runner is posted only
        // when the animator returns true, so the third call, answered false, leaves the post count
        // at 2.
        listener.onPersistent(holder, null, null);
        list.mDataSetHasChangedAfterLayout = true;
        listener.onPersistent(holder, null, null);
        start[0] = false;
        listener.onPersistent(holder, null, null);
        assertEquals(Arrays.asList("persist", "change", "change"), animated);
        assertEquals(2, list.animationRunnerPosts);
        // The listener must have called setIsRecyclable(false) on the holder.
        assertFalse(holder.recyclable);

        // onUnused removes the child from the list and passes it to the layout manager, which
        // hands it to the recycler.
        listener.onUnused(holder);
        assertEquals(0, list.getChildCount());
        assertEquals(Arrays.asList(child), list.mRecycler.recycled);
    }

    @Test
    public void chooserRefreshesOnEachChange() {
        ActivityChooserView chooser = new ActivityChooserView();
        DataSetObservable data = new DataSetObservable();
        data.registerObserver(new ChooserDataObserver(chooser));
        data.notifyChanged();
        data.notifyChanged();
        // Two notifications give two refreshes, because the observer calls updateAppearance once
        // per change.
        assertEquals(2, chooser.appearanceUpdates);
    }

    @Test
    public void pagerAdapterForwardsToItsDelegateAndReportsMaxCount() {
        List<Object> calls = new ArrayList<>();
        Bundle state = new Bundle();
        DelegatingPagerAdapter adapter = new DelegatingPagerAdapter();
        ViewGroup pager = new FrameLayout(app);
        adapter.delegate = new PagerAdapter() {
            public int getCount() { return 3; }
            public Object instantiateItem(ViewGroup pager, int position) { return "page " + position; }
            public void destroyItem(ViewGroup pager, int position, Object object) { calls.add(object + " gone at " + position); }
            public void startUpdate(ViewGroup pager) { calls.add("start"); }
            public void finishUpdate(ViewGroup pager) { calls.add("finish"); }
            public boolean isViewFromObject(View view, Object object) { return view == pager; }
            public Parcelable saveState() { return state; }
            public void restoreState(Parcelable saved, ClassLoader loader) { calls.add(saved); }
        };
        adapter.startUpdate(pager);
        assertEquals("page 1", adapter.instantiateItem(pager, 7)); // positions wrap by the delegate's count
        // As with 7 % 3 = 1 above, position 5 becomes 5 % 3 = 2 before reaching the delegate,
        // while the object passes through unchanged, hence "page 2 gone at 2".
        adapter.destroyItem(pager, 5, "page 2");
        assertTrue(adapter.isViewFromObject(pager, "page 1"));
        assertFalse(adapter.isViewFromObject(new FrameLayout(app), "page 1"));
        adapter.finishUpdate(pager);
        // The Bundle from saveState must reach the delegate's restoreState as the same object, so
        // it closes the call list.
        adapter.restoreState(adapter.saveState(), null);
        assertEquals(Arrays.asList("start", "page 2 gone at 2", "finish", state), calls);
        // getCount reports Integer.MAX_VALUE regardless of the delegate's count of 3.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
    }

    @Test
    public void itemsSortByOrderAndCallbacksAreInvokedByKey() {
        List<OrderedList.Item> items = new ArrayList<>();
        for (int order : new int[] {3, 1, 2}) {
            OrderedList.Item item = new OrderedList.Item();
            item.order = order;
            items.add(item);
        }
        // The comparator orders items by ascending order value, so 3, 1, 2 becomes 1, 2, 3.
        Collections.sort(items, new SortOrderComparator());
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(items.get(0).order, items.get(1).order, items.get(2).order));

        int[] invoked = {0};
        CallbackRegistry.Callback callback = () -> invoked[0]++;
        // The callback is passed as a plain Object, and invokeCallback must still run it exactly
        // once.
        new CallbackAdapter(null, 4).invokeCallback((Object) callback, "result");
        assertEquals(1, invoked[0]);
    }

    @Test
    public void syncCompletionRunsItsStepsWithOrWithoutAResult() {
        int[] done = {0};
        int stops = iu.stops;
        SyncCompletionListener listener = new SyncCompletionListener(() -> done[0]++);
        kt.f result = new kt.f();
        // hu.synced is cleared to null first, so assertTrue passes only if this call set it;
        // unboxing a still-null Boolean would throw instead.
        hu.synced = null;
        listener.a(result);
        assertSame(result, hu.lastResult);
        assertTrue(hu.synced);
        // A null result must not reach hu.a, since lastResult still holds the first result. The
        // runnable and iu.stops still advance once per call, giving 2 each.
        listener.a(null);
        assertSame(result, hu.lastResult);
        assertEquals(2, done[0]);
        assertEquals(stops + 2, iu.stops);
        assertEquals(kt.a.SYNC_SERVICE, listener.getType());
    }

    @Test
    public void timeoutWarnsReportsAndReschedulesUnlessInterrupted() {
        // The static fields of kt and Tt persist between tests, so they are reset here, and
        // failedCompletions is compared as a delta.
        kt.fallbackWait = 1;
        kt.context = app;
        kt.scheduledFor = null;
        Tt.lastLevel = null;
        int failed = kt.failedCompletions;
        // With the thread's interrupt flag set, the task must return without logging a level or
        // rescheduling.
        Thread.currentThread().interrupt();
        new TimeoutWarningTask().run();
        assertNull(Tt.lastLevel);
        assertNull(kt.scheduledFor);

        // An uninterrupted run must log at WARN, count one more failed completion and reschedule
        // with the context stored in kt.context.
        new TimeoutWarningTask().run();
        assertEquals(Tt.h.WARN, Tt.lastLevel);
        assertEquals(failed + 1, kt.failedCompletions);
        assertSame(app, kt.scheduledFor);
    }
}
