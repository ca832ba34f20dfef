// Stand-in for Kotlin's Charsets as firebase-sessions reads it, as named in the merged
// app.input.DispatchingCallback.
package text;

public class CharsetDefaults {
    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;
}
