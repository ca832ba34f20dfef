package recording;

import app.game.rules.GameState;
import app.pitch.GameSettings;
import app.pitch.SeatOptions;

/**
 * Takes each finished deal and game into the statistics of the rules' mode.
 */
public interface StatisticsRecorder {
    void recordGame(SeatOptions seatOptions, GameSettings options, String deckStr);

    void recordDeal(GameState state, GameSettings options, String deckStr);
}
