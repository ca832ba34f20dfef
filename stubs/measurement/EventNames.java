// Stand-in for measurement's tables of public event names and the names they are logged under,
// as read by analytics.AnalyticsEventForwarder. Analytics is not served, so the stand-in maps none.
package measurement;

public final class EventNames {
    public static final String[] SOURCE_NAMES = {};
    public static final String[] TARGET_NAMES = {};
}
