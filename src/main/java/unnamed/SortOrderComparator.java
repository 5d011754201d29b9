/*
 * Orders items ascending by the difference of their order fields, e.g. 3 versus 5 gives -2.
 */
package unnamed;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator<OrderedList.Item> {
    @Override
    public int compare(OrderedList.Item first, OrderedList.Item second) {
        return first.order - second.order;
    }
}
