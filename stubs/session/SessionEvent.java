// Stand-in for firebase-sessions' SessionEvent, as named in the merged
// app.input.DispatchingCallback.
package session;

public class SessionEvent {
}
