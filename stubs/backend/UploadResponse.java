// Stand-in for datatransport's CctTransportBackend.HttpResponse, as named in the merged
// app.input.DispatchingCallback.
package backend;

public class UploadResponse {
    public UploadResponse(int code, java.net.URL redirectUrl, long nextRequestMillis) {
    }
}
