// Stand-in for datatransport's Function, as named in the merged app.input.DispatchingCallback.
package functions;

public interface ValueFunction {
    Object apply(Object input);
}
