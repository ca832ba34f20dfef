// Stand-in for firebase-encoders' EncodingException, as named in the merged app.widget.DataHolder2.
package encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
