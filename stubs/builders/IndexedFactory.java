// Stand-in for a datatransport lambda, as named in the merged app.input.DispatchingCallback.
package builders;

public class IndexedFactory {
    public IndexedFactory(int kind) {
    }
}
