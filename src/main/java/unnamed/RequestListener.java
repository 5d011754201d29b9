/*
 * Callbacks for a request's outcome, receiving the model, the target and whether the resource is
 * first.
 */
package unnamed;

public interface RequestListener<T, R> {
    boolean onException(Exception exception, T model, ResourceTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, ResourceTarget<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
