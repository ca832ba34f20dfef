// Stand-in for a set of event names of Firebase analytics, as named in
// analytics.AnalyticsEventForwarder.
package keysets;

import java.util.Arrays;
import java.util.HashSet;

public class KeySet extends HashSet<String> {
    public KeySet(String... keys) {
        super(Arrays.asList(keys));
    }
}
