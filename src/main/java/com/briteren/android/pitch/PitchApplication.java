/*
 * Application class run at process start. It wires billing state for the single "remove_ads"
 * product, creates the consent manager, and starts the Mobile Ads SDK. Only after all that does it
 * publish the game settings store. onCreate delegates to initialize, which calls
 * Application.onCreate itself, and assigns the static settings afterwards.
 */
package com.briteren.android.pitch;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.consent.ConsentManager;

import com.google.android.gms.ads.MobileAds;
import com.briteren.android.cards.billing.BillingDataSource;

import app.bidding.GameSettings;
import app.ui.AdsInitializationListener;

import billing.EntitlementBlock;
import billing.BillingState;

public class PitchApplication extends Application
{
    static public PitchApplication instance;
    /** The settings store; null until onCreate has run initialize. */
    static public GameSettings settings;

    public BillingState billingState;
    public ConsentManager consentManager;

    public final void initialize()
    {
        // The platform's onCreate is invoked here rather than in the override below, so it runs
        // exactly when initialize is called.
        super.onCreate();

        PitchApplication.instance = this;

        BillingState billingState = new BillingState();

        String[] products =
            {
                "remove_ads"
            };

        // Double-checked creation under the class lock gives the process one BillingDataSource,
        // and a repeated initialize reuses it.
        if (BillingDataSource.instance == null)
        {
            synchronized (BillingDataSource.class)
            {
                if (BillingDataSource.instance == null)
                    BillingDataSource.instance = new BillingDataSource(this, products);
            }
        }

        billingState.billingDataSource = BillingDataSource.instance;
        // Looks up the LiveData keyed by the product id listed above. removeAdsState then follows
        // it, mapped through EntitlementBlock.
        LiveData removeAdsSource = (LiveData) billingState.billingDataSource.productStates.get("remove_ads");

        // Map the remove_ads product state into a mediator live data
        EntitlementBlock transform = new EntitlementBlock();
        billingState.removeAdsState = Transformations.map(removeAdsSource, transform);

        this.billingState = billingState;

        this.consentManager = new ConsentManager(0);

        // Ads start last, after billingState and consentManager are set.
        startAds();
    }

    private void startAds()
    {
        Context context = this.getApplicationContext();
        AdsInitializationListener listener = new AdsInitializationListener();

        MobileAds.initialize(context, listener);
    }

    @Override
    public final void onCreate()
    {
        this.initialize();
        // settings stays null until initialize returns.
        settings = GameSettings.getInstance();
    }
}
