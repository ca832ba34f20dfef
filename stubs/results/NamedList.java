// Stand-in for a sign-in internal parcel (signin.internal.zag), as app.creators.ParcelCreator (kind
// 26) reads it. Fields by SafeParcel id.
package results;

import java.util.List;

public class NamedList {
    public final String field2;
    public final List<String> field1;

    public NamedList(String field2, List<String> field1) {
        this.field2 = field2;
        this.field1 = field1;
    }
}
