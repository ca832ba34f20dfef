// Stand-in for Google Sign-In (play-services-auth).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcelable;

import app.connection.GoogleSignInOptionsExtensionParcelable;
import app.parcel.MultiParcelCreator;

import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /**
     * No fields are set here, so scopes stays null, while the Play services constant requests the
     * games sign-in scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new MultiParcelCreator(16);

    // As app.parcel.MultiParcelCreator (kind 16) reads them; DEFAULT_GAMES_SIGN_IN sets none.
    public int versionCode;
    public List<Scope> scopes;
    public Account account;
    public boolean idTokenRequested;
    public boolean serverAuthCodeRequested;
    public boolean forceCodeForRefreshToken;
    public String serverClientId;
    public String hostedDomain;
    public Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions;
    public String logSessionId;

    private GoogleSignInOptions() {
    }

    public GoogleSignInOptions(int versionCode, List<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested,
            boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain,
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        this.versionCode = versionCode;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = extensions;
        this.logSessionId = logSessionId;
    }

    /** The extensions keyed by their type; none for a null list. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsByType(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> byType = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
                byType.put(extension.type, extension);
            }
        }
        return byType;
    }
}
