// Stand-in for Firebase components' Provider, as named in the merged app.input.DispatchingCallback.
package deferred;

public interface DeferredProvider {
    Object get();
}
