package unnamed;

/**
 * Sort key returned by KeyedComparable.getSortKey.
 */
public class ey {
}
