/*
 * Receives the end of the mobile ads SDK start-up and only writes a log line.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import logging.Log2;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status is not inspected, so this line is logged whatever the outcome.
        Log2.log("ads initialized");
    }
}
