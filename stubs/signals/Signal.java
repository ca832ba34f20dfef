// Stand-in for the signal type of that unidentified library callback (see guard.SignalListener).
package signals;

public class Signal {
}
