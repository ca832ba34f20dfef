// Stand-in for a play-services-basement internal parcel (common.zzs), as app.creators.ParcelCreator
// (kind 4) reads it. Fields by SafeParcel id.
package app.creators;

import android.os.IBinder;

public class ClientConfig {
    public final String field1;
    public final IBinder field2;
    public final boolean field3;
    public final boolean field4;

    public ClientConfig(String field1, IBinder field2, boolean field3, boolean field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
