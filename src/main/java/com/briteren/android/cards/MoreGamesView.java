/*
 * Fills twelve icon views with other card games. The constructor lists thirteen games and drops
 * the one whose package name equals the running app's. It then shuffles the rest with the shared
 * DealRandom source and binds each kept game's label, icon and click listener to a view in order.
 * The games and iconLabelViews lists share indices, so games.get(ix) belongs in
 * iconLabelViews.get(ix). onSizeChanged later derives the title margins, divider heights and icon
 * sizes from the view's height.
 */
package com.briteren.android.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.random.DealRandom;

import com.briteren.android.pitch.R;

import app.ui.ActionClickListener;
import app.ui.PositionLabel;

import java.util.ArrayList;
import java.util.Collections;


import cards.bridge.SeededRandom;

/**
 * A view that shows the other card games in random order,
 * leaving out the running app.
 */

public class MoreGamesView extends FrameLayout
{
    public ArrayList iconLabelViews;
    public ArrayList games;

    public MoreGamesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(getContext(), R.layout.more_games_view, this);
        if (attrs == null)
        {
            // Without attributes the constructor stops before iconLabelViews and games are
            // created, so both stay null.
            return;
        }

        iconLabelViews = new ArrayList();
        // The order of these twelve views fixes which view shows the first shuffled game, which
        // the second, and so on.
        iconLabelViews.add(findViewById(R.id.icon_label_view1));
        iconLabelViews.add(findViewById(R.id.icon_label_view2));
        iconLabelViews.add(findViewById(R.id.icon_label_view3));
        iconLabelViews.add(findViewById(R.id.icon_label_view4));
        iconLabelViews.add(findViewById(R.id.icon_label_view5));
        iconLabelViews.add(findViewById(R.id.icon_label_view6));
        iconLabelViews.add(findViewById(R.id.icon_label_view7));
        iconLabelViews.add(findViewById(R.id.icon_label_view8));
        iconLabelViews.add(findViewById(R.id.icon_label_view9));
        iconLabelViews.add(findViewById(R.id.icon_label_view10));
        iconLabelViews.add(findViewById(R.id.icon_label_view11));
        iconLabelViews.add(findViewById(R.id.icon_label_view12));

        games = new ArrayList();
        ArrayList allGames = new ArrayList();
        // Each entry pairs a package name, read from a string resource, with the resource ids of
        // its label and icon.
        String hearts = context.getString(R.string.more_games_view_hearts_package);
        allGames.add(new PositionLabel(hearts, R.string.more_games_view_hearts, R.drawable.ic_hearts));
        String spades = context.getString(R.string.more_games_view_spades_package);
        allGames.add(new PositionLabel(spades, R.string.more_games_view_spades, R.drawable.ic_spades));
        String bid_whist = context.getString(R.string.more_games_view_bid_whist_package);
        allGames.add(new PositionLabel(bid_whist, R.string.more_games_view_bid_whist, R.drawable.ic_bid_whist));
        String bridge = context.getString(R.string.more_games_view_bridge_package);
        allGames.add(new PositionLabel(bridge, R.string.more_games_view_bridge, R.drawable.ic_bridge));
        String whist = context.getString(R.string.more_games_view_whist_package);
        allGames.add(new PositionLabel(whist, R.string.more_games_view_whist, R.drawable.ic_whist));
        String euchre = context.getString(R.string.more_games_view_euchre_package);
        allGames.add(new PositionLabel(euchre, R.string.more_games_view_euchre, R.drawable.ic_euchre));
        String oh_hell = context.getString(R.string.more_games_view_oh_hell_package);
        allGames.add(new PositionLabel(oh_hell, R.string.more_games_view_oh_hell, R.drawable.ic_oh_hell));
        String pinochle = context.getString(R.string.more_games_view_pinochle_package);
        allGames.add(new PositionLabel(pinochle, R.string.more_games_view_pinochle, R.drawable.ic_pinochle));
        String pitch = context.getString(R.string.more_games_view_pitch_package);
        allGames.add(new PositionLabel(pitch, R.string.more_games_view_pitch, R.drawable.ic_pitch));
        String five_hundred = context.getString(R.string.more_games_view_five_hundred_package);
        allGames.add(new PositionLabel(five_hundred, R.string.more_games_view_five_hundred, R.drawable.ic_five_hundred));
        String twenty_nine = context.getString(R.string.more_games_view_twenty_nine_package);
        allGames.add(new PositionLabel(twenty_nine, R.string.more_games_view_twenty_nine, R.drawable.ic_twenty_nine));
        String bid_euchre = context.getString(R.string.more_games_view_bid_euchre_package);
        allGames.add(new PositionLabel(bid_euchre, R.string.more_games_view_bid_euchre, R.drawable.ic_bid_euchre));
        String minnesota_whist = context.getString(R.string.more_games_view_minnesota_whist_package);
        allGames.add(new PositionLabel(minnesota_whist, R.string.more_games_view_minnesota_whist, R.drawable.ic_minnesota_whist));

