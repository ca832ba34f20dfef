package app.consent;

import android.app.Activity;

import app.consent.ConsentListener;
import app.ui.RequirementStatus;

import com.briteren.android.pitch.PitchApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The ad consent state (kind 0, the only kind used): the consent information of the last update
 * and the privacy options form.
 */
public final class ConsentManager {
    public final int kind;
    public ConsentInformation consentInformation;

    public ConsentManager(int kind) {
        this.kind = kind;
    }

    /** Shows the privacy options form, where the player can change the consent given. */
    public void requestConsent(Activity activity, ConsentListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /** Stores the consent status of the last update as the adConsentType setting. */
    public void storeConsentStatus() {
        RequirementStatus status;
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.OBTAINED:
                status = RequirementStatus.OBTAINED;
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                status = RequirementStatus.NOT_REQUIRED;
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                status = RequirementStatus.REQUIRED;
                break;
            default:
                status = RequirementStatus.UNKNOWN;
        }
        PitchApplication.settings.prefs.edit().putString("adConsentType", status.toString()).apply();
    }
}
