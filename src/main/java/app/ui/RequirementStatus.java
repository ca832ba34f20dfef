package app.ui;

/**
 * Enumerates four requirement states: obtained, not required, required, unknown.
 */
public enum RequirementStatus {
    OBTAINED,
    NOT_REQUIRED,
    REQUIRED,
    UNKNOWN
}
