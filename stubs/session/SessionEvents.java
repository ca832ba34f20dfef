// Stand-in for firebase-sessions' SessionEvents, as named in the merged
// app.input.DispatchingCallback.
package session;

public class SessionEvents {
    public static com.google.firebase.encoders.DataEncoder SESSION_EVENT_ENCODER;
}
