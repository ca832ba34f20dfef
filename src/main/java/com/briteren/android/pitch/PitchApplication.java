package com.briteren.android.pitch;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.z_2;

import c.a_2;

import c7.b0_2;

import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.yo;
import com.briteren.android.cards.billing.BillingDataSource;

import f3.r_2;

import game.PitchSettings;

import app.ui.AdsInitializationListener;
import ui.GameSettings;

import billing.EntitlementBlock;
import billing.BillingState;

import java.util.ArrayList;

import l.g_2;

import app.parcel.c1_2;
import app.parcel.h2_2;
import app.parcel.i2_2;
import app.parcel.j2_2;

public class PitchApplication extends Application
{
    static public PitchApplication instance;
    static public GameSettings appComponent;

    public BillingState billingState;
    public a_2 appState;

    /**
     * Calls super.onCreate() itself. It is invoked only from onCreate, so Application.onCreate
     * runs once.
     */
    public final void initialize()
    {
        super.onCreate();

        // instance is set before billing and ads start.
        PitchApplication.instance = this;

        BillingState billingState = new BillingState();

        String[] products =
            {
                "remove_ads"
            };

        // Double-checked locking creates BillingDataSource once per process, with the single
        // product remove_ads, even under concurrent calls.
        if (BillingDataSource.instance == null)
        {
            synchronized (BillingDataSource.class)
            {
                if (BillingDataSource.instance == null)
                    BillingDataSource.instance = new BillingDataSource(this, products);
            }
        }

        billingState.billingDataSource = BillingDataSource.instance;
        c0_2 removeAdsSource = (c0_2) billingState.billingDataSource.productStates.get("remove_ads");

        // Map the remove_ads product state into a mediator live data
        EntitlementBlock transform = new EntitlementBlock();
        b0_2.n(removeAdsSource, "<this>");
        a0_2 mediator = new a0_2();
        t0_2 mapper = new t0_2(mediator, 0, transform);
        u0_2 observer = new u0_2(mapper);
        z_2 source = new z_2(removeAdsSource, observer);
        z_2 existing = (z_2) ((g_2) mediator.m).f(removeAdsSource, source);
        // Re-adding the same source is allowed only with the same observer; a different observer
        // throws.
        if (existing != null && existing.b != observer)
            throw new IllegalArgumentException("This source was already added with the different observer");
        // The source is attached immediately only when mediator.c is positive.
        if (existing == null && mediator.c > 0)
            removeAdsSource.e(source);

        billingState.removeAdsState = mediator;

        this.billingState = billingState;

        this.appState = new a_2(0);

        // Ads start last, after billingState and appState are set.
        startAds();
    }

    private void startAds()
    {
        this.getString(R.string.google_ad_app_id);

        Context context = this.getApplicationContext();
        AdsInitializationListener listener = new AdsInitializationListener();

        j2_2 adsManager = j2_2.f();

        // Under lock a, a call while b is set only queues the listener, and once c is set e() runs
        // instead. Otherwise b is set and the listener queued before setup.
        synchronized (adsManager.a)
        {
            if (adsManager.b)
            {
                ((ArrayList) adsManager.e).add(listener);
                return;
            }

            if (adsManager.c)
            {
                adsManager.e();
                return;
            }

            adsManager.b = true;
            ((ArrayList) adsManager.e).add(listener);
        }

        // Checked only after the listener has been queued.
        if (context == null)
            throw new IllegalArgumentException("Context cannot be null.");

        synchronized (adsManager.d)
        {
            try
            {
                adsManager.c(context);
                ((c1_2) adsManager.f).s1(new i2_2(adsManager));
                ((c1_2) adsManager.f).u1(new yo());
                if (((r_2) adsManager.h).a != -1 || ((r_2) adsManager.h).b != -1)
                {
                    adsManager.d((r_2) adsManager.h);
                }
            }
            catch (RemoteException e)
            {
                // A RemoteException goes to q3.g_2.h(5), and initialization continues.
                q3.g_2.h(5);
            }

            li.a(context);

            // The two executor paths need both their own flag and li.ja; otherwise setup runs on
            // the calling thread.
            if (((Boolean) mj.a.i()).booleanValue() && ((Boolean
                ) m3.r_2.d.c.a(li.ja)).booleanValue())
            {
                q3.g_2.b("Initializing on bg thread");
                q3.b_2.a.execute(new h2_2(adsManager, context, 0));
            }
            else if (((Boolean) mj.b.i()).booleanValue() && ((Boolean
                ) m3.r_2.d.c.a(li.ja)).booleanValue())
            {
                q3.b_2.b.execute(new h2_2(adsManager, context, 1));
            }
            else
            {
                q3.g_2.b("Initializing on calling thread");
                adsManager.h(context);
            }
        }
    }

    @Override
    public final void onCreate()
    {
        this.initialize();
        // appComponent stays null until initialize returns, and IndividualStatisticsActivity casts
        // it to PitchSettings.
        appComponent = PitchSettings.getInstance();
    }
}
