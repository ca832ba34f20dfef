/*
 * Bundles many unrelated callbacks into one class. Each instance holds a kind code and a target
 * object; each interface method casts the target to the type its branch needs and, where it
 * switches on kind, picks its behaviour by that code. The branches batch game moves into history
 * and detect trick and game ends, pace computer players' moves and hand them to the UI, post
 * compressed JSON uploads over HTTP, run event-store queries inside transactions, build a
 * preference summary and finish crash-report tasks. Kind and target must be paired to suit the
 * method that will be called, because a mismatch only shows up as a ClassCastException at call
 * time.
 */
package app.input;

import actions.EventConsumer;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.preference.Preference;

import app.cards.MoveListener;
import app.cards.PassDialogController;
import app.pitch.GameAction;
import app.pitch.AiPlayer;
import app.pitch.GameHistory;
import app.game.GameObserver;
import app.ui.GameSettings;
import app.ui.MoveTask;
import app.ui.TrickAnimationWaiter;

import backend.UploadBackend;
import backend.UploadRequest;
import backend.UploadResponse;

import builders.IndexedFactory;

import bus.EventBus;

import cards.bridge.CardCollection;
import cards.bridge.Seat;

import clock.Clock;

import codec.PayloadTransformer;

import com.google.android.gms.internal.play_billing.StateText;
import com.briteren.android.cards.preferences.PlayerComputerLevelsPreference;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.cards.game.move.BidChoiceMove;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.UndoMove;

import compat.ContextsQuery;

import connector.Connector;
import connector.ConnectorHolder;

import crash.CrashReport;

import deferred.DeferredCallback;
import deferred.DeferredProvider;

import com.google.firebase.encoders.EncodingException;

import events.AutomaticClaim;
import events.GameEvent;
import events.GameOverEvent;
import events.MoveEvent;
import events.TrickCompletedEvent;

import functions.ValueFunction;

import game.GameConnection;
import game.TurnContext;

import guard.SignalListener;

import handlers.CursorHandler;

import androidx.preference.Preference.SummaryProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import match.MatchRunner;

import metrics.DroppedEventsReport;

import protocol.LogResponse;

import scheduling.EventUploader;
import scheduling.StartupScheduler;
import scheduling.WorkScheduler;

import session.SessionEvent;
import session.SessionEvents;

import signals.Signal;

import store.CleanUpQuery;
import store.CriticalSection;
import store.Metadata;
import store.SQLiteEventStore;
import store.StoreQuery;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import kotlin.text.Charsets;

import transport.TransportContext;

