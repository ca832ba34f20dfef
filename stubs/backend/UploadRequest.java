// Stand-in for datatransport's CctTransportBackend.HttpRequest, as named in the merged
// app.input.DispatchingCallback.
package backend;

public class UploadRequest {
    public java.net.URL url;
    public String apiKey;
    public Object body;
}
