// Stand-in for datatransport's CctTransportBackend, as named in the merged
// app.input.DispatchingCallback; nothing is sent.
package backend;

public class UploadBackend {
    public int readTimeout;
    public com.google.firebase.encoders.DataEncoder encoder;
}
