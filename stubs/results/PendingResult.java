// Stand-in for Google Play services' task of a remote call: it never completes, as named in the
// merged app.widget.DataHolder2.
package results;

public class PendingResult {
    public final java.util.List listeners = new java.util.ArrayList();

    public void notifyListeners() {
    }
}
