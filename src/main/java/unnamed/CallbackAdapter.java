/*
 * Adapts SizedCache so that the key handed to invokeCallback is treated as a
 * CallbackRegistry.Callback and run.
 */
package unnamed;

public class CallbackAdapter extends SizedCache {
    public final CallbackRegistry listener;

    public CallbackAdapter(CallbackRegistry listener, int size) {
        super(size);
        this.listener = listener;
    }

    @Override
    public void invokeCallback(Object key, Object result) {
        // The result is ignored, and a key that is not a Callback makes this cast throw
        // ClassCastException.
        invokeCallback((CallbackRegistry.Callback) key, result);
    }

    public void invokeCallback(CallbackRegistry.Callback asyncCallback, Object result) {
        asyncCallback.invoke();
    }
}
