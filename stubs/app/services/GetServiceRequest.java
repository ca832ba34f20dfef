// Stand-in for Play services' GetServiceRequest (play-services-basement), as MultiParcelCreator
// reads it (any kind not listed) and writes it (writeInfoToParcel).
package app.services;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import app.creators.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Holds a service request's fields exactly as given: the constructor puts neither DEFAULT_SCOPES
 * nor DEFAULT_FEATURES in place of null, and the class has no CREATOR.
 */
public class GetServiceRequest {
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] defaultFeatures;
    public final Feature[] apiFeatures;
    public final boolean enabled;
    public final int level;
    public final boolean verified;
    public final String tag;

    public GetServiceRequest(int version, int serviceId, int clientVersion, String packageName,
            IBinder binder, Scope[] scopes, Bundle extras, Account account,
            Feature[] defaultFeatures, Feature[] apiFeatures, boolean enabled, int level,
            boolean verified, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.enabled = enabled;
        this.level = level;
        this.verified = verified;
        this.tag = tag;
    }
}
