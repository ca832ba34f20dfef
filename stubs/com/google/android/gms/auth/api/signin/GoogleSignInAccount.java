// Stand-in for Google Sign-In (play-services-auth): the stand-ins never create one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
