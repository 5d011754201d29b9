package unnamed;

/**
 * Target that receives a loaded resource of type R.
 */
public interface ResourceTarget<R> {
}
