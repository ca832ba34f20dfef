// Stand-in for constraintlayout-core's solver variable, as named in the merged
// app.widget.DataHolder2.
package solver;

public class Variable {
    public float[] weights;
}
