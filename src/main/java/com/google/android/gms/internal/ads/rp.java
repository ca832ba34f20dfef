package com.google.android.gms.internal.ads;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.pitch.R;

/**
 * The main menu's configuration: a and b the side images, c whether the rules explanation shows,
 * d the "by" title, e and f the computer level and game variation spinners, g the game screen and
 * h the settings screen.
 */
public final class rp {
    public final int a = R.drawable.main_left_image;
    public final int b = R.drawable.main_right_image;
    public final boolean c = true;
    public final boolean d = true;
    public final Object e;
    public final Object f;
    public final Class<?> g = PlayActivity.class;
    public final Class<?> h = MainPreferencesActivity.class;

    public rp(Object e, Object f) {
        this.e = e;
        this.f = f;
    }
}
