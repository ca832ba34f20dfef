// Stand-in for datatransport's backend settings, as named in the merged app.widget.DataHolder2.
package backend;

public class BackendConfig {
    public Object data;
}
