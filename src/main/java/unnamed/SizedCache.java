package unnamed;

/**
 * Base of a cache made with a size; subclasses handle each key's result in invokeCallback.
 */
public abstract class SizedCache {
    public final int size;

    public SizedCache(int size) {
        this.size = size;
    }

    public abstract void invokeCallback(Object key, Object result);
}
