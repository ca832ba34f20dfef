// Stand-in for a Mobile Ads source of view signals, as named in the merged tasks.ThreadTask.
package signals;

public interface ViewSignalsSource {
    String getViewSignals();
}
