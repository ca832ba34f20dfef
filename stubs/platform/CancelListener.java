// Stand-in for the fragment library's animation cancel listener, as named in the merged
// app.widget.DataHolder2.
package platform;

public interface CancelListener {
    void endAnimation();
}
