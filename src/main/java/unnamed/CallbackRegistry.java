package unnamed;

/**
 * Registry of callbacks that are invoked without arguments.
 */
public interface CallbackRegistry {
    interface Callback {
        void invoke();
    }
}
