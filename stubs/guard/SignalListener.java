// Stand-in for the listener interface of an unidentified library callback that R8 merged into
// app.input.DispatchingCallback (onSignal).
package guard;

public interface SignalListener {
    void onSignal(signals.Signal signal);
}
