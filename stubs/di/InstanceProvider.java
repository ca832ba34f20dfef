// Stand-in for datatransport's injected provider, as named in the merged app.widget.DataHolder2.
package di;

public interface InstanceProvider {
    Object get();
}
