// Stand-in for Play services' ResolveAccountRequest (play-services-basement), as ParcelCreator
// reads it and MultiParcelCreator (kind 23) builds it. Fields by SafeParcel id.
package payloads;

import android.accounts.Account;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class ResolveAccountRequest {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new MultiParcelCreator(23);

    public final int field1;
    public final Account field2;
    public final int field3;
    public final GoogleSignInAccount field4;

    public ResolveAccountRequest(int field1, Account field2, int field3, GoogleSignInAccount field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
