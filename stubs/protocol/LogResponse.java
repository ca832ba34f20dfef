// Stand-in for datatransport's LogResponse, as named in the merged app.input.DispatchingCallback.
package protocol;

public class LogResponse {
    public long nextRequestWaitMillis;

    public static LogResponse parse(java.io.Reader reader) {
        return new LogResponse();
    }
}
