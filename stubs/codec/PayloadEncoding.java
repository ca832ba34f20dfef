// Stand-in for datatransport's Encoding, as named in the merged app.input.DispatchingCallback.
package codec;

public class PayloadEncoding {
}
