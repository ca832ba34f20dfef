// Stand-in for Firebase Installations: a stored installation's values and their builder.
package com.google.firebase.installations.local;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

public class PersistedInstallationEntry {
    private String fid;
    private RegistrationStatus status;
    private String authToken;
    private String refreshToken;
    private long expiresInSecs;
    private long tokenCreationEpochInSecs;
    private String fisError;

    public static Builder builder() {
        return new Builder();
    }

    public String getFirebaseInstallationId() { return fid; }
    public RegistrationStatus getRegistrationStatus() { return status; }
    public String getAuthToken() { return authToken; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresInSecs() { return expiresInSecs; }
    public long getTokenCreationEpochInSecs() { return tokenCreationEpochInSecs; }
    public String getFisError() { return fisError; }

    public static class Builder {
        private final PersistedInstallationEntry entry = new PersistedInstallationEntry();

        public Builder setFirebaseInstallationId(String value) { entry.fid = value; return this; }
        public Builder setRegistrationStatus(RegistrationStatus value) { entry.status = value; return this; }
        public Builder setAuthToken(String value) { entry.authToken = value; return this; }
        public Builder setRefreshToken(String value) { entry.refreshToken = value; return this; }
        public Builder setExpiresInSecs(long value) { entry.expiresInSecs = value; return this; }
        public Builder setTokenCreationEpochInSecs(long value) { entry.tokenCreationEpochInSecs = value; return this; }
        public Builder setFisError(String value) { entry.fisError = value; return this; }

        /**
         * build() returns the same entry that the setters fill, so a setter called after build()
         * changes an entry already handed out; the library's AutoValue builder makes a new
         * immutable entry on each build().
         */
        public PersistedInstallationEntry build() {
            return entry;
        }
    }
}
