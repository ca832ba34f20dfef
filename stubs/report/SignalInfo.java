// Stand-in for an AutoValue value class of a Firebase library, as named in the merged
// app.widget.DataHolder2.
package report;

public class SignalInfo {
    public SignalInfo(String name, String code, Long address) {
    }
}
