// Stand-in for datatransport's Clock, as named in the merged app.input.DispatchingCallback.
package clock;

public interface Clock {
    long getTime();
}
