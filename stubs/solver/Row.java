// Stand-in for constraintlayout-core's solver row, as named in the merged app.widget.DataHolder2.
package solver;

public class Row {
}
