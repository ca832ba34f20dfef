// Stand-in for Firebase Installations: only the registration states of a stored installation.
package com.google.firebase.installations.local;

public class PersistedInstallation {
    public enum RegistrationStatus {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }
}
