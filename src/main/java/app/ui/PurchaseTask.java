/*
 * A Runnable that picks one of two actions by kind. For kind 0, it restores the remove-ads
 * purchase when that is the ad choice. Otherwise it asks the User Messaging Platform to refresh
 * consent info, stores the ConsentInformation on the shared ConsentManager, and routes both
 * outcomes to a TaskCallback of kind 14. Any other kind restores remove-ads.
 */
package app.ui;

import app.consent.ConsentListener;
import app.widget.TaskCallback;
import app.consent.ConsentManager;
import com.briteren.android.pitch.PitchApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class PurchaseTask implements Runnable {
    public final int kind;
    public final PitchBaseActivity owner;

    public PurchaseTask(PitchBaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (PitchApplication.settings.getAdChoice() == AdType.REMOVE_ADS) {
                    owner.restoreRemoveAds();
                } else {
                    // request a consent information update before ads are shown
                    ConsentManager consentManager = PitchApplication.instance.consentManager;
                    TaskCallback callback = new TaskCallback(owner, 14, consentManager);
                    ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                    ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(owner);
                    // This is assigned before requestConsentInfoUpdate, so the manager already
                    // holds this instance when either listener runs.
                    consentManager.consentInformation = consentInformation;
                    // Success and failure use separate listener instances built from the same
                    // manager and callback.
                    ConsentListener onSuccess = new ConsentListener(consentManager, callback);
                    ConsentListener onFailure = new ConsentListener(consentManager, callback);
                    consentInformation.requestConsentInfoUpdate(owner, params, onSuccess, onFailure);
                }
                break;
            default:
                owner.restoreRemoveAds();
                break;
        }
    }
}
