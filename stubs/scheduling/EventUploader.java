// Stand-in for datatransport's Uploader, as named in the merged app.input.DispatchingCallback.
package scheduling;

public class EventUploader {
    public Object eventStore;
}
