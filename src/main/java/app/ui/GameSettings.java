/*
 * Loads, upgrades and stores the app's user settings in the default SharedPreferences. The
 * constructor wipes and rewrites every default when the store is empty or its version key differs,
 * clears the saved game when the saved-game version differs, makes sure the custom options JSON
 * exists, and then runs a fixed series of one-time migrations that rename old keys and translate
 * old values into current enum names. Getters read each enum setting through readEnumPreference,
 * which writes the default back whenever a key is missing or unreadable, so a read can also change
 * the store. Custom options live as one JSON string under customOptions and are updated by
 * loading, modifying and rewriting that whole string.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.lifecycle.CustomOptions;
import app.cards.PackingMode;
import app.pitch.CustomGameTypeProvider;
import app.pitch.ExchangeCount;
import app.game.rules.BidOptions;
import app.game.rules.GameType;
import app.game.rules.GameTypeFactory;
import app.briteren.review.PlayReviewMovement;
import cards.bridge.Seat;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import options.CustomOption;
import parsing.IndexedEnumParser;
import androidx.preference.PreferenceManager;
import app.sorting.RankSort;
import app.sorting.SortPreferenceSet;
import app.sorting.SuitSort;
import support.IndexedParser;
import util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads, migrates and writes the app's SharedPreferences. Enum settings are stored as their
 * toString() names. Several methods cast this to app.bidding.GameSettings, so the concrete
 * subclass must be one.
 */
public abstract class GameSettings {
    /**
     * The defaults below are written by resetPreferences or used as fallbacks by the getters, so a
     * change affects both fresh installs and recovery from unreadable stored values.
     */
    public static final ScreenOrientation defaultScreenOrientation = ScreenOrientation.UNSPECIFIED;
    public static final RankSort defaultRankSort = RankSort.LOW_HIGH;
    public static final SuitSort defaultSuitSort = SuitSort.DCHS;
    public static final SortPreferenceSet defaultTrumpLocation = SortPreferenceSet.RIGHT;
    public static final ConfirmChoice defaultHighlightPlayable = ConfirmChoice.YES_ANIMATE;
    public static final AdType defaultAdChoice =  AdType.INTERSTITIAL_WITH_AUDIO;
    public static final ViewHands defaultViewHands = ViewHands.DEFAULT;
    public static final RequirementStatus defaultAdConsent = RequirementStatus.UNKNOWN;
    public static final BidPreference defaultBiddingHints = BidPreference.WHEN_ASKED;
    public static final PromptFrequency defaultPlayHints = PromptFrequency.WHEN_ASKED;
    public static final CardPlayInput defaultSelectCardMethod = CardPlayInput.DRAG_FINGER;
    public static final Theme defaultColorTheme = Theme.GREEN_THEME;
    public static final BackgroundMode defaultCustomBackground = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
    public static final CardColor defaultDeckBack = CardColor.BLUE;
    public static final CardDisplayStyle defaultDeckFront = CardDisplayStyle.DEFAULT;
    public static final PlayReviewMovement defaultPlayReviewMovement = PlayReviewMovement.BY_TRICK;
    public static final AutoPlayMode defaultAutoPlay = AutoPlayMode.AUTO_PLAY_DISABLED;
    public static final Seat defaultPlayAsDirection = Seat.SOUTH;
    public static final TrickDisplayMode defaultHighlightTrickWinner = TrickDisplayMode.DISABLED;
    public static final TrickDismissMode defaultAutoFinish = TrickDismissMode.AUTO_DISMISS_TRICK;
    public static final PlayerScope defaultPlayCardIndicator = PlayerScope.ALL_PLAYERS;
    public static final PlayPreference defaultAutomaticClaim = PlayPreference.DISABLED;
    /**
     * Raw map from each ScreenOrientation choice to an ActivityInfo orientation constant; it is
     * filled once in the static block below and cannot be modified afterwards.
     */
    public static final ImmutableMap orientationValues;
    /**
     * The variation given to the constructor; createDefaultCustomOptions and ensureGameVariation
     * take their list of custom game types from its variant.
     */
    public final app.pitch.GameSettings owner;
    /**
     * Starts as null; nothing in this class assigns it.
     */
    public app.pitch.GameSettings currentGame = null;
    public final Context appContext;
    public final SharedPreferences prefs;
    /**
     * Compared with KEY_PREFERENCES_VERSION on construction; raising it makes the next start wipe
     * every preference and write the defaults again.
     */
    public final int preferencesVersion;
    /**
     * Compared with KEY_SAVED_GAME_VERSION on construction; raising it clears only the saved game
     * under gameJson and leaves the other settings as they are.
     */
    public final int savedGameVersion;

