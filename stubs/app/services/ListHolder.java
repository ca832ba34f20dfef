// Stand-in for Play services' TelemetryData (play-services-base),
// as MultiParcelCreator (kind 21) reads it. Fields by SafeParcel id.
package app.services;

import java.util.List;

public class ListHolder {
    public final int field1;
    public final List<SyncState> field2;

    public ListHolder(int field1, List<SyncState> field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
