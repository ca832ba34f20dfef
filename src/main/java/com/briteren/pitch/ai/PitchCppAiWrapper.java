package com.briteren.pitch.ai;

import app.game.rules.BidOptions;

import app.pitch.GameSettings;
import pitch.SelectCardMethod;

/**
 * Each instance owns one native engine, addressed by handle on every call.
 */
public class PitchCppAiWrapper implements SelectCardMethod {
    public final long handle;
    public GameSettings rules;
    static {
        // Runs once at class initialization, before any constructor; if the library is missing,
        // class init fails with UnsatisfiedLinkError.
        System.loadLibrary("PitchEngineJava_lib");
    }

    public PitchCppAiWrapper()
    {
        handle = i();
    }

    // creates the native engine and returns its handle
    private native long i();

    public final void setup(final String gameSetup) {
        cg(handle, gameSetup);
        // The Java-side rules are replaced from go's string only after cg returns.
        rules = new BidOptions(go(handle));
    }

    private native void cg(long handle, final String gameSetup);
    private native void so(long handle, final String rulesCode);
    private native void lg(long handle, final String savedGame);
    private native void cp(long handle, final String config);
    private native void d(long handle); // delete handle

    private native String x(long handle, final String query);
    private native String go(long handle);
    private native String gts(long handle);
    private native String ggps(long handle, int player);
    private native String ggssi(long handle);
    private native void gmm(long handle, final String move);


    public final void setPlayerConfig(final String config) {
        cp(handle, config);
    }

    public final String query(final String query)
    {
        return x(handle, query);
    }

    public final String getPlayerState(int player)
    {
        return ggps(handle, player);
    }

    public final String getSessionState()
    {
        return ggssi(handle);
    }

    /**
     * The native engine is freed only here, when the wrapper is collected; keep the wrapper
     * reachable while any call is in flight.
     */
    @Override
    public final void finalize() {
        d(handle);
    }

    public final void applyMetaMove(final String move) {
        gmm(handle, move);
    }

    public final String getSavedGame() {
        return gts(handle);
    }

    public final void load(final String savedGame) {
        lg(handle, savedGame);
        // As with setup, the rules are rebuilt from the engine after loading, not taken from the
        // input string.
        this.rules = new BidOptions(go(handle));
    }
    /**
     * Sends only the code to the engine, yet keeps the given object as the rules.
     */
    public final void setState(final GameSettings rules) {
        final String code = rules.getCode();
        so(handle, code);
        this.rules = rules;
    }
}
