// Stand-in for Crashlytics' report with its file, as named in the merged
// app.input.DispatchingCallback.
package crash;

public class CrashReport {
    public String id;
    public java.io.File file;
}
