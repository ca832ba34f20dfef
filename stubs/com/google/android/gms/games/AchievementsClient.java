// Stand-in for Google Play Games (play-services-games): accepts achievement calls, does nothing.
package com.google.android.gms.games;

public class AchievementsClient extends games.GamesClient {
    AchievementsClient() {
    }

    public void unlock(String id) {
    }

    public void increment(String id, int numSteps) {
    }
}
