// Stand-in for a play-services-basement internal parcel (common.zzo), as app.creators.ParcelCreator
// (kind 2) reads it. Fields by SafeParcel id.
package app.creators;

import android.os.IBinder;

public class SessionOptions {
    public final String field1;
    public final boolean field2;
    public final boolean field3;
    public final IBinder field4;
    public final boolean field5;
    public final boolean field6;

    public SessionOptions(String field1, boolean field2, boolean field3, IBinder field4,
            boolean field5, boolean field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
