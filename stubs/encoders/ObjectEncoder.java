// Stand-in for firebase-encoders' ObjectEncoder over the proto context, as named in the merged
// app.widget.DataHolder2.
package encoders;

public interface ObjectEncoder extends Encoder {
}
