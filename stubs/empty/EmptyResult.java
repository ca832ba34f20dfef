// Stand-in for an unidentified Play services parcel with no fields, as app.creators.ParcelCreator
// (kind 9) reads it.
package empty;

public class EmptyResult {
}
