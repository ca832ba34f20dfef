// Stand-in for datatransport's factory interface, as named in the merged app.widget.DataHolder2.
package inject;

public interface ValueSource {
    Object get();
}
