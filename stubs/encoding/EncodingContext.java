// Stand-in for firebase-encoders-proto's encoding context, as named in the merged
// app.widget.DataHolder2.
package encoding;

public class EncodingContext {
    public EncodingContext(java.io.OutputStream out, java.util.Map encoders, java.util.Map valueEncoders, encoders.ObjectEncoder fallback) {
    }
}
