// Stand-in for Crashlytics' resource lookup, as named in the merged app.widget.DataHolder2.
package resources;

public class ResourceLookup {
    public static int getResourceId(android.content.Context context, String name, String type) {
        return 0;
    }
}
