// Stand-in for a measurement (Firebase analytics) client, as named in the merged tasks.ThreadTask:
// it carries the source its worker wraps.
package analytics;

public class MeasurementClient {
    public Object source;
}
