package app.ui;

/** When to prompt a user for an action */
public enum PromptFrequency {
    /**
     * Prompt only on request, only when the value differs, or every time.
     */
    WHEN_ASKED,
    WHEN_DIFFERENT,

    ALWAYS
}
