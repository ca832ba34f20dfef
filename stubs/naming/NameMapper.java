// Stand-in for measurement's event-name lookup, as named in analytics.AnalyticsEventForwarder.
package naming;

public final class NameMapper {
    /** The target name at the index of name among the sources; null when it is not there. */
    public static String map(String name, String[] sources, String[] targets) {
        for (int i = 0; i < sources.length && i < targets.length; i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
