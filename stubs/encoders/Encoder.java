// Stand-in for firebase-encoders' Encoder over the proto context, as named in the merged
// app.widget.DataHolder2.
package encoders;

public interface Encoder {
    void encode(Object value, encoding.EncodingContext context) throws java.io.IOException;
}
