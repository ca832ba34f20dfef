// Stand-in for Play services' Feature under the second merged name ParcelCreator uses: the fields
// are app.creators.Descriptor's.
package app.creators;

public class AutoPlay extends Descriptor {
    public AutoPlay(String name, int oldVersion, long version) {
        super(name, oldVersion, version);
    }
}
