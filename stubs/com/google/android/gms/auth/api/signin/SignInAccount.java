// Stand-in for Google Sign-In's SignInAccount (play-services-auth),
// as MultiParcelCreator (kind 17) reads it. Fields by SafeParcel id.
package com.google.android.gms.auth.api.signin;

public class SignInAccount {
    public final String field4;
    public final GoogleSignInAccount field7;
    public final String field8;

    public SignInAccount(String field4, GoogleSignInAccount field7, String field8) {
        this.field4 = field4;
        this.field7 = field7;
        this.field8 = field8;
    }
}