    static {
        // screen orientation choice -> ActivityInfo orientation value
        orientationValues = ImmutableMap.of(
                defaultScreenOrientation, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                ScreenOrientation.PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                ScreenOrientation.LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public GameSettings(BidOptions variation) {
        preferencesVersion = 1;
        savedGameVersion = 2;
        owner = variation;
        appContext = PitchApplication.instance.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        // An empty store means a first start, so all defaults are written before any migration
        // runs. resetPreferences also writes both version keys, and because apply() updates the
        // in-memory values at once, the two checks below then pass without a second reset or a
        // saved-game clear.
        if (prefs.getAll().size() == 0) {
            resetPreferences();
        }
        if (prefs.getInt("KEY_PREFERENCES_VERSION", 0) != preferencesVersion) {
            resetPreferences();
        }
        // Even when the preferences version matches, the saved game can be outdated; only gameJson
        // is dropped, and the new version is recorded so the clear happens once.
        if (savedGameVersion != prefs.getInt("KEY_SAVED_GAME_VERSION", 0)) {
            AppLog.log("saved game version has changed, clearing saved games");
            clearSavedGame();
            prefs.edit().putInt("KEY_SAVED_GAME_VERSION", savedGameVersion).apply();
        }
        // Runs before the migrations so the customOptions JSON is present and in the current
        // format even when no reset took place.
        ensureCustomOptions();
        // Translates two retired hand layout names; any other stored value, including the current
        // names, is left for readEnumPreference to parse. Example: SINGLE_LEVEL_STRETCHED becomes
        // TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING and TWO_LEVEL_STRETCHED becomes the standard packing.
        if (prefs.contains("handDisplay")) {
            PackingMode defaultValue = PackingMode.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING;
            PackingMode newValue;
            String val = prefs.getString("handDisplay", defaultValue.toString());
            if (val.equals("SINGLE_LEVEL_STRETCHED")) {
                //was SINGLE_LEVEL_STRETCHED, converted to TWO_ROWS_WHEN_NEEDED
                newValue = PackingMode.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING;
            } else if (val.equals("TWO_LEVEL_STRETCHED")){
                newValue = defaultValue;
            } else {
                // Null marks a value that needs no rewrite.
                newValue = null;
            }
            if (newValue != null) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("handDisplay", newValue.toString());
                ed.apply();
            }
        }

        // Splits the old single sort direction into separate rank and suit keys. DESCENDING or
        // AUTOMATIC_LEFT give HIGH_LOW with SHCD; every other value, including an empty one, gives
        // LOW_HIGH with DCHS. The old key is removed in the same edit, so this runs only once.
        if (prefs.contains("sortDirectionChoice")) {
            String value = prefs.getString("sortDirectionChoice", "");

            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("sortDirectionChoice");
            if (value.equals("DESCENDING") || value.equals("AUTOMATIC_LEFT")) {
                ed.putString("rankSortType", RankSort.HIGH_LOW.toString());
                ed.putString("suitSortType", SuitSort.SHCD.toString());
            } else {
                ed.putString("rankSortType", RankSort.LOW_HIGH.toString());
                ed.putString("suitSortType", SuitSort.DCHS.toString());
            }
            ed.apply();
        }

        // Only LEFT keeps trump on the left; any other old value maps to RIGHT.
        if (prefs.contains("trumpLocationChoice")) {
            String value = prefs.getString("trumpLocationChoice", "");

            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("trumpLocationChoice");
            if (value.equals("LEFT")) {
                ed.putString("trumpLocationType", SortPreferenceSet.LEFT.toString());
            } else {
                ed.putString("trumpLocationType", SortPreferenceSet.RIGHT.toString());
            }
            ed.apply();
        }

        // The old key is removed even when its value matches none of the three known names; in
        // that case no adConsentType is written, and getAdConsent later stores defaultAdConsent.
        if (prefs.contains("adConsent")) {
            String value = prefs.getString("adConsent", "");
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("adConsent");
            if (value.equals("PERSONALIZED")) {
                ed.putString("adConsentType", RequirementStatus.OBTAINED.toString());
            } else if (value.equals("NON_PERSONALIZED")) {
                ed.putString("adConsentType", RequirementStatus.UNKNOWN.toString());
            } else if (value.equals("NOT_NEEDED")) {
                ed.putString("adConsentType", RequirementStatus.NOT_REQUIRED.toString());
            }
            ed.apply();
        }

        // Adds the key for stores that predate it, so later reads find a stored value.
        if (!prefs.contains("highlightTrickWinnerType")) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("highlightTrickWinnerType", defaultHighlightTrickWinner.toString());
            ed.apply();
        }

        // First of two steps: the old windowBackground value becomes a windowBackgroundType theme
        // name, which the next block converts further. GREEN_900, GREEN_TEXTURE and CUSTOM all
        // become GREEN_THEME and TEAL_900 becomes TEAL_THEME; any other value is dropped with no
        // replacement.
        if (prefs.contains("windowBackground")) {
            String value = prefs.getString("windowBackground", "");
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("windowBackground");
            if (value.equals("GREEN_900")) {
                ed.putString("windowBackgroundType", Theme.GREEN_THEME.toString());
            } else if (value.equals("TEAL_900")) {
                ed.putString("windowBackgroundType", Theme.TEAL_THEME.toString());
            } else if (value.equals("GREEN_TEXTURE")) {
                ed.putString("windowBackgroundType", Theme.GREEN_THEME.toString());
            } else if (value.equals("CUSTOM")) {
                ed.putString("windowBackgroundType", Theme.GREEN_THEME.toString());
            }
            ed.apply();
        }

        //updated to theme and background
        if (prefs.contains("windowBackgroundType")) {
            // Must follow the block above, which may have just written windowBackgroundType.
            // GREEN_TEXTURE_THEME becomes GREEN_THEME, CUSTOM_THEME switches the background to the
            // custom image and leaves the theme unset, and any other value is copied unchanged as
            // the theme name, e.g. TEAL_THEME stays TEAL_THEME.
            String value = prefs.getString("windowBackgroundType", "");
            SharedPreferences.Editor ed = prefs.edit();
            if (value.equals("GREEN_TEXTURE_THEME")) {
                ed.putString("colorThemeType", Theme.GREEN_THEME.toString());
            } else if (value.equals("CUSTOM_THEME")) {
                ed.putString("customBackgroundType", BackgroundMode.USE_CUSTOM_IMAGE.toString());
            } else {
                ed.putString("colorThemeType", value);
            }
            ed.remove("windowBackgroundType");
            ed.apply();
        }

        // Fills in the theme when neither migration set it, as after CUSTOM_THEME.
        if (!prefs.contains("colorThemeType")) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("colorThemeType", defaultColorTheme.toString());
            ed.apply();
        }

