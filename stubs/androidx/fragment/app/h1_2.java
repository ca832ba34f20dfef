// Stand-in for the fragment library's special-effects operation (not public there), as named in the
// merged app.widget.DataHolder2.
package androidx.fragment.app;

public class h1_2 {
}
