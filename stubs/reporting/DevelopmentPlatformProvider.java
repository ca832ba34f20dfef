// Stand-in for Crashlytics' DevelopmentPlatformProvider (the development-platform lookup), as
// named in the merged app.widget.DataHolder2.
package reporting;

public class DevelopmentPlatformProvider {
    public Object context;
}
