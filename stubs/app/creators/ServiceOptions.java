// Stand-in for a play-services-basement internal parcel (common.zzq), as app.creators.ParcelCreator
// (kind 3) reads it. Fields by SafeParcel id.
package app.creators;

public class ServiceOptions {
    public final int field3;
    public final int field4;
    public final String field2;
    public final boolean field1;

    public ServiceOptions(int field3, int field4, String field2, boolean field1) {
        this.field3 = field3;
        this.field4 = field4;
        this.field2 = field2;
        this.field1 = field1;
    }
}
