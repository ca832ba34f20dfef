// Stand-in for Google Play Games (play-services-games): accepts score calls, does nothing.
package com.google.android.gms.games;

public class LeaderboardsClient extends games.GamesClient {
    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
