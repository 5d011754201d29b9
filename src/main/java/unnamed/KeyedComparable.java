package unnamed;

/**
 * Comparable whose ordering key is also exposed through getSortKey.
 */
public interface KeyedComparable<T> extends Comparable<T> {
  /**
   * Returns the key used for sorting.
   */
  ey getSortKey();
}
