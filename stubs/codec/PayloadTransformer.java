// Stand-in for datatransport's Transformer, as named in the merged app.input.DispatchingCallback.
package codec;

public interface PayloadTransformer {
    Object apply(Object input);
}
