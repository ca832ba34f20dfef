// Stand-in for an unidentified Play services parcel of nine flags, as app.creators.ParcelCreator
// (kind 8) reads it. Fields by SafeParcel id.
package gameinfo;

public class FeatureFlags {
    public final boolean field1;
    public final boolean field2;
    public final boolean field3;
    public final boolean field4;
    public final boolean field5;
    public final boolean field6;
    public final boolean field7;
    public final boolean field8;
    public final boolean field9;

    public FeatureFlags(boolean field1, boolean field2, boolean field3, boolean field4,
            boolean field5, boolean field6, boolean field7, boolean field8, boolean field9) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
    }
}
