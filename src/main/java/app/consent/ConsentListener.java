/*
 * Passes consent callbacks on to a ConsentManager: when the privacy options form closes, the
 * current consent status is saved as a setting, and a consent information update runs the stored
 * callback whether it succeeded or failed. A listener built from a kind alone uses the
 * application's shared manager and has no callback.
 */
package app.consent;

import app.widget.TaskCallback;


import com.briteren.android.pitch.PitchApplication;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent callbacks: kind 1 follows the privacy options form, kind 0 (with a callback) the consent
 * information update, which goes on to the callback whether it succeeded or not.
 */
public final class ConsentListener implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final ConsentManager consentManager;
    public final TaskCallback callback;

    public ConsentListener(int kind) {
        this.kind = kind;
        this.consentManager = PitchApplication.instance.consentManager;
        this.callback = null;
    }

    public ConsentListener(ConsentManager consentManager, TaskCallback callback) {
        this.kind = 0;
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // storeConsentStatus reads the status from consentInformation, so nothing is saved before
        // an update has set it.
        if (consentManager.consentInformation != null) {
            consentManager.storeConsentStatus();
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.run();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.run();
    }
}
