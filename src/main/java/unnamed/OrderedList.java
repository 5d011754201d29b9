package unnamed;

/**
 * List whose items carry a sort order.
 */
public class OrderedList {
    public static class Item {
        public int order;
    }
}