/** The class used to dispatch various callbacks. */
public final class DispatchingCallback
        implements SignalListener,
        CriticalSection,
        DeferredCallback,
        Continuation,
        PayloadTransformer,
        ValueFunction,
        MoveListener,
        SummaryProvider,
        EventConsumer {
    /**
     * Selects the branch in accept (19), apply (1, 8), execute (2, 3, 4), onAvailable (10) and
     * then (12), with any other value taking that method's default; onMove, onSignal and
     * provideSummary ignore it.
     */
    public final int kind;
    /**
     * Every method casts this without checking, for example to GameConnection when accept runs
     * with kind 19.
     */
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMove(CardCollection selectedCards) {
        PassDialogController controller = (PassDialogController) this.target;
        CardCollection cardCollection = controller.initialSelection;
        // Cards selected at the start cannot be deselected: if the new selection lacks any of
        // them, they are added back and the hand layout is redrawn from the merged list.
        if (!selectedCards.containsAll(cardCollection)) {
            selectedCards.addCards(cardCollection);
            ArrayList selectedList = selectedCards.toList();
            controller.handLayout.setSelectedCards(selectedList);
        } else if (controller.minSelectable == 1) {
            if (controller.minSelectable == controller.maxSelectable && !controller.handled) {
                controller.confirmSelection();
            }
        }
        // Runs on every path so the prompt matches the final selection.
        controller.updatePrompt();
    }

    @Override
    public void accept(Object obj) {
        // Kind 19 does game bookkeeping on a GameConnection; any other kind treats the target as a
        // MatchRunner that answers computer turns.
        switch (this.kind) {
            case 19:
                GameConnection connection = (GameConnection) this.target;
                GameEvent event = (GameEvent) obj;
                boolean isInstance = MoveEvent.class.isInstance(event);
                GameHistory history = connection.history;
                if (isInstance) {
                    Move move = ((MoveEvent) event).move;
                    ArrayList moveBatch = connection.moveBatch;
                    // Moves are grouped in fours; when the fourth arrives the batch is written to
                    // the history log as one line of their string forms joined by "|", and an undo
                    // anywhere in the batch drops the saved undo state.
                    moveBatch.add(move);
                    if (moveBatch.size() == 4) {
                        ArrayList<String> entries = new ArrayList<>();
                        Iterator it = moveBatch.iterator();
                        while (it.hasNext()) {
                            Move batched = (Move) it.next();
                            entries.add(batched.toString());
                            if (UndoMove.class.isInstance(batched)) {
                                history.undoState = null;
                            }
                        }
                        String line = String.join("|", entries);
                        history.log.append(line);
                        history.pendingMoves.clear();
                        moveBatch.clear();
                    }
                    // moveCount runs separately from the batch, so the fourth, eighth and each
                    // later multiple of four posts a TrickCompletedEvent; for example a count of 8
                    // gives 8 % 4 == 0.
                    int count = connection.moveCount + 1;
                    connection.moveCount = count;
                    if (count % 4 == 0) {
                        connection.eventBus.post(new TrickCompletedEvent());
                    }
                } else if (TrickCompletedEvent.class.isInstance(event)) {
                    // After moving to the next trick, the history state at index 0 is checked, and
                    // an endGame action posts GameOverEvent.
                    connection.nextTrick();
                    if (history.stateAt(0).action == GameAction.endGame) {
                        connection.eventBus.post(new GameOverEvent());
                    }
                }
                return;
            default:
                MatchRunner runner = (MatchRunner) this.target;
                GameEvent request = (GameEvent) obj;
                // Only AutomaticClaim events are handled here; any other event is ignored.
                if (AutomaticClaim.class.isInstance(request)) {
                    AutomaticClaim automaticClaim = (AutomaticClaim) request;
                    int playerIndex = automaticClaim.player;
                    TurnContext turnContext = automaticClaim.context;
                    GameObserver viewer = runner.viewers[playerIndex];
                    // When a viewer watches this seat, its UI start step is posted and the request
                    // time stamped before the computer chooses, so choosing time counts toward the
                    // pacing delay below.
                    if (viewer != null) {
                        TrickAnimationWaiter waiter = (TrickAnimationWaiter) viewer;
                        androidx.activity.PostedStep startTask = new androidx.activity.PostedStep(17, waiter);
                        waiter.activity.runOnUiThread(startTask);
                        waiter.requestTime = System.currentTimeMillis();
                    }
                    // The player at the claimed seat is cast to AiPlayer and asked for a move from
                    // the turn's state.
                    Move chosenMove =
                            ((AiPlayer) runner.players.get(playerIndex))
                                    .chooseMove(playerIndex, turnContext.state);
                    EventBus eventBus = runner.connection.eventBus;
                    if (viewer != null) {
                        TrickAnimationWaiter waiter = (TrickAnimationWaiter) viewer;
                        // A fresh latch for each move lets this thread block below until that
                        // latch is counted down.
                        waiter.moveLatch = new CountDownLatch(1);
                        // Only card plays and bids are paced; other moves go to the UI with no
                        // pause.
                        if (chosenMove.isPlayCard()
                                || (chosenMove instanceof BidChoiceMove)
                                || (chosenMove instanceof BidMove)) {
                            long elapsed = System.currentTimeMillis() - waiter.requestTime;
                            GameSettings settings = PitchApplication.settings;
                            // The stored preference is an index 0 to 5 into this table of
                            // milliseconds; with nothing stored the minimum is 0.
                            long[] thinkTimes = new long[] {0L, 250L, 500L, 1000L, 2000L, 4000L};
                            SharedPreferences sharedPreferences = settings.prefs;
                            long minThinkTime =
                                    sharedPreferences.contains("minComputerThinkTime")
                                            ? thinkTimes[sharedPreferences.getInt("minComputerThinkTime", 0)]
                                            : 0L;
                            long thinkLeft = minThinkTime - elapsed;
                            long thinkWait = Math.max(thinkLeft, 0L);
                            long averageLeft = TrickAnimationWaiter.averageDelay - elapsed;
                            long averageWait = Math.max(averageLeft, 0L);
                            // The pause tops the elapsed time up to the larger of the minimum
                            // think time and the running average. Example: minimum 1000 ms,
                            // average 400 ms and elapsed 300 ms give waits of 700 and 100, so it
                            // sleeps 700 ms; a wait of 10 ms or less is skipped.
                            long wait = Math.max(thinkWait, averageWait);
                            if (wait > 10) {
                                try {
                                    Thread.sleep(wait);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The shared running average rises fast and falls slowly, weighting an
                            // elapsed time above it by 0.7 and one below it by 0.3. Example:
                            // average 400 with elapsed 1000 gives 820, with elapsed 100 gives 310.
                            // Elapsed is taken before the sleep, so the pause never feeds the
                            // average.
                            if (elapsed > TrickAnimationWaiter.averageDelay) {
                                TrickAnimationWaiter.averageDelay =
                                        (long)
                                                (((double) elapsed * 0.7d)
                                                        + ((double) TrickAnimationWaiter.averageDelay * 0.3d));
                            } else {
                                TrickAnimationWaiter.averageDelay =
                                        (long)
                                                (((double) elapsed * 0.3d)
                                                                + ((double) TrickAnimationWaiter.averageDelay
                                                                        * 0.7d)
                                                        + 0.0d);
                            }
                        }
                        MoveTask moveTask = new MoveTask(waiter, chosenMove, 0);
                        waiter.activity.runOnUiThread(moveTask);
                        try {
                            // Blocks the calling thread until the latch is counted down; an
                            // interrupt ends the wait silently and the move is still posted.
                            waiter.moveLatch.await();
                        } catch (InterruptedException interruptedException) {
                        }
                    }
                    // Posted whether or not a viewer exists, so seats without one advance without
                    // waiting.
                    eventBus.post(new MoveEvent(chosenMove));
                }
                return;
        }
    }

    @Override
    public final Object apply(Object input) {
        // The try covers every branch so that checked exceptions, such as IOException from the
        // connection, leave through rethrow unchanged even though apply declares none.
        try {
            switch (this.kind) {
                case 1: {
                    UploadBackend backend = (UploadBackend) this.target;
                    UploadRequest request = (UploadRequest) input;
                    URL url = request.url;
                    if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), Log.INFO)) {
                        String.format("Making request to: %s", url);
                    }
                    // Opened for a POST with a 30 s connect timeout, the backend's read timeout
                    // and automatic redirects off, so a 3xx reply comes back to the caller instead
                    // of being followed.
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty(
                            "User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The backend's encoder writes the body straight into a gzip stream, and
                    // closing it writes the gzip trailer before the response code is read. The
                    // catches below cover only opening the output stream and writing the body: an
                    // unreachable host becomes status 500 and an encoding or other I/O failure
                    // becomes 400, both with no wait.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(
                                request.body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        // The server could not be reached.
                        Log.isLoggable("TRuntime.".concat("CctTransportBackend"), Log.ERROR);
                        return new UploadResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        // The request body could not be written.
                        Log.isLoggable("TRuntime.".concat("CctTransportBackend"), Log.ERROR);
                        return new UploadResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    Integer code = responseCode;
                    if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), Log.INFO)) {
                        String.format("Status Code: %d", code);
                    }
                    StateText.logDebug(connection.getHeaderField("Content-Type"), "CctTransportBackend",
                            "Content-Type: %s");
                    StateText.logDebug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // Only 301, 302 and 307 count as redirects; 200 is parsed, and any other
                    // status, 308 included, is returned with no redirect URL and a zero wait.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new UploadResponse(responseCode, null, 0L);
                        }
                        // The reply is decompressed only when the server labels it gzip, and its
                        // nextRequestWaitMillis becomes the wait given to the caller.
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream stream =
                                        "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                                ? new GZIPInputStream(inputStream)
                                                : inputStream) {
                            long nextRequestWaitMillis =
                                    LogResponse.parse(new BufferedReader(new InputStreamReader(stream)))
                                            .nextRequestWaitMillis;
                            return new UploadResponse(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    // Redirects carry the new location.
                    String headerField = connection.getHeaderField("Location");
                    return new UploadResponse(responseCode, new URL(headerField), 0L);
                }
                case 8: {
                    // Groups cursor rows by the id in column 0 into the target map, creating each
                    // set the first time an id appears and adding a Metadata built from columns 1
                    // and 2; the cursor is read to its end and the result lives in the map, so
                    // null is returned.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default: {
                    // Any other kind encodes a SessionEvent to text and returns that text as
                    // bytes.
                    SessionEvent sessionEvent = (SessionEvent) input;
                    String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                    // The encoded text is turned into bytes with Charsets.UTF_8.
                    byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onSignal(Signal signal) {
        // The signal is unused; the target Runnable runs on whatever thread delivers the signal.
        Runnable runnable = (Runnable) this.target;
        runnable.run();
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 2:
                SQLiteEventStore cleanUpStore = (SQLiteEventStore) this.target;
                // Events older than the clock time minus maxEventAge are removed in one
                // transaction and their count returned; for example time 1,000,000 with
                // maxEventAge 600,000 gives cutoff 400,000.
                long cutoff =
                        ((Clock) cleanUpStore.clock).getTime() - cleanUpStore.config.maxEventAge;
                Integer removedCount =
                        (Integer) cleanUpStore.inTransaction(new CleanUpQuery(cleanUpStore, cutoff));
                return removedCount.intValue();
            case 3:
                SQLiteEventStore uploaderStore =
                        (SQLiteEventStore) ((EventUploader) this.target).eventStore;
                // Runs StoreQuery in a transaction on the uploader's store for its effects only;
                // nothing is returned.
                StoreQuery storeQuery = new StoreQuery(uploaderStore, 0);
                uploaderStore.inTransaction(storeQuery);
                return null;
            case 4:
                SQLiteEventStore droppedEventStore = (SQLiteEventStore) this.target;
                IndexedFactory factory = new IndexedFactory(11);
                HashMap aggregatedCountsMap = new HashMap();
                SQLiteDatabase db = droppedEventStore.getDatabase();
                // The dropped-event rows are read and aggregated by the handler inside a
                // transaction that is marked successful only after the report is built, so an
                // exception leaves it unmarked and endTransaction in finally rolls it back.
                db.beginTransaction();
                try {
                    String queryStr = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
                    Cursor cursor = db.rawQuery(queryStr, new String[0]);
                    CursorHandler handler = new CursorHandler(droppedEventStore, aggregatedCountsMap, factory, 5);
                    DroppedEventsReport report =
                            (DroppedEventsReport) SQLiteEventStore.withCursor(cursor, handler);
                    db.setTransactionSuccessful();
                    return report;
                } finally {
                    db.endTransaction();
                }
            default:
                StartupScheduler scheduler = (StartupScheduler) this.target;
                SQLiteEventStore schedulerStore =
                        (SQLiteEventStore) scheduler.eventStore;
                // Any other kind loads the stored transport contexts in a transaction and
                // schedules each one on the work scheduler with the same arguments, 1 and false.
                ContextsQuery contextsQuery = new ContextsQuery(9);
                Object contexts = schedulerStore.inTransaction(contextsQuery);
                Iterable pending = (Iterable) contexts;
                Iterator it = pending.iterator();
                while (it.hasNext()) {
                    TransportContext context = (TransportContext) it.next();
                    WorkScheduler workScheduler = (WorkScheduler) scheduler.workScheduler;
                    workScheduler.schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        PlayerComputerLevelsPreference playerComputerLevelsPreference =
                (PlayerComputerLevelsPreference) this.target;
        // The persisted value is a comma-separated list of levels, one per seat, read in North,
        // East, South, West order for the mixed summary below.
        String value = playerComputerLevelsPreference.getPersistedValue("");
        String[] valueArray = value.split(",");
        boolean sameLevel = true;
        // Compares each entry with the first; a single entry, or all equal entries, leave
        // sameLevel true.
        for (int i = 1; i < valueArray.length; i++) {
            if (!valueArray[0].equals(valueArray[i])) {
                sameLevel = false;
                break;
            }
        }
        if (sameLevel) {
            // When every seat has the same level, the summary is that level's entry, found by
            // reading the value as a 1-based number: "2,2,2,2" picks index 1.
            return (CharSequence)
                    playerComputerLevelsPreference.levelEntries.get(
                            Integer.valueOf(value.split(",")[0]).intValue() - 1);
        }
        ArrayList namedLevels = new ArrayList();
        if (!value.isEmpty()) {
            // In the mixed case each value is looked up by its position in levelValues instead,
            // and the four names fill the summary string, so the list needs at least four entries.
            for (String levelValue : value.split(",")) {
                String levelName =
                        (String)
                                playerComputerLevelsPreference.levelEntries.get(
                                        playerComputerLevelsPreference.levelValues.indexOf(
                                                levelValue));
                namedLevels.add(levelName);
            }
        }
        String summary =
                playerComputerLevelsPreference.getContext().getString(
                        R.string.custom_level_dialog_preference_summary,
                        playerComputerLevelsPreference.playerNames.get(Seat.NORTH),
                        namedLevels.get(0),
                        playerComputerLevelsPreference.playerNames.get(Seat.EAST),
                        namedLevels.get(1),
                        playerComputerLevelsPreference.playerNames.get(Seat.SOUTH),
                        namedLevels.get(2),
                        playerComputerLevelsPreference.playerNames.get(Seat.WEST),
                        namedLevels.get(3));
        return summary;
    }

    @Override
    public final void onAvailable(DeferredProvider provider) {
        switch (this.kind) {
            case 10:
                // When the deferred connector becomes available it is stored in the holder's
                // reference, replacing any earlier value.
                ConnectorHolder holder = (ConnectorHolder) this.target;
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                Connector connector = (Connector) provider.get();
                holder.reference.set(connector);
                return;
            default:
                androidx.activity.StringJoins.outlinedCheck(provider.get());
                throw null;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 12:
                boolean success = true;
                // A successful task yields a crash report whose file is deleted; true is returned
                // whether or not the delete works, and a failed task returns false.
                if (task.isSuccessful()) {
                    CrashReport report = (CrashReport) task.getResult();
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    File file = report.file;
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    } else {
                        file.getPath();
                    }
                    return success;
                }
                task.getException();
                return false;
            default:
                // Any other kind releases one count of the target latch so a waiting thread can go
                // on; the task's result is ignored.
                CountDownLatch latch = (CountDownLatch) this.target;
                latch.countDown();
                return null;
        }
    }

    /** Rethrows checked exceptions that the implemented interfaces do not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the compiler accepts throwing any
        // Throwable here, and the RuntimeException return type lets callers write throw
        // rethrow(...) so the compiler sees that branch end.
        throw (T) thrown;
    }
}
