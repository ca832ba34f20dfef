// Stand-in for Play services' TelemetryData (play-services-base),
// as MultiParcelCreator (kind 21) reads it. Fields by SafeParcel id.
package app.services;

import java.util.List;

public class TelemetryData {
    public final int field1;
    public final List<MethodInvocation> field2;

    public TelemetryData(int field1, List<MethodInvocation> field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
