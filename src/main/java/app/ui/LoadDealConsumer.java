/*
 * Takes a deal seed, tracks a load_deal_sequence event, and starts a game with that seed, passing
 * true as startGame's first argument.
 */
package app.ui;

import java.util.function.Consumer;

import analytics.Analytics;

public final class LoadDealConsumer implements Consumer<Long> {
	public final MainActivityBase activity;
	
    public LoadDealConsumer(MainActivityBase activity) {
    	this.activity = activity;
    }

	@Override
	public final void accept(Long seed) {
        Analytics.getInstance().trackEvent("load_deal_sequence");
        activity.startGame(true, seed);
	}
}