        String thisPackage = context.getApplicationContext().getPackageName();
        if (thisPackage != null)
        {
            for (Object game : allGames)
            {
                PositionLabel gi = (PositionLabel) game;
                if (gi.packageName.equals(thisPackage))
                {
                    allGames.remove(gi);
                    // Only the first match is removed. The loop stops at once because removing
                    // from allGames while iterating it with for-each would throw
                    // ConcurrentModificationException on the next step.
                    break;
                }
            }
        }

        // lazily create the shared random source
        if (DealRandom.instance == null)
        {
            // The random source is taken from SeededRandom's thread-local and stored in the static
            // DealRandom.instance, so later views reuse that same object.
            SeededRandom random = (SeededRandom) SeededRandom.THREAD_LOCAL.get();
            DealRandom dealRandom = new DealRandom();
            dealRandom.random = random;
            DealRandom.instance = dealRandom;
        }
        // Every shuffle reuses the single random source in DealRandom.instance. When no game matched
        // this package, all thirteen remain and the one shuffled last is left out.
        Collections.shuffle(allGames, DealRandom.instance.random);
        int iconLabels = iconLabelViews.size();
        int allGamesSize = allGames.size();
        for (int ix = 0; ix < iconLabels; ++ix)
        {
            if (ix < allGamesSize)
            {
                // games keeps the first shuffled entries in shuffled order, at most one per view.
                games.add(allGames.get(ix));
            }
            else
            {
                IconLabelView iconLabel = (IconLabelView)iconLabelViews.get(ix);
                iconLabel.setVisibility(View.GONE);
                iconLabelViews.remove(iconLabel);
            }
        }

        // put icons in views
        for (int ix = 0; ix < games.size(); ++ix)
        {
            IconLabelView iconLabel = (IconLabelView)iconLabelViews.get(ix);
            PositionLabel gi = (PositionLabel)games.get(ix);

            // The address is the package name substituted into the more_games_view_address_format
            // string, and the click listener receives it together with the label and context.
            String label = getResources().getString(gi.labelId);
            Drawable icon = getResources().getDrawable(gi.iconId);
            String address = getResources().getString(R.string.more_games_view_address_format, gi.packageName);
            iconLabel.setText(label);
            iconLabel.setImageDrawable(icon);
            iconLabel.setOnClickListener(new ActionClickListener(label, address, context, 0));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a height change triggers relayout; a change in width alone keeps the current sizes.
        if (h == oldh)
        {
            return;
        }
        // changed height
        int width = h * 3 / 5;
        int inner_height = h * 4 / 5;
        int height = h / 5;
        int iconPadding = (int)(height * 0.1);

        TextView t = findViewById(R.id.more_games_title_text);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) t.getLayoutParams();
        lp.bottomMargin = iconPadding;
        lp.topMargin = iconPadding;
        lp.rightMargin = iconPadding;
        lp.leftMargin = iconPadding;
        // The title's margins are set on its existing LayoutParams object, which is then handed
        // with the fifth-height value and 3 to MoreGamesTitleSizer, posted to the title view's
        // message queue.
        t.post(new MoreGamesTitleSizer(t, lp, height, 3));

        View right = findViewById(R.id.more_games_right_divider_view);
        LinearLayout.LayoutParams lpr = (LinearLayout.LayoutParams)right.getLayoutParams();
        lpr.rightMargin = iconPadding;
        lpr.leftMargin = iconPadding;
        lpr.height = iconPadding / 2;
        // Each divider gets the same side margins as the title and half the padding as its height,
        // and setLayoutParams makes the change take effect.
        right.setLayoutParams(lpr);

        View left = findViewById(R.id.more_games_left_divider_view);
        LinearLayout.LayoutParams lpl = (LinearLayout.LayoutParams)left.getLayoutParams();
        lpl.rightMargin = iconPadding;
        lpl.leftMargin = iconPadding;
        lpl.height = iconPadding / 2;
        left.setLayoutParams(lpl);

        for (int ix = 0; ix < games.size(); ++ix)
        {
            View iconView = (View) iconLabelViews.get(ix);
            iconView.setPadding(iconPadding, 0, iconPadding, 0);
            // Each shown icon gets horizontal padding only and a fresh fixed-size LayoutParams,
            // replacing whatever params it had.
            iconView.setLayoutParams(new LinearLayout.LayoutParams(width, inner_height));
        }
    }
}
