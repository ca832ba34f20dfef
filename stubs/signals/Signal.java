// Stand-in for the signal type of that unidentified library callback (see guard.AdConsentType).
package signals;

public class Signal {
}
