package app.ui;

import app.consent.ConsentManager;
import app.widget.TaskCallback;
import com.briteren.android.pitch.PitchApplication;

import java.util.concurrent.Executor;

/**
 * Runnable whose behaviour is picked by kind: 0 checks the ad mode first, and any other value goes
 * straight to restoreRemoveAds.
 */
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
                // With ads already removed there is no consent to ask for, so the purchase is
                // restored instead.
                if (PitchApplication.appComponent.getAdMode() == AdMode.REMOVE_ADS) {
                    owner.restoreRemoveAds();
                } else {
                    // request a consent information update before ads are shown
                    ConsentManager consentManager = PitchApplication.instance.consentManager;
                    TaskCallback callback = new TaskCallback(owner, 14, consentManager);
                    l6.b_2 params = new l6.b_2();
                    params.a = false;
                    params.b = null;
                    params.c = null;
                    e5.t0_2 consentInformation = (e5.t0_2) ((e5.p0_2) e5.c_2.d(owner).l).a();
                    consentManager.consentInformation = consentInformation;
                    ConsentListener onSuccess = new ConsentListener(consentManager, callback);
                    ConsentListener onFailure = new ConsentListener(consentManager, callback);
                    // The flag is set while holding d's lock, so other code that locks d sees the
                    // change.
                    synchronized (consentInformation.d) {
                        consentInformation.e = true;
                    }
                    d2.m_2 requester = consentInformation.b;
                    // Runs on the requester's executor, not on this thread; both listeners wrap
                    // the same callback.
                    i0.f1_2 request = new i0.f1_2(requester, owner, params, onSuccess, onFailure, 3);
                    ((Executor) requester.E).execute(request);
                }
                break;
            default:
                owner.restoreRemoveAds();
                break;
        }
    }
}
