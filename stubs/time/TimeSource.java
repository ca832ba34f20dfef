// Stand-in for datatransport's clock, as named in the merged app.widget.DataHolder2.
package time;

public interface TimeSource {
}
