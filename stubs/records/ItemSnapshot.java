// Stand-in for a measurement parcel (what looks like ConditionalUserPropertyParcel), as
// app.creators.ParcelCreator (kind 18) reads it. Fields by SafeParcel id.
package records;

/**
 * Immutable holder of eleven values set once by its constructor, nesting one Measurement and three
 * TimedRef records; it declares no CREATOR.
 */
public class ItemSnapshot {
    public final String field2;
    public final String field3;
    public final Measurement field4;
    public final long field5;
    public final boolean field6;
    public final String field7;
    public final TimedRef field8;
    public final long field9;
    public final TimedRef field10;
    public final long field11;
    public final TimedRef field12;

    public ItemSnapshot(String field2, String field3, Measurement field4, long field5,
            boolean field6, String field7, TimedRef field8, long field9, TimedRef field10,
            long field11, TimedRef field12) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
    }
}
