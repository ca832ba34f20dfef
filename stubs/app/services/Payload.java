// Stand-in for Play services' ResolveAccountRequest under the second merged name MultiParcelCreator
// (kind 23) builds: the fields are payloads.Payload's.
package app.services;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Payload extends payloads.Payload {
    public Payload(int field1, Account field2, int field3, GoogleSignInAccount field4) {
        super(field1, field2, field3, field4);
    }
}
