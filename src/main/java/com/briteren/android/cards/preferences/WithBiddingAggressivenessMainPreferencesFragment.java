/*
 * Main preferences fragment that supplies the computer players' bidding aggressiveness section as
 * its section XML resource.
 */
package com.briteren.android.cards.preferences;

import com.briteren.android.pitch.R;

public class WithBiddingAggressivenessMainPreferencesFragment extends MainPreferencesFragment
{
    @Override
    public final int getSectionXmlRes()
    {
        return R.xml.main_preferences_section_computer_players_bidding_aggressiveness;
    }
}
