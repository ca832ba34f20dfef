package app.ui;

// Switch lookup table for LoginState ordinals
public abstract class SignInStateMapping {
    /**
     * Maps LoginState ordinals to case numbers 1 to 5. Unmapped slots stay 0.
     */
    public static final int[] $SwitchMap$app$ui$LoginState = new int[LoginState.values().length];

    static {
        // Each entry is guarded separately. A constant missing from LoginState at run time leaves
        // only its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$app$ui$LoginState[LoginState.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$LoginState[LoginState.PLAY_SERVICES_CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$LoginState[LoginState.PLAY_SERVICES_LOGGED_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$LoginState[LoginState.PLAY_SERVICES_LOGGED_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$LoginState[LoginState.PLAY_SERVICES_NOT_AVAILABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
