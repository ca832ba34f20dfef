// Stand-in for Play Games' GamesDowngradeableSafeParcel (play-services-games): only the static int
// ParcelCreator reads.
package com.google.android.gms.games.internal;

public abstract class GamesDowngradeableSafeParcel {
    public static int C;
}