        if (!prefs.contains("customBackgroundType")) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("customBackgroundType", defaultCustomBackground.toString());
            ed.apply();
        }

        // True only when the old computer levels were replaced; it decides below whether the old
        // aggressiveness value is converted or discarded.
        boolean biddingConverted = false;
        if (prefs.contains("playerComputerLevels")) {
            String value = prefs.getString("playerComputerLevels", "");
            // A level string containing C is treated as the old format, and every seat is set to
            // level 6.
            if (value.contains("C")) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("playerComputerLevels", "6,6,6,6");
                ed.apply();
                biddingConverted = true;
            }
        }

        // Moves aggressiveness to biddingAggressiveness2 on a 0 to 100 scale. Without the level
        // conversion above, the result is 50 whatever the old value was; with it, the old 1 to 10
        // value is rescaled and rounded, e.g. 5 gives 0.5 + 4/9 * 100 = 44.9, stored as 44, 10
        // gives 100 and 1 gives 0.
        if (prefs.contains("biddingAggressiveness")) {
            int valueNew = 50; // convert old 1-10 range to 0-100
            if (biddingConverted) {
                valueNew = (int) (0.5 + (prefs.getInt("biddingAggressiveness", 5) - 1) / (10 - 1.0) * 100);
            }
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("biddingAggressiveness2", valueNew);
            ed.remove("biddingAggressiveness");
            ed.apply();
        }

        // Old deck choices were stored as the digit strings 0, 1 and 2; any other value removes
        // the key with no replacement, and getDeckFront then stores the default.
        if (prefs.contains("deckChoice")) {
            String value = prefs.getString("deckChoice", "");
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("deckChoice");
            if (value.equals("0")) {
                ed.putString("deckFrontType", CardDisplayStyle.DEFAULT.toString());
            } else if (value.equals("1")) {
                ed.putString("deckFrontType", CardDisplayStyle.LARGE_GRAPHIC.toString());
            } else if (value.equals("2")) {
                ed.putString("deckFrontType", CardDisplayStyle.LARGE_FONT.toString());
            }
            ed.apply();
        }

        if (!prefs.contains("playCardIndicatorType")) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("playCardIndicatorType", defaultPlayCardIndicator.toString());
            ed.apply();
        }

        // The old boolean becomes WHEN_ALL_HIGH when true and DISABLED when false.
        if (prefs.contains("alwaysAcceptClaims")) {
            boolean value = prefs.getBoolean("alwaysAcceptClaims", false);
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("alwaysAcceptClaims");
            ed.putString("automaticClaimType", (value ? PlayPreference.WHEN_ALL_HIGH.name() : PlayPreference.DISABLED).toString());
            ed.apply();
        }

        // Stores missing this key start with ExchangeCount.NONE.
        if (!prefs.contains("setLimitToGameOverType")) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("setLimitToGameOverType", ExchangeCount.NONE.toString());
            ed.apply();
        }
    }

    /**
     * Load, replace and rewrite: the whole customOptions JSON is read, the entry with the same
     * number is replaced or added, and the full set is written back.
     */
    public static void saveCustomOption(CustomOption customSettings) {
        // save custom options
        Context context = PitchApplication.instance.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        CustomOptions customOptions = loadCustomOptions();
        customOptions.byNumber.put(customSettings.number, customSettings);
        String json = customOptions.toString();
        prefs.edit().putString("customOptions", json).apply();
    }

    /**
     * Number 0 gets the default display name; any other number gets the numbered name formatted
     * with that number.
     */
    public static CustomOption createCustomOption(BidOptions variation, int number, boolean enabled) {
        Context context = PitchApplication.instance.getApplicationContext();
        String name;
        if (number == 0) {
            name = context.getString(R.string.main_default_custom_options_display_name);
        } else {
            name = context.getString(R.string.main_custom_options_display_name, number);
        }
        return new CustomOption(number, name, variation, enabled);
    }

    /**
     * Each call parses the current customOptions string, so saveCustomOption always starts from
     * what is stored.
     */
    public static CustomOptions loadCustomOptions() {
        Context context = PitchApplication.instance.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String customOptionsJson = prefs.getString("customOptions", null);
        return CustomOptions.fromJson(new GameTypeFactory(), customOptionsJson);
    }

    public abstract void applyGame(app.pitch.GameSettings game);

    public final void ensureCustomOptions() {
        Context context = PitchApplication.instance.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        //ensure the options contain the expected values
        String customOptionsJson = prefs.getString("customOptions", null);
        CustomOptions customOptions;
        // A missing key or JSON that fromJson cannot use is replaced by the defaults from
        // createDefaultCustomOptions.
        if (customOptionsJson == null) {
            customOptions = createDefaultCustomOptions();
        } else {
            customOptions = CustomOptions.fromJson(new GameTypeFactory(), customOptionsJson);
            // fromJson can return null for stored text; that case is handled as if nothing were
            // stored.
            if (customOptions == null) {
                // no custom options, create some
                customOptions = createDefaultCustomOptions();
            }
        }
        //ensure the options are saved in current format (ie, any loading fixes are saved immediately)
        String json = customOptions.toString();
        prefs.edit().putString("customOptions", json).apply();
    }

    /**
     * The maximum is one and a half times the default, computed in long so 3 times a large default
     * cannot overflow int. Example: default 400 and minimum 100 give a range of 100 to 600.
     */
    public final int scaledDuration(int defaultDuration, int minDuration) {
        long longDefaultDuration = defaultDuration;
        long longMaxDuration = 3L * longDefaultDuration / 2L;
        return (int) interpolateDuration(minDuration, longDefaultDuration, longMaxDuration);
    }

    /**
     * Maps the animationSpeedValue setting (1 to 10) to a position from 0 to 1, where 1 is
     * slowest: value = 1 - (setting - 1) / 9. Without the key the position is 0.6, which returns
     * exactly defaultDuration.
     */
    public final long interpolateDuration(long minDuration, long defaultDuration, long maxDuration) {
        double value = 1.0
                - (prefs.contains("animationSpeedValue") ?
                            (((double) prefs.getInt("animationSpeedValue", -1) - 1)) / (10 - 1)
                        : 0.40);

        // Positions below 0.6 interpolate from minDuration up to defaultDuration, and 0.6 and
        // above from defaultDuration up to maxDuration. Example with 100, 400 and 600: setting 5
        // gives 1 - 4/9 = 0.556, so 100 + 300 * 0.926 = 377; setting 1 gives 1.0 and 600; setting
        // 10 gives 0 and 100.
        if (value < 0.6) {
            double rangeStart = minDuration;
            double rangeEnd = defaultDuration;
            double range = rangeEnd - rangeStart;
            double duration = rangeStart + range * (value / 0.6);
            return (long) duration;
        } else {
            double rangeStart = defaultDuration;
            double rangeEnd = maxDuration;
            double range = rangeEnd - rangeStart;
            double duration = rangeStart + range * ((value - 0.6) / 0.4);
            return (long) duration;
        }
    }

    /**
     * Falls back when no entry in BidOptions.ALL_OPTIONS has the same game type and game as
     * rules. The fallback is the owner's first custom game type. It is stored as gameVariation,
     * written into rules, and saved as enabled custom option 0.
     */
    public final void ensureGameVariation(BidOptions rules) {
        boolean found = false;
        UnmodifiableListIterator iterator = BidOptions.ALL_OPTIONS.listIterator(0);
        while (iterator.hasNext()) {
            app.pitch.GameSettings item = (app.pitch.GameSettings) iterator.next();
            // A match needs the same variant object, compared by reference, and isSameGameAs to
            // agree.
            if (rules.variant == ((BidOptions) item).variant) {
                if (item.isSameGameAs(rules)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            // The fallback needs at least one custom game type on the owner's variant; get(0)
            // throws on an empty list.
            CustomGameTypeProvider customGameType = (CustomGameTypeProvider) ((BidOptions) owner).variant.getCustomGameTypes().get(0);
            ((app.bidding.GameSettings) this).prefs.edit().putString("gameVariation", customGameType.toString()).apply();
            rules.variant = (GameType) customGameType;

            // Option 0 is created enabled and replaces any stored option 0 through
            // saveCustomOption.
            CustomOption customSettings = createCustomOption(rules, 0, true);
            saveCustomOption(customSettings);
        }
    }

    /**
     * Stored names are one colon-separated string. The number of seats follows the default string,
     * each position missing from the stored string takes the default name at that index, and extra
     * stored names are ignored. Example: with four default names, a stored Ann:Bob gives seats 0
     * and 1 those names and seats 2 and 3 the defaults.
     */
    public final HashMap<Seat, String> getPlayerNamesMap() {
        Context context = appContext;
        String defaultPlayerNames = context.getString(R.string.preference_player_names_default);
        String value = prefs.getString("playerNames", defaultPlayerNames);

        // String.split drops trailing empty entries, so Ann:: counts as one name and the rest come
        // from the defaults, while an empty middle entry, as in Ann::Cy, stays an empty name.
        String[] namesArray = value.split(":");
        String[] defaultNamesArray = defaultPlayerNames.split(":");

        HashMap<Seat, String> playerNames = new HashMap<>();
        for (int i = 0; i < defaultNamesArray.length; i++) {
            String name;
            if (i < namesArray.length) {
                name = namesArray[i];
            } else {
                name = defaultNamesArray[i];
            }
            playerNames.put(Seat.get(i), name);
        }
        return playerNames;
    }

    /**
     * Always has four entries in seat order 0 to 3; a seat missing from the map adds null.
     */
    public final ArrayList<String> getPlayerNamesList() {
        HashMap<Seat, String> playerNamesMap = getPlayerNamesMap();
        ArrayList<String> playerNames = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            String name = playerNamesMap.get(Seat.get(i));
            playerNames.add(name);
        }
        return playerNames;
    }

    /**
     * Returns the parsed stored value, or defaultValue when the key is absent or its value cannot
     * be read or parsed; in both fallback cases the default's toString() is written to the key, so
     * a read can change the store. A key holding a non-string value makes getString throw and is
     * replaced the same way.
     */
    public final <T extends Enum<T>> T readEnumPreference(String key, T defaultValue, EnumParser parser) {
        // if key doesn't exist, write defaultValue to key
        String stringValue = defaultValue.toString();
        T result;
        try
        {
            if (prefs.getAll().containsKey(key)) {
                String storedValue = prefs.getString(key, null);
                result = (T) parser.parseEnum(storedValue);
            } else {
                result = defaultValue;
                prefs.edit().putString(key, stringValue).apply();
            }
        }
        catch (Exception e)
        {
            result = defaultValue;
            //overwrite pref value with default, since the stored value failed to load
            prefs.edit().putString(key, stringValue).apply();
        }
        return result;
    }

    public final ScreenOrientation getScreenOrientation() {
        IndexedEnumParser orientations = new IndexedEnumParser(16);
        return readEnumPreference("screenOrientation", defaultScreenOrientation, orientations);
    }

    /** The settings the game table is built with; a change to any of them rebuilds the table. */
    public final ArrayList getSnapshot() {
        ArrayList snapshot = new ArrayList();
        snapshot.add(getScreenOrientation());
        snapshot.add(getDeckFront());
        snapshot.add(getDeckBack());
        snapshot.add(getColorTheme());
        return snapshot;
    }

    public final PackingMode getHandDisplay() {
        IndexedEnumParser packingFactory = new IndexedEnumParser(14);
        PackingMode handDisplay = readEnumPreference("handDisplay", PackingMode.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING, packingFactory);
        int orientation = PitchApplication.instance.getApplicationContext().getResources().getConfiguration().orientation;
        // The stored layout applies only outside landscape; in landscape close packing is returned
        // without changing the stored value.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handDisplay = PackingMode.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING;
        }
        return handDisplay;
    }

    public final AdType getAdChoice() {
        AdType curVal;
        IndexedEnumParser adFactory = new IndexedEnumParser(19);
        curVal = readEnumPreference("adChoice", defaultAdChoice, adFactory);

        // Three retired ad types are replaced by INTERSTITIAL_WITH_AUDIO and the replacement is
        // stored, so the rewrite happens once.
        if (curVal == AdType.BANNER
            || curVal == AdType.REWARDED_VIDEO
            || curVal == AdType.REWARDED_VIDEO_ALWAYS_SHOW) {
            curVal = AdType.INTERSTITIAL_WITH_AUDIO;//replace with the interstitial ad type and store it
            prefs.edit().putString("adChoice", curVal.toString()).apply();
        }

        return curVal;
    }

    public final RequirementStatus getAdConsent() {
        RequirementStatus consent;
        EnumParser adConsentFactory = new IndexedParser(1);
        consent = readEnumPreference("adConsentType", defaultAdConsent, adConsentFactory);
        return consent;
    }

    public final BidPreference getBiddingHints() {
        IndexedEnumParser biddingHintsFactory = new IndexedEnumParser(27);
        BidPreference choice = readEnumPreference("biddingHintsType", defaultBiddingHints, biddingHintsFactory);
        return choice;
    }

    public final PromptFrequency getPlayHints() {
        IndexedEnumParser playHintsFactory = new IndexedEnumParser(25);
        PromptFrequency choice = readEnumPreference("playHintsType", defaultPlayHints, playHintsFactory);
        return choice;
    }

    public final TrickDisplayMode getHighlightTrickWinnerType() {
        IndexedEnumParser factory = new IndexedEnumParser(15);
        return readEnumPreference("highlightTrickWinnerType", defaultHighlightTrickWinner, factory);
    }

    public final boolean isShowAllHands() {
        IndexedEnumParser viewHandsFactory = new IndexedEnumParser(11);
        // True only for SHOW_ALL; every other ViewHands value reads as false.
        return readEnumPreference("viewHandsType", defaultViewHands, viewHandsFactory) == ViewHands.SHOW_ALL;
    }

    public final CardPlayInput getSelectCardMethod() {
        IndexedEnumParser factory = new IndexedEnumParser(9);
        CardPlayInput defaultMethod = defaultSelectCardMethod;
        CardPlayInput selectCardMethod;
        selectCardMethod = readEnumPreference("selectCardMethod", defaultMethod, factory);
        return selectCardMethod;
    }

    public final Theme getColorTheme() {
        IndexedEnumParser backgroundFactory = new IndexedEnumParser(26);
        return readEnumPreference("colorThemeType", defaultColorTheme, backgroundFactory);
    }

    public final BackgroundMode getCustomBackground() {
        IndexedEnumParser backgroundFactory = new IndexedEnumParser(10);
        return readEnumPreference("customBackgroundType", defaultCustomBackground, backgroundFactory);
    }

    public final PlayReviewMovement getPlayReviewMovement() {
        IndexedEnumParser factory = new IndexedEnumParser(22);
        return readEnumPreference("playReviewMovementType", defaultPlayReviewMovement, factory);
    }

    public final CardDisplayStyle getDeckFront() {
        IndexedEnumParser deckFactory = new IndexedEnumParser(8);
        return readEnumPreference("deckFrontType", defaultDeckFront, deckFactory);
    }

    public final CardColor getDeckBack() {
        IndexedEnumParser deckFactory = new IndexedEnumParser(18);
        return readEnumPreference("deckBackType", defaultDeckBack, deckFactory);
    }

    public final AutoPlayMode getAutoPlayChoice()
    {
        IndexedEnumParser autoPlayFactory = new IndexedEnumParser(21);
        return readEnumPreference("autoPlayChoice", defaultAutoPlay, autoPlayFactory);
    }

    public final ConfirmChoice getHighlightPlayableCards() {
        IndexedEnumParser factory = new IndexedEnumParser(20);
        return readEnumPreference("highlightPlayableCards", defaultHighlightPlayable, factory);
    }

    public final SuitSort getSuitSortType() {
        IndexedEnumParser factory = new IndexedEnumParser(28);
        SuitSort value;
        value = readEnumPreference("suitSortType", defaultSuitSort, factory);
        return value;
    }

    public final SortPreferenceSet getTrumpLocationType() {
        IndexedEnumParser factory = new IndexedEnumParser(12);
        SortPreferenceSet value;
        value = readEnumPreference("trumpLocationType", defaultTrumpLocation, factory);
        return value;
    }

    public final PlayPreference getAutomaticClaimType() {
        IndexedEnumParser factory = new IndexedEnumParser(23);
        return readEnumPreference("automaticClaimType", defaultAutomaticClaim, factory);
    }

    /**
     * True for WHEN_ALL_HIGH and WHEN_POSSIBLE; DISABLED and any other value read as false. The
     * preference is read up to twice, and each read may write the default when the key is missing.
     */
    public final boolean isAutomaticClaimEnabled() {
        return (getAutomaticClaimType() == PlayPreference.WHEN_ALL_HIGH
                || getAutomaticClaimType() == PlayPreference.WHEN_POSSIBLE);
    }

    /**
     * Clears every key, including gameJson and customOptions, then rebuilds in order: version
     * keys, default custom options, all defaults, the owner's game through applyGame, then the
     * extra keys from app.bidding.GameSettings. The cast requires the concrete instance to be an
     * app.bidding.GameSettings, or a ClassCastException is thrown.
     */
    public final void resetPreferences() {
        AppLog.log("resetting preferences");
        SharedPreferences.Editor ed = prefs.edit();
        // An editor applies clear() before its puts whatever the call order, so the two version
        // keys survive.
        ed.clear();
        ed.putInt("KEY_PREFERENCES_VERSION", preferencesVersion);
        ed.putInt("KEY_SAVED_GAME_VERSION", savedGameVersion);
        ed.apply();

        // After the clear customOptions is gone, so this writes the defaults from
        // createDefaultCustomOptions.
        ensureCustomOptions();

        app.bidding.GameSettings appSettings = (app.bidding.GameSettings) this;
        SharedPreferences appPrefs = appSettings.prefs;
        SharedPreferences.Editor defaults = appPrefs.edit();
        defaults.putString("handDisplay", PackingMode.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING.toString());
        defaults.putString("screenOrientation", defaultScreenOrientation.toString());
        defaults.putString("adChoice", defaultAdChoice.toString());
        defaults.putString("viewHandsType", defaultViewHands.toString());
        defaults.putString("adConsentType", defaultAdConsent.toString());
        defaults.putString("playerComputerLevels", "3,3,3,3");
        // 4 + 1 = 5 on the 1 to 10 scale, which interpolateDuration maps to a position of about
        // 0.556, slightly shorter than the default duration.
        defaults.putInt("animationSpeedValue", (int) (0.4 * 10) + 1);
        defaults.putString("biddingHintsType", defaultBiddingHints.toString());
        defaults.putBoolean("clickToDismissTrick", false);
        defaults.putBoolean("computerAlwaysAcceptsClaims", false);
        defaults.putBoolean("computerCanClaim", true);
        defaults.putBoolean("computerClaimsOnFirstTrick", false);
        defaults.putBoolean("immersiveMode", true);
        defaults.putString("playHintsType", defaultPlayHints.toString());
        defaults.putString("selectCardMethod", defaultSelectCardMethod.toString());
        defaults.putString("colorThemeType", defaultColorTheme.toString());
        defaults.putString("customBackgroundType", defaultCustomBackground.toString());
        defaults.putString("deckBackType", defaultDeckBack.toString());
        defaults.putString("deckFrontType", defaultDeckFront.toString());
        defaults.putString("playReviewMovementType", defaultPlayReviewMovement.toString());
        defaults.putBoolean("playReviewShowAllHands", true);
        defaults.putBoolean("showHintMenuItem", true);
        defaults.putBoolean("showHandOver", true);
        defaults.putBoolean("showUndoMenuItem", true);
        defaults.putString("highlightPlayableCards", defaultHighlightPlayable.toString());
        defaults.putString("rankSortType", defaultRankSort.toString());
        defaults.putString("suitSortType", defaultSuitSort.toString());
        defaults.putBoolean("handSortingAlternateRedAndBlackSuits", false);
        // The store was just cleared, so this read finds no key, stores defaultTrumpLocation
        // through readEnumPreference and returns it.
        defaults.putString("trumpLocationType", appSettings.getTrumpLocationType().toString());
        defaults.putBoolean("soundEffects", true);
        defaults.putString("autoPlayChoice", defaultAutoPlay.toString());
        defaults.putString("playAsDirectionType", defaultPlayAsDirection.toString());
        defaults.putString("autoFinishPlayType", defaultAutoFinish.toString());
        defaults.putString("highlightTrickWinnerType", defaultHighlightTrickWinner.toString());
        defaults.putString("playerNames", appSettings.appContext.getString(R.string.preference_player_names_default));
        // 0.5 * 101 = 50.5, truncated to 50, the middle of the 0 to 100 scale.
        defaults.putInt("biddingAggressiveness2", (int) (0.5 * 101));
        defaults.putString("playCardIndicatorType", defaultPlayCardIndicator.toString());
        defaults.putString("automaticClaimType", defaultAutomaticClaim.toString());
        defaults.apply();
        appSettings.applyGame(appSettings.owner);
        SharedPreferences.Editor pitchDefaults = appPrefs.edit();
        pitchDefaults.putString("handOverShowCardsType", app.bidding.GameSettings.defaultHandOverShowCardsType.toString());
        pitchDefaults.putBoolean("whenDiscardingShowNumberOfCardsKept", false);
        pitchDefaults.apply();
    }

    /**
     * putString with null removes the key, so later reads of gameJson find nothing stored.
     */
    public final void clearSavedGame() {
        AppLog.log("clearing saved game:  gameJson");
        prefs.edit().putString("gameJson", null).apply();
    }

    /**
     * One option per custom game type of the owner's variant, numbered from 0 in list order, and
     * only option 0 is enabled. Example: three types give options 0, 1 and 2, with only 0 enabled.
     */
    public final CustomOptions createDefaultCustomOptions() {
        CustomOptions customOptions = new CustomOptions(3);
        int count = 0;
        List<CustomGameTypeProvider> customGames = (List<CustomGameTypeProvider>) ((BidOptions) owner).variant.getCustomGameTypes();
        for (CustomGameTypeProvider customGameType : customGames) {
            BidOptions customVariation;
            customVariation = new BidOptions((GameType) customGameType);
            boolean enabled = count == 0;
            CustomOption customSettings = createCustomOption(customVariation, count, enabled);
            customOptions.byNumber.put(count, customSettings);
            ++count;
        }
        return customOptions;
    }

    /**
     * Reads and splits the stored names on every call; returns null for a seat the map lacks.
     */
    public final String getPlayerName(Seat direction) {
        HashMap<Seat, String> playerNames = getPlayerNamesMap();
        return playerNames.get(direction);
    }
}
