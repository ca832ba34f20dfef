/*
 * Main menu activity. It passes the base class a menu configuration built from a computer-level
 * binder and a game-variation binder, and it publishes a static map from each game type to the
 * string resource that explains its rules.
 */
package com.briteren.android.pitch;

import com.google.android.gms.internal.ads.MainMenuConfig;
import com.google.common.collect.ImmutableMap;

import app.game.rules.GameType;

import app.ui.MainActivityBase;
import app.ui.ComputerLevelSpinnerBinder;
import app.ui.GameVariationSpinnerBinder;


public class MainActivity extends MainActivityBase
{
    /*
        rules explanation string for each game variation
     */
    public static final ImmutableMap RULES_EXPLANATIONS;
    
    /**
     * The map is raw and its values are autoboxed Integer string ids, so readers must cast entries
     * back to Integer to use them as resource ids.
     */
    static 
    {
        // The expected size of 4 only sizes the builder; it grows to hold all twenty entries put
        // below.
        ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(4);
        mapBuilder.put(GameType.INDIVIDUAL, R.string.rules_explanation_individual);
        mapBuilder.put(GameType.INDIVIDUAL_AUCTION, R.string.rules_explanation_individual_auction);
        mapBuilder.put(GameType.PARTNERSHIP, R.string.rules_explanation_partnership);
        mapBuilder.put(GameType.PARTNERSHIP_AUCTION, R.string.rules_explanation_partnership_auction);
        mapBuilder.put(GameType.PARTNERSHIP_AUCTION2, R.string.rules_explanation_partnership_auction2);
        mapBuilder.put(GameType.FIVE_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_five_point_partnership_auction);
        mapBuilder.put(GameType.SIX_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_six_point_partnership_auction);
        mapBuilder.put(GameType.SEVEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_seven_point_partnership_auction);
        mapBuilder.put(GameType.NINE_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_nine_point_partnership_auction);
        mapBuilder.put(GameType.TEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_ten_point_partnership_auction);
        mapBuilder.put(GameType.ELEVEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_eleven_point_partnership_auction);
        mapBuilder.put(GameType.THIRTEEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_thirteen_point_partnership_auction);
        mapBuilder.put(GameType.PEDRO, R.string.rules_explanation_pedro);
        mapBuilder.put(GameType.PIDRO, R.string.rules_explanation_pidro);
        mapBuilder.put(GameType.TEN_POINT_SMEAR, R.string.rules_explanation_ten_point_smear);
        mapBuilder.put(GameType.NINE_FIVE, R.string.rules_explanation_nine_five);
        mapBuilder.put(GameType.NINE_FIVE_NORTHWEST_CONNECTICUT, R.string.rules_explanation_nine_five_northwest_connecticut);
        // The three custom variations share one generic explanation. Values may repeat; only keys
        // must be unique.
        mapBuilder.put(GameType.CUSTOM, R.string.generic_rules_explanation_custom);
        mapBuilder.put(GameType.CUSTOM_1, R.string.generic_rules_explanation_custom);
        mapBuilder.put(GameType.CUSTOM_2, R.string.generic_rules_explanation_custom);
        // buildOrThrow throws if any GameType key was put twice, which fails class initialisation.
        // A type not put here is absent, and get returns null for it.
        RULES_EXPLANATIONS = mapBuilder.buildOrThrow();
    }

    public MainActivity()
    {
        // Fresh binders are created for each activity instance.
        super(new MainMenuConfig(new ComputerLevelSpinnerBinder(), new GameVariationSpinnerBinder()));
    }
}
