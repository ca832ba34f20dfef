// Stand-in for a Play Games remote call (unlock an achievement), as named in the merged
// app.widget.DataHolder2.
package calls;

public class IdTask {
    public IdTask(String id) {
    }
}
