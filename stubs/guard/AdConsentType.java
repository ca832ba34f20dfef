// Stand-in for the listener interface of an unidentified library callback that R8 merged into
// app.input.DispatchingCallback (onSignal).
package guard;

public interface AdConsentType {
    void onSignal(signals.Signal signal);
}
