// Stand-in for Google Play services' task completion listener, as named in the merged
// app.widget.DataHolder2.
package results;

public class CompletionListener {
    public CompletionListener(Object executor, listeners.ResultListener listener) {
    }
}
