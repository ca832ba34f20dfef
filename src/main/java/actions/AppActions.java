/*
 * Holds two untyped fields, first and second, whose meaning depends on the constructor used; each
 * method casts them to the types it needs, so an instance only serves the methods that match how
 * it was built. The no-argument constructor makes a linked queue with first as the producer end
 * and second as the consumer end. The FirebaseApp constructor backs loading and saving
 * installation JSON, and acquireInstallationLock returns an instance holding a channel and its
 * lock. Other pairings serve card bounds, Gson construction, card text, the options menu and
 * analytics bundles.
 */
package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.OldStatisticsOpenHelper;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.briteren.android.cards.HelpActivity;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import app.game.rules.BidOptions;

import app.cards.CardViewProvider;

import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.Rank;
import cards.bridge.Suit;
import cards.bridge.Trick;
import cards.bridge.Trick2;

import com.google.firebase.FirebaseApp;

import geometry.CardBounds;
import geometry.CardSize;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

import layout.CardLayout;

import nodes.LinkedNode;

import queues.ElementQueue;

import analytics.Analytics;


import textutil.BidViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppActions implements ObjectConstructor, CardViewProvider, ElementQueue {
    /**
     * Role-dependent: a tail reference, Class, CardLayout, suit names, Context, Bundle array or
     * channel; for the FirebaseApp role it starts null and getInstallationFile fills it once.
     */
    public Object first;
    public final Object second;

    /**
     * first stays null so getInstallationFile can build the file path lazily on its first call.
     */
    public AppActions(FirebaseApp firebaseApp) {
        this.first = null;
        this.second = firebaseApp;
    }

    /**
     * Stores both values as given; acquireInstallationLock uses it with the channel as first and
     * the lock as second.
     */
    public AppActions(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the arguments swapped, so the first argument lands in second and the second in first;
     * the int is not read.
     */
    public AppActions(Object first, Object second, int i) {
        this.second = first;
        this.first = second;
    }

    /**
     * describeCard and describeJoker index the suit-name array by suit index, and formatPlayerSlot
     * asks the options whether off-suit cards are shown.
     */
    public AppActions(BidOptions options, String[] suitNames) {
        this.first = suitNames;
        this.second = options;
    }

    /**
     * Three bundles, filled in order by putString.
     */
    public AppActions(Analytics analytics) {
        this.second = analytics;
        this.first = new Bundle[]{new Bundle(), new Bundle(), new Bundle()};
    }

    /**
     * Leaves first null and keeps only the helper in second.
     */
    public AppActions(Context context) {
        this.second = new OldStatisticsOpenHelper(context, 1);
    }


    @Override
    public final int indexOf(Card card) {
        return ((HandLayout) second).layout.indexOf(card);
    }

    @Override
    public final View getCardView(int positionInHand) {
        // Card views are not provided here, so any caller gets UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Both ends start on the same empty sentinel node; isEmpty relies on that equality, and each
     * poll moves the consumer end one node forward.
     */
    public AppActions() {
        AtomicReference producerRef = new AtomicReference();
        first = producerRef;
        AtomicReference consumerRef = new AtomicReference();
        second = consumerRef;
        LinkedNode node = new LinkedNode();
        consumerRef.lazySet(node);
        producerRef.getAndSet(node);
    }

    @Override
    public final boolean isEmpty() {
        // Empty when the consumer end has reached the node most recently swapped into the producer
        // end.
        return ((AtomicReference) second).get() == ((AtomicReference) first).get();
    }

    @Override
    public final boolean offer(Object obj) {
        // Null is refused because poll returns null to mean the queue is empty.
        if (obj == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedNode node = new LinkedNode();
        node.value = obj;
        LinkedNode previous = (LinkedNode) ((AtomicReference) first).getAndSet(node);
        previous.lazySet(node);
        return true;
    }

    @Override
    public final void clear() {
        // Keeps polling until poll reports nothing or the two ends meet.
        while (poll() != null && !isEmpty()) {
        }
    }

    @Override
    public final Object poll() {
        Object next;
        AtomicReference consumer = (AtomicReference) second;
        LinkedNode current = (LinkedNode) consumer.get();
        LinkedNode following = (LinkedNode) current.get();
        if (following != null) {
            Object value = following.value;
            // Clears the value so the node, now the new sentinel, no longer holds the element.
            following.value = null;
            consumer.lazySet(following);
            return value;
        }
        // No next node and the tail is this node: the queue is empty.
        if (current == ((LinkedNode) ((AtomicReference) first).get())) {
            return null;
        }
        // A producer has swapped the tail but not linked it yet, so spin until the link appears.
        do {
            next = current.get();
        } while (next == null);
        LinkedNode nextNode = (LinkedNode) next;
        Object value = nextNode.value;
        nextNode.value = null;
        ((AtomicReference) second).lazySet(nextNode);
        return value;
    }

    @Override
    public final CardBounds getCardBounds(int positionInHand) {
        CardBounds slotBounds = getCardSlotBounds(positionInHand);
        int left = ((HandLayout) second).getLeft();
        int top = ((HandLayout) second).getTop();
        return new CardBounds(slotBounds.x + left, slotBounds.y + top, new CardSize(slotBounds.width, slotBounds.height));
    }

    @Override
    public final CardBounds getCardSlotBounds(int positionInHand) {
        return ((CardLayout) first).boundsAt(positionInHand, false);
    }

    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) first);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + first
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }


////////////////////////////////////////////////////////////////////////
///////////////////////////   Utilities   //////////////////////////
////////////////////////////////////////////////////////////////////////

    public final File getInstallationFile() {
        // Checked once without the lock and again inside it, so only one thread builds the File.
        // The name is the files directory plus "PersistedInstallation.", the app's persistence key
        // and ".json".
        if (first == null) {
            synchronized (this) {
                if (first == null) {
                    FirebaseApp firebaseApp = (FirebaseApp) second;
                    first = new File(firebaseApp.getApplicationContext().getFilesDir(), "PersistedInstallation." + firebaseApp.getPersistenceKey() + ".json");
                }
            }
        }
        return (File) first;
    }

    /**
     * Format the slot of a player in a trick into a string
     *
     * @param trick      trick to format
     * @param playerSlot player slot
     * @return short summary of the slot: arrow for leader, card, and extra marker
     */
    public final String formatPlayerSlot(Trick trick, int playerSlot) {
        // "-" is what shows when the slot has no visible card.
        String left = "-";
        Card card = null;
        if (trick != null) {
            Trick2 currentTrick = (Trick2) trick;
            // Distance from the leader in play order, counted backwards when reversed. For
            // example, leader 3 and slot 1 give -2, and adding CARDS_PER_TRICK before the modulo
            // turns it into CARDS_PER_TRICK - 2 instead of a negative index.
            int offset = !currentTrick.reversed ? playerSlot - currentTrick.leader : currentTrick.leader - playerSlot;
            int slot = (offset + Trick2.CARDS_PER_TRICK) % Trick2.CARDS_PER_TRICK;
            ArrayList cards = currentTrick.cards;
            // A position past the cards played means this player hasn't played yet, so card stays
            // null.
            if (slot < cards.size()) card = (Card) cards.get(slot);

            if (card != null) {
                BidSuit leadSuit = BidSuit.fromSuit(currentTrick.leadSuit);
                // Under mustLeadTrump, a card shows only when its suit matches the lead suit;
                // otherwise the slot keeps "-".
                if (((BidOptions) second).mustLeadTrump()) {
                    if (leadSuit.toCardSuit() == card.getSuit()) {
                        left = describeCard(card);
                    }
                } else {
                    left = describeCard(card);
                }
            }
        }

        String middle = " ";
        // The leader gets ">" in the middle part.
        if (trick != null && playerSlot == ((Trick2) trick).leader) {
            middle = ">";
            // no card yet: show the arrow in the card's place
            if (card == null) {
                left = ">";
                middle = " ";
            }
        }

        String right = " ";
        Trick2 finishedTrick;
        // "*" marks the player given by getTakenBy, only once the trick holds all its cards.
        if (trick != null && (finishedTrick = (Trick2) trick).cards.size() == Trick2.CARDS_PER_TRICK && playerSlot == finishedTrick.getTakenBy().intValue()) {
            right = "*";
        }

        // Pads the parts so the total width is five for card text of one to three characters. For
        // example, "-" gives 2 + 1 + 2 and "10h" gives 1 + 3 + 1.
        if (left.length() == 2) {
            middle = " ".concat(middle);
        } else if (left.length() == 1) {
            right = right.concat(" ");
            middle = " ".concat(middle);
        }

        return BidViewHelper.concatThree(middle, left, right);
    }


    /////////////////////////////  Card Names  ///////////////////////////////
    /**
     * Describe a card by its rank followed by the configured suit name
     *
     * @param card card to describe
     * @return text description
     */
    public final String describeCard(Card card) {
        // The card's string with the "gdc|" prefix is sent to the wrapper's query, and the reply
        // is parsed back into a Card, so the text describes the returned card, not necessarily the
        // one passed in.
        PitchCppAiWrapper pc = new PitchCppAiWrapper();
        String query = BidViewHelper.concat("gdc|", card.toString());
        Card enhancedCard = Card.get(pc.query(query));
        // Cards in the jokers suit are told apart by rank: TWO is passed as true.
        if (enhancedCard.getSuit() == Suit.JOKERS) {
            return describeJoker(enhancedCard.getRank() == Rank.TWO);
        } else {
            Rank rank = enhancedCard.getRank();
            // Ranks above ACE are also shown as jokers, with RANK_THIRTEEN passed as true.
            if (rank.isGreaterThan(Rank.ACE)) {
                return describeJoker(rank == Rank.RANK_THIRTEEN);
            } else {
                // Requires first to be the suit-name array, indexed by the card's suit index.
                String suitName = ((String[]) first)[enhancedCard.getSuitIndex()];
                return androidx.activity.StringJoins.concat(enhancedCard.getRank().toPrettyString(), suitName);
            }
        }
    }

    public final String describeJoker(boolean isBlack) {
        // The prefix is "B" when isBlack is true and "R" otherwise, followed by the name at the
        // jokers suit index.
        String color = isBlack ? "B" : "R";
        return androidx.activity.StringJoins.concat(color, ((String[]) first)[Suit.JOKERS.getIndex()]);
    }

    //////////////////////////  Installation persistence  //////////////////////////////

    public final PersistedInstallationEntry loadInstallation() {
        // Reads the whole file in 16 KiB chunks and parses it as JSON. A missing file, read error
        // or bad JSON gives an empty object, so each field falls back to its default: null
        // strings, ATTEMPT_MIGRATION status and zero times.
        JSONObject json;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            FileInputStream fileInputStream = new FileInputStream(getInstallationFile());
            while (true) {
                try {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read >= 0) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        json = new JSONObject(byteArrayOutputStream.toString());
                        fileInputStream.close();
                        break;
                    }
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }

        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", RegistrationStatus.ATTEMPT_MIGRATION.ordinal());
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        PersistedInstallationEntry.Builder builder = PersistedInstallationEntry.builder();
        // These defaults are set first, and the setters below replace them with the parsed values.
        builder.setTokenCreationEpochInSecs(0L);
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.setExpiresInSecs(0L);
        builder.setFirebaseInstallationId(fid);
        // Status is stored as an enum ordinal, so a stored number outside values() throws
        // ArrayIndexOutOfBoundsException here.
        builder.setRegistrationStatus(RegistrationStatus.values()[status]);
        builder.setAuthToken(authToken);
        builder.setRefreshToken(refreshToken);
        builder.setTokenCreationEpochInSecs(tokenCreationEpochInSecs);
        builder.setExpiresInSecs(expiresInSecs);
        builder.setFisError(fisError);
        return builder.build();
    }


    /**
     * Acquire an exclusive lock on the generatefid.lock file, or return null on failure
     */
    public static AppActions acquireInstallationLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // Blocks until an exclusive lock on the whole file is held.
            lock = channel.lock();
            return new AppActions(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
        }
        // On failure, whatever was already acquired is released and closed before returning null.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }

        }
        return null;
    }

    /**
     * Release the lock and close its channel
     */
    public final void releaseInstallationLock() {
        // The lock is released before its channel is closed; any IOException is dropped.
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException ignored) {

        }

    }

    /**
     * Write the installation to the disk
     */
    public final void saveInstallation(PersistedInstallationEntry entry) {
        // The JSON goes to a temp file in the same directory, which is then renamed onto the
        // installation file, so the target is replaced in one step instead of being written in
        // place. JSON and IO failures are dropped without notice.
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.getFirebaseInstallationId());
            // Written as an ordinal, matching how loadInstallation reads it back through values().
            json.put("Status", entry.getRegistrationStatus().ordinal());
            json.put("AuthToken", entry.getAuthToken());
            json.put("RefreshToken", entry.getRefreshToken());
            json.put("TokenCreationEpochInSecs", entry.getTokenCreationEpochInSecs());
            json.put("ExpiresInSecs", entry.getExpiresInSecs());
            json.put("FisError", entry.getFisError());

            FirebaseApp firebaseApp = (FirebaseApp) second;
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.getApplicationContext().getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(json.toString().getBytes("UTF-8"));
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }


