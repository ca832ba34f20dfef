// Stand-in for the fragment library's special-effects operation (not public there), in the package
// the merged app.widget.DataHolder2 names.
package androidx.fragment.app;

public class SpecialEffectsOperation {
}
