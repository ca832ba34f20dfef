// Stand-in for Google Play services' GoogleApi (Play Games): a call is accepted and never
// completes, as named in the merged app.widget.DataHolder2.
package api;

public class ApiClient {
    public results.PendingResult submit(int kind, Object call) {
        return new results.PendingResult();
    }
}
