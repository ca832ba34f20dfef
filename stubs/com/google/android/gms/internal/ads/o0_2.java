// Stand-in for a Play Games remote call (load the player's leaderboard score), as named in the
// merged app.widget.DataHolder2.
package com.google.android.gms.internal.ads;

public class o0_2 {
    public o0_2(int timeSpan, int collection, int kind, String leaderboardId) {
    }
}
