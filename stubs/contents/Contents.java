// Stand-in for Drive's Contents (bundled in play-services-games), as app.creators.ParcelCreator
// (kind 5) reads it. Fields by SafeParcel id.
package contents;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.DriveId;

public class Contents {
    public final ParcelFileDescriptor field2;
    public final int field3;
    public final int field4;
    public final DriveId field5;
    public final boolean field7;
    public final String field8;

    public Contents(ParcelFileDescriptor field2, int field3, int field4, DriveId field5,
            boolean field7, String field8) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field7 = field7;
        this.field8 = field8;
    }
}