/////////////////////////////  Menu  ///////////////////////////////

    public final boolean onOptionsItemSelected(Activity activity, MenuItem item) {
        // Needs first to be a Context, and for settings second to be the activity class. Each
        // handled id logs an analytics event and returns true; other ids return false so the
        // caller can handle them.
        int itemId = item.getItemId();

        if (itemId == R.id.action_about) {
            Analytics.getInstance().logEvent("menu_about");
            Intent activityIntent = new Intent((Context) first, HelpActivity.class);
            Bundle extras = new Bundle();
            // HelpActivity receives the raw resource to show under HTML_RESOURCE_ID.
            extras.putInt("HTML_RESOURCE_ID", R.raw.about);
            activityIntent.putExtras(extras);
            ((Context) first).startActivity(activityIntent);
            return true;
        }

        if (itemId == R.id.action_help) {
            Analytics.getInstance().logEvent("menu_help");
            Intent activityIntent = new Intent((Context) first, HelpActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("HTML_RESOURCE_ID", R.raw.help);
            activityIntent.putExtras(extras);
            ((Context) first).startActivity(activityIntent);
            return true;
        }

        if (itemId == R.id.action_settings) {
            Analytics.getInstance().logEvent("menu_settings");
            Intent activityIntent = new Intent((Context) first, (Class<?>) second);
            ((Context) first).startActivity(activityIntent);
            return true;
        }
        if (itemId == R.id.action_exit) {
            Analytics.getInstance().logEvent("menu_exit");
            activity.finish();
            return true;
        }
        if (itemId == R.id.action_feedback) {
            Analytics.getInstance().logEvent("menu_feedback");
            Context context = (Context) first;
            Integer addressId = R.string.email_send_feedback_address;
            // The subject string resource is formatted with the app name.
            String subject = context.getString(R.string.email_send_feedback_subject, context.getString(R.string.app_name));
            String body = "";
            Resources resources = context.getResources();
            String addressee = addressId == null ? "" : resources.getString(addressId.intValue());
            // Builds a mailto URI with the encoded subject and an empty encoded body, for example
            // "mailto:<address>?subject=...&body=".
            Uri uri = Uri.parse(androidx.activity.StringJoins.concatToBuilder("mailto:", addressee, "?subject=")
                    .append(Uri.encode(subject, "UTF-8")).append("&body=").append(Uri.encode(body, "UTF-8")).toString());
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // With no activity able to take the intent, a short toast is shown instead and the
            // item still counts as handled.
            try {
                String chooserTitle = resources.getString(R.string.email_chooser_title);
                context.startActivity(Intent.createChooser(sendIntent, chooserTitle));
            } catch (ActivityNotFoundException e)
            {
                Toast.makeText(context, R.string.email_no_email_client_installed, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }


/////////////////////////////  Analytics  ///////////////////////////////

    public final void putEnum(String key, Enum<?> enu) {
        // A null enum adds nothing; otherwise its toString is stored.
        if (enu != null) putString(key, enu.toString());
    }

    public final void putString(String key, String value) {
        // keys are limited to 40 characters
        if (key.length() > 40) {
            key = key.substring(0, 40);
        }

        // Fills bundle 0 until it holds more than 24 entries, then bundle 1, then bundle 2, which
        // has no cap. The check runs before the insert, so the first two bundles end at 25 keys
        // each. A key rewritten after bundle 0 is full lands in bundle 1, leaving both entries.
        Bundle bundle = ((Bundle[]) first)[0];
        if (bundle.size() > 24) {

            bundle = ((Bundle[]) first)[1];

            if (bundle.size() > 24) {
                bundle = ((Bundle[]) first)[2];
            }
        }

        bundle.putString(key, value);
    }

    public final void putBoolean(String key, boolean val) {
        // Stored as the text "true" or "false".
        putString(key, Boolean.toString(val));
    }

}
