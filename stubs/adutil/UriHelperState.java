// Stand-in for the shared state of a Mobile Ads URI helper, as named in the merged
// tasks.ThreadTask.
package adutil;

public class UriHelperState {
}
