// Stand-in for androidx.core's InputContentInfoCompat (which holds its implementation), under the
// merged name app.input.CommitContentConnection uses (kind 8).
package holders;

public class IndexedHolder {
    public final int kind;
    public final Object value;

    public IndexedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
