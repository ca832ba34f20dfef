// Stand-in for the analytics connector that Crashlytics waits for, as named in the merged
// app.input.DispatchingCallback.
package connector;

public class Connector {
}
