package com.briteren.android.pitch;

import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.rq1;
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
     * Twenty entries. CUSTOM, CUSTOM_1 and CUSTOM_2 all share generic_rules_explanation_custom, so
     * values are not unique per type.
     */
    static 
    {
        rq1 mapBuilder = new rq1(4);
        // Only the types listed here get an entry, so a new GameType needs a line added.
        mapBuilder.n(GameType.INDIVIDUAL, R.string.rules_explanation_individual);
        mapBuilder.n(GameType.INDIVIDUAL_AUCTION, R.string.rules_explanation_individual_auction);
        mapBuilder.n(GameType.PARTNERSHIP, R.string.rules_explanation_partnership);
        mapBuilder.n(GameType.PARTNERSHIP_AUCTION, R.string.rules_explanation_partnership_auction);
        mapBuilder.n(GameType.PARTNERSHIP_AUCTION2, R.string.rules_explanation_partnership_auction2);
        mapBuilder.n(GameType.FIVE_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_five_point_partnership_auction);
        mapBuilder.n(GameType.SIX_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_six_point_partnership_auction);
        mapBuilder.n(GameType.SEVEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_seven_point_partnership_auction);
        mapBuilder.n(GameType.NINE_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_nine_point_partnership_auction);
        mapBuilder.n(GameType.TEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_ten_point_partnership_auction);
        mapBuilder.n(GameType.ELEVEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_eleven_point_partnership_auction);
        mapBuilder.n(GameType.THIRTEEN_POINT_PARTNERSHIP_AUCTION, R.string.rules_explanation_thirteen_point_partnership_auction);
        mapBuilder.n(GameType.PEDRO, R.string.rules_explanation_pedro);
        mapBuilder.n(GameType.PIDRO, R.string.rules_explanation_pidro);
        mapBuilder.n(GameType.TEN_POINT_SMEAR, R.string.rules_explanation_ten_point_smear);
        mapBuilder.n(GameType.NINE_FIVE, R.string.rules_explanation_nine_five);
        mapBuilder.n(GameType.NINE_FIVE_NORTHWEST_CONNECTICUT, R.string.rules_explanation_nine_five_northwest_connecticut);
        mapBuilder.n(GameType.CUSTOM, R.string.generic_rules_explanation_custom);
        mapBuilder.n(GameType.CUSTOM_1, R.string.generic_rules_explanation_custom);
        mapBuilder.n(GameType.CUSTOM_2, R.string.generic_rules_explanation_custom);
        RULES_EXPLANATIONS = mapBuilder.m();
    }

    public MainActivity()
    {
        // The computer-level and game-variation spinner binders are fixed at construction, before
        // any lifecycle call.
        super(new rp(new ComputerLevelSpinnerBinder(), new GameVariationSpinnerBinder()));
    }
}
