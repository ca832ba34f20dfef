/*
 * Keeps three untyped slots whose meaning is fixed by a type number chosen at construction, and
 * serves unrelated callers: a solver row pair, ending a fragment animator, host-engine detection,
 * a signal info builder, a log-batch encoder, a creation-context source and game-services calls.
 * Each method casts the slots to what it needs, so a holder must be built for that use. The
 * game-services methods act when type is 11 and otherwise forward to the holder in first.
 */
package app.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.SpecialEffectsOperation;

import app.pitch.GameState;

import com.briteren.android.pitch.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

/**
 * Holder of up to three objects whose behaviour depends on its type number.
 */
public final class DataHolder2 implements
        platform.CancelListener,
        inject.ValueSource,
        transport.TransportHandler {
    /**
     * Selects behaviour in updateAchievement, submitWins, updateWinnerAchievement and toString;
     * the other methods ignore it and rely only on the slot contents.
     */
    public int type;
    public Object first;
    public Object second;
    public Object third;

    public DataHolder2(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DataHolder2(solver.Row row, solver.Row otherRow) {
        type = 1;
        third = row;
        second = otherRow;
    }

    /**
     * Type 2: first holds the animator that endAnimation ends, second the operation and third the
     * owner.
     */
    public DataHolder2(Object owner, Animator animator, SpecialEffectsOperation operation) {
        type = 2;
        third = owner;
        first = animator;
        second = operation;
    }

    public DataHolder2(int value) {
        type = value;
    }

    public DataHolder2(reporting.DevelopmentPlatformProvider query, int unused) {
        this(query);
        type = 8;
    }

    /**
     * Type 8 detects the host engine: a nonzero id for the resource string gives one engine name
     * with that string in second; otherwise an openable asset gives another name with no second
     * value; if neither applies, first and second stay null.
     */
    public DataHolder2(reporting.DevelopmentPlatformProvider query) {
        type = 8;
        third = query;
        int stringId = resources.ResourceLookup.getResourceId((Context) query.context, "com.google.firebase.crashlytics.unity_version", "string");

        if (stringId != 0) {
            first = "Unity";
            second = ((Context) query.context).getResources().getString(stringId);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            return;
        }

        InputStream is = null;
        if (((Context) query.context).getAssets() != null) {
            try {
                is = ((Context) query.context).getAssets().open("flutter_assets/NOTICES.Z");
                // The stream is opened only to prove the asset exists, so it is closed at once; an
                // IOException from open means the asset is absent and falls through to the null
                // result.
                if (is != null) {
                    is.close();
                }

                // the asset exists
                first = "Flutter";
                second = null;
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                return;
            } catch (IOException e) {
                // asset missing: no known engine
            }
        }

        first = null;
        second = null;
    }

    public DataHolder2(Context context, backend.BackendConfig config) {
        type = 5;
        first = context;
        second = context.getPackageName();
        third = config.data;
    }

    /**
     * Type 12 wraps another holder in first, which the game-services methods forward to; third is
     * an analytics relay built from the game state.
     */
    public DataHolder2(DataHolder2 client, GameState gameState) {
        type = 12;
        first = client;
        second = gameState;
        third = new analytics.AnalyticsRelay(gameState);
    }

    /**
     * Collects a label for each null slot and fails if any is missing, so all three must be set;
     * for example, first and third null give "Missing required properties: name address".
     */
    public final report.SignalInfo build() {
        String missing = "";
        if (((String) first) == null) {
            missing = " name";
        }
        if (((String) second) == null) {
            missing = missing + " code";
        }
        if (((Long) third) == null) {
            missing = androidx.activity.StringJoins.concat(missing, " address");
        }
        if (missing.isEmpty()) {
            return new report.SignalInfo((String) first, (String) second, (Long) third);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * first must map classes to encoders; it is passed to the context and also searched for the
     * LogBatch encoder, while second and third fill the rest of the context.
     */
    public final void encode(logs.LogBatch batch, ByteArrayOutputStream os) throws IOException {
        Map encoderMap = (Map) first;
        encoding.EncodingContext context = new encoding.EncodingContext(os, encoderMap, (Map) second, (encoders.ObjectEncoder) third);
        encoders.Encoder encoder = (encoders.ObjectEncoder) encoderMap.get(logs.LogBatch.class);
        if (encoder == null) {
            throw new com.google.firebase.encoders.EncodingException("No encoder for " + String.valueOf(logs.LogBatch.class));
        }
        encoder.encode(batch, context);
    }

    public final void updateAchievement(int resId) {
        // Type 11 does the work itself; any other type hands the call to the holder in first, so a
        // type 12 wrapper reaches its type 11 client.
        switch (type) {
            case 11:
                if (!isConnected()) return;

                // second is the games client here; a NullPointerException while building or
                // submitting the task is caught and the update is dropped.
                try {
                    api.ApiClient client = (games.GamesClient) second;
                    String achievementId = ((Activity) first).getString(resId);
                    tasks.TaskBuilder builder = tasks.TaskBuilder.builder();
                    builder.call = new tasks.StringTask(achievementId);
                    builder.methodKey = 6607;
                    client.submit(1, builder.build());
                } catch (NullPointerException e) {
                    // ignored
                }

                return;
        }

        ((DataHolder2) first).updateAchievement(resId);
    }

    public final void submitWins() {
        switch (type) {
            case 11:
                if (!isConnected()) {
                    return;
                }

                final String leaderboardId = ((Activity) first).getString(R.string.leaderboard_wins);

                try {
                    api.ApiClient client = (games.GamesClient) third;
                    tasks.TaskBuilder builder = tasks.TaskBuilder.builder();
                    builder.call = new com.google.android.gms.internal.ads.LeaderboardScoreCall(2, 0, 2, leaderboardId);
                    builder.methodKey = 6633;
                    // Unlike the achievement methods, the client comes from third. The pending
                    // result gets a completion listener that calls back into this holder with the
                    // leaderboard id, is tracked against the activity's lifecycle, and only then
                    // are listeners notified.
                    results.PendingResult pending = client.submit(0, builder.build());
                    Activity activity = (Activity) first;
                    listeners.ResultListener resultListener = new listeners.ResultListener(this, 4, leaderboardId);
                    results.CompletionListener completion = new results.CompletionListener(results.TaskExecutors.DEFAULT, resultListener);
                    pending.listeners.add(completion);
                    results.LifecycleTracker.forActivity(activity).track(completion);
                    pending.notifyListeners();
                } catch (NullPointerException e) {
                    // ignored
                }

                return;
        }

        ((DataHolder2) first).submitWins();
    }

    /**
     * Reads the account under the store's lock, so the check sees writes made under that lock.
     */
    public final boolean isConnected() {
        signin.SignInStore store = signin.SignInStore.getInstance((Activity) first);
        boolean connected;
        synchronized (store) {
            connected = store.account != null;
        }
        return connected;
    }

    @Override
    public final void endAnimation() {
        Animator animator = (Animator) first;
        animator.end();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString((SpecialEffectsOperation) second);
        }
    }

    public final void updateWinnerAchievement() {
        switch (type) {
            case 11:
                if (!isConnected()) return;
                try {
                    api.ApiClient client = (games.GamesClient) second;
                    String achievementId = ((Activity) first).getString(R.string.achievement_winner);
                    tasks.TaskBuilder builder = tasks.TaskBuilder.builder();
                    builder.call = new calls.IdTask(achievementId);
                    builder.methodKey = 6605;
                    client.submit(1, builder.build());
                } catch (NullPointerException e) {
                    // ignored
                }

                return;
        }

        ((DataHolder2) first).updateWinnerAchievement();
    }

    /**
     * Resolves the three providers in slot order on every call, building a new creation context
     * from a context and two time sources.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((di.InstanceProvider) first).get();
        time.TimeSource timeSource = (time.TimeSource) ((di.InstanceProvider) second).get();
        time.TimeSource otherTimeSource = (time.TimeSource) ((di.InstanceProvider) third).get();
        return new runtime.CreationContext(context, timeSource, otherTimeSource);
    }

    @Override
    public final String toString() {
        switch (type) {
            case 1:
                String s = "[ ";
                final int weightCount = 9;
                // Type 1 prints the nine weights of the variable in first and then the variable;
                // with first null the loop is skipped and the result is "[ ] null".
                if (first != null) for (int i = 0; i < weightCount; i++) {
                    s += ((solver.Variable) first).weights[i] + " ";
                }
                return s + "] " + ((solver.Variable) first);
        }

        return super.toString();
    }
}
