package app.widget;

import app.ui.PitchBaseActivity;

import app.consent.ConsentManager;

/**
 * The step after a consent information update (kind 14, the only kind used): stores the consent
 * status and goes on to the ads.
 */
public final class TaskCallback implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object target;

    public TaskCallback(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentManager) target).storeConsentStatus();
        ((PitchBaseActivity) owner).restoreRemoveAds();
    }
}
