// Stand-in for a Play Games remote call (load the player's leaderboard score), in the package the
// merged app.widget.DataHolder2 names.
package com.google.android.gms.internal.ads;

public class LeaderboardScoreCall {
    public LeaderboardScoreCall(int timeSpan, int collection, int kind, String leaderboardId) {
    }
}
