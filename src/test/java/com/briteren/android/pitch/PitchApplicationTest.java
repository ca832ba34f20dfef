/*
 * Checks the state the application builds in onCreate: itself as the static instance, the default
 * partnership auction variation, and a remove-ads state of unpaid delivered to observers.
 */
package com.briteren.android.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.bidding.GameSettings;
import app.game.rules.GameType;
import com.briteren.android.cards.billing.BillingDataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PitchApplicationTest {
    PitchApplication app;

    @Before
    public void freshStart() {
        // the singletons outlive the test that made them
        GameSettings.instance = null;
        BillingDataSource.instance = null;
        app = (PitchApplication) RuntimeEnvironment.getApplication();
        // onCreate is called by hand after the singletons are cleared, so it builds them again.
        app.onCreate();
    }

    @Test
    public void startsWithDefaultSettingsAndRemoveAdsUnpaid() {
        assertSame(app, PitchApplication.instance);
        assertEquals(GameType.PARTNERSHIP_AUCTION, PitchApplication.settings.getGameVariation());
        List<Boolean> removeAds = new ArrayList<>();
        // observeForever needs no lifecycle owner. The looper run delivers the value, and a list
        // holding only false shows that exactly one unpaid state arrived.
        app.billingState.removeAdsState.observeForever(removeAds::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), removeAds);
    }
}
