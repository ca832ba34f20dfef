/*
 * Rebuilds objects of one of twenty-nine fixed parcelable types from an Android Parcel, or a
 * GetServiceRequest for any other type number, with the type picked once by the int given to the
 * constructor. Every branch of createFromParcel except the BinderWrapper one follows the same
 * path: get an end position from SafeParcelReader.validateObjectHeader, loop reading one header
 * int per field, route the field id to a typed reader call or skip it, pass the end position to
 * ensureAtEnd, then build the object from the collected locals. newArray allocates arrays under
 * the same numbering, and writeInfoToParcel writes a GetServiceRequest in the field layout that
 * the default branch reads back. The only state is the final type field, so calls on one instance
 * do not affect each other.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.internal.play_billing.StateText;

import java.util.ArrayList;

import app.connection.GoogleSignInOptionsExtensionParcelable;
import app.creators.ConnectionResult;
import app.creators.Feature;
import app.endpoints.AdLauncherIntentInfoParcel;
import app.entries.TextEntry;
import app.rendering.RenderOptions;
import app.safeparcel.SafeParcelReader;
import app.services.ConnectionTelemetryConfiguration;
import app.services.GetServiceRequest;
import app.services.MethodInvocation;
import app.services.Response;
import app.services.RootTelemetryConfiguration;
import app.services.TelemetryData;
import app.toggles.VersionInfoParcel;
import app.tokens.TokenPair;
import app.tokens.TokenValue;
import app.values.CountedValue;

import payloads.ResolveAccountRequest;
import payloads.ResolveAccountResponse;

/**
 * Creator shared by several parcelable types; {@link #type} selects which one is read.
 */
public final class MultiParcelCreator implements Parcelable.Creator {

    /**
     * Chosen once at construction and never changed. createFromParcel and newArray both branch on
     * it, so one instance always reads and allocates the same type. A value missing from both
     * switches, including a negative one, falls to the GetServiceRequest branch.
     */
    public final int type;

    /**
     * Any int is accepted with no range check, so an unlisted number quietly gives a
     * GetServiceRequest creator.
     */
    public MultiParcelCreator(int type) {
        // Being final and set only here, type cannot be changed later, so reading two different
        // types needs two instances, one per type number.
        this.type = type;
    }

    /**
     * Reads from the parcel's current position. Every field is optional: a field that never
     * appears leaves its local at the starting value, so the constructor receives 0, false, null
     * or the branch's stated default. A field id seen twice keeps the value read last, because
     * each case just reassigns its local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The branch depends only on type, never on the parcel's contents, so a parcel written for
        // one type but handed to a creator of another number is parsed against the wrong field
        // table.
        switch (type) {
            case 0: {
                // The returned end position bounds the field loop and is handed to ensureAtEnd
                // afterwards; every branch except 26 gets its end position this same way before
                // reading any field.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // These starting values are what the AdRequestParcel constructor gets for any
                // field absent from the parcel; for example id1 stays 0 and every list and Bundle
                // stays null.
                int id1 = 0;
                long ts1 = 0;
                int mode = 0;
                ArrayList<String> sources = null;
                int trigger = 0;
                boolean wait = false;
                int dist = 0;
                boolean accurate = false;
                boolean enabled = false;
                String model = null;
                ClientInfo client = null;
                Location spoof = null;
                String tag = null;
                Bundle extras = null;
                Bundle meta = null;
                Bundle secondaryExtras = null;
                ArrayList<String> uids = null;
                String attr = null;
                String msg = null;
                ContextInfo ctx = null;
                String cfg = null;
                ArrayList<String> clients = null;
                String rec = null;
                int q1 = 0, q2 = 0;
                long start = 0;

                // The loop ends only once dataPosition reaches end, so each reader call, and
                // skipUnknownField, has to move the position past its field; a call that left it
                // in place would make the next iteration read the same bytes again.
                while (parcel.dataPosition() < end) {
                    // Each field begins with one int. The switch below uses only part of it as the
                    // field id, while the whole int is passed on to the reader call for that
                    // field.
                    int id = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the int as an unsigned value from 0
                    // to 65535, so the upper 16 bits never affect which case runs; for example
                    // 0x00050003 and 0x00000003 both select case 3.
                    switch ((char) id) {
                        case 1: id1 = SafeParcelReader.readInt(parcel, id); break;
                        case 2: ts1 = SafeParcelReader.readLong(parcel, id); break;
                        // The locals were declared in a different order from the field ids, so
                        // extras at id 3 sits among the Bundle locals; what ties each id to its
                        // local is the case label alone.
                        case 3: extras = SafeParcelReader.createBundle(parcel, id); break;
                        case 4: mode = SafeParcelReader.readInt(parcel, id); break;
                        case 5: sources = SafeParcelReader.createStringList(parcel, id); break;
                        case 6: wait = SafeParcelReader.readBoolean(parcel, id); break;
                        case 7: trigger = SafeParcelReader.readInt(parcel, id); break;
                        // '\b' is char 8, so this is field 8; the other char literals in these
                        // switches follow the same rule, with '\t' as 9, '\n' as 10, '\f' as 12
                        // and '\r' as 13.
                        case '\b': accurate = SafeParcelReader.readBoolean(parcel, id); break;
                        case '\t': tag = SafeParcelReader.createString(parcel, id); break;
                        // Nested objects are built by the CREATOR passed in and then cast to the
                        // local's type, so ClientInfo.CREATOR has to produce a ClientInfo or the
                        // cast throws ClassCastException.
                        case '\n': client = (ClientInfo) SafeParcelReader.createParcelable(parcel, id, ClientInfo.CREATOR); break;
                        // Location is a platform type, so this nested field is rebuilt by the
                        // framework's own Location.CREATOR.
                        case 11: spoof = (Location) SafeParcelReader.createParcelable(parcel, id, Location.CREATOR); break;
                        case '\f': model = SafeParcelReader.createString(parcel, id); break;
                        case '\r': meta = SafeParcelReader.createBundle(parcel, id); break;
                        case 14: secondaryExtras = SafeParcelReader.createBundle(parcel, id); break;
                        case 15: uids = SafeParcelReader.createStringList(parcel, id); break;
                        case 16: attr = SafeParcelReader.createString(parcel, id); break;
                        case 17: msg = SafeParcelReader.createString(parcel, id); break;
                        case 18: enabled = SafeParcelReader.readBoolean(parcel, id); break;
                        case 19: ctx = (ContextInfo) SafeParcelReader.createParcelable(parcel, id, ContextInfo.CREATOR); break;
                        case 20: dist = SafeParcelReader.readInt(parcel, id); break;
                        case 21: cfg = SafeParcelReader.createString(parcel, id); break;
                        case 22: clients = SafeParcelReader.createStringList(parcel, id); break;
                        case 23: q1 = SafeParcelReader.readInt(parcel, id); break;
                        case 24: rec = SafeParcelReader.createString(parcel, id); break;
                        case 25: q2 = SafeParcelReader.readInt(parcel, id); break;
                        case 26: start = SafeParcelReader.readLong(parcel, id); break;
                        // Any id without a case, such as 0 or anything above 26 in this branch, is
                        // skipped instead of rejected, so a parcel carrying extra fields still
                        // decodes into the known ones.
                        default: SafeParcelReader.skipUnknownField(parcel, id); break;
                    }
                }
                // ensureAtEnd gets the same end value the loop used and runs only after the last
                // field has been consumed; each branch calls it before constructing its object, so
                // the object is built only after this call returns.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow field-id order 1 to 26, not the order the locals were
                // declared in, so the position of each value in this call matches its field id;
                // the later branches keep the same pattern unless noted.
                return new AdRequestParcel(id1, ts1, extras, mode, sources, wait, trigger, accurate, tag, client, spoof, model, meta,
                        secondaryExtras, uids, attr, msg, enabled, ctx, dist, cfg,
                        clients, q1, rec, q2, start);
            }
            // There is no case 1 in this branch: field ids start at 2, and a field 1 in the parcel
            // is passed to skipUnknownField like any other unknown id.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String acc = null;
                int v1 = 0, v2 = 0, v3 = 0, count = 0;
                boolean partialLink = false;
                // The eight booleans for fields 9 to 16 are declared together and set false in one
                // chained assignment, which gives the same defaults as separate initialisers.
                boolean v5, v6, v7, v8, v9, v10, v11, v12;
                v5 = v6 = v7 = v8 = v9 = v10 = v11 = v12 = false;
                AdSizeParcel[] entries = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: acc = SafeParcelReader.createString(parcel, key); break;
                        case 3: v1 = SafeParcelReader.readInt(parcel, key); break;
                        case 4: v2 = SafeParcelReader.readInt(parcel, key); break;
                        case 5: partialLink = SafeParcelReader.readBoolean(parcel, key); break;
                        case 6: v3 = SafeParcelReader.readInt(parcel, key); break;
                        case 7: count = SafeParcelReader.readInt(parcel, key); break;
                        // Field 8 holds an array of AdSizeParcel, the same type this branch
                        // returns, so one object can carry nested size entries, each built through
                        // AdSizeParcel.CREATOR. When field 8 is absent, entries stays null rather
                        // than becoming an empty array.
                        case '\b': entries = (AdSizeParcel[]) SafeParcelReader.createTypedArray(parcel, key, AdSizeParcel.CREATOR); break;
                        case '\t': v5 = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\n': v6 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 11: v7 = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\f': v8 = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\r': v9 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 14: v10 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 15: v11 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 16: v12 = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // count at field 7 and entries at field 8 are read independently and both passed
                // on exactly as read.
                return new AdSizeParcel(acc, v1, v2, partialLink, v3, count, entries, v5, v6, v7, v8, v9, v10, v11, v12);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int n1 = 0, n2 = 0;
                long lval = 0;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: n1 = SafeParcelReader.readInt(parcel, key); break;
                        case 2: n2 = SafeParcelReader.readInt(parcel, key); break;
                        case 3: str = SafeParcelReader.createString(parcel, key); break;
                        case 4: lval = SafeParcelReader.readLong(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The ItemValue constructor takes n1, n2, lval, str, which is field ids 1, 2, 4,
                // 3; the long at id 4 comes before the string at id 3, so here the argument order
                // differs from the id order.
                return new ItemValue(n1, n2, lval, str);
            }
            // Field 3 nests an AdErrorParcel while fields 1 and 5 to 8 are plain strings and field
            // 2 a long; the arguments go to ActionRequest in id order 1 to 8.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null, source = null, target = null, label = null, note = null;
                long time = 0;
                AdErrorParcel ref = null;
                Bundle params = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: name = SafeParcelReader.createString(parcel, key); break;
                        case 2: time = SafeParcelReader.readLong(parcel, key); break;
                        case 3: ref = (AdErrorParcel) SafeParcelReader.createParcelable(parcel, key, AdErrorParcel.CREATOR); break;
                        // params stays null when field 4 is missing, since createBundle is only
                        // reached when that id appears.
                        case 4: params = SafeParcelReader.createBundle(parcel, key); break;
                        case 5: source = SafeParcelReader.createString(parcel, key); break;
                        case 6: target = SafeParcelReader.createString(parcel, key); break;
                        case 7: label = SafeParcelReader.createString(parcel, key); break;
                        case '\b': note = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActionRequest(name, time, ref, params, source, target, label, note);
            }
            // A single-field type handled with an if instead of a switch: id 2 fills val and every
            // other id, including 1, is skipped, so a parcel without id 2 yields IntegerHolder(0).
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int val = 0;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    // The same char cast applies here, so a header whose low 16 bits are 2 matches
                    // whatever its upper bits hold.
                    if ((char) key == 2) {
                        val = SafeParcelReader.readInt(parcel, key);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, key);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntegerHolder(val);
            }
            // Three optional strings at ids 1 to 3, each left null if absent, passed to TextEntry
            // in id order.
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null, second = null, third = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: first = SafeParcelReader.createString(parcel, key); break;
                        case 2: second = SafeParcelReader.createString(parcel, key); break;
                        case 3: third = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TextEntry(first, second, third);
            }
            // Field ids 2 to 11 map to seven strings, an Intent, an IBinder and a boolean, passed
            // in id order; there is no field 1.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String u1 = null, u2 = null, u3 = null, u4 = null, u5 = null;
                String u6 = null, u7 = null;
                Intent intent = null;
                IBinder ib = null;
                boolean toggle = false;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: u1 = SafeParcelReader.createString(parcel, key); break;
                        case 3: u2 = SafeParcelReader.createString(parcel, key); break;
                        case 4: u3 = SafeParcelReader.createString(parcel, key); break;
                        case 5: u4 = SafeParcelReader.createString(parcel, key); break;
                        case 6: u5 = SafeParcelReader.createString(parcel, key); break;
                        case 7: u6 = SafeParcelReader.createString(parcel, key); break;
                        case '\b': u7 = SafeParcelReader.createString(parcel, key); break;
                        case '\t': intent = (Intent) SafeParcelReader.createParcelable(parcel, key, Intent.CREATOR); break;
                        // Binder fields are read with readIBinder and take no CREATOR, unlike the
                        // Intent above, which is rebuilt through Intent.CREATOR.
                        case '\n': ib = SafeParcelReader.readIBinder(parcel, key); break;
                        case 11: toggle = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AdLauncherIntentInfoParcel(u1, u2, u3, u4, u5, u6, u7, intent, ib, toggle);
            }
            // Ids 15 and 20 to 23 have no case, so they are skipped if present; the remaining 23
            // ids go to AdOverlayInfoParcel in ascending order, from the nested
            // AdLauncherIntentInfoParcel at id 2 to visible at id 29.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                AdLauncherIntentInfoParcel endpoint = null;
                IBinder b1 = null, b2i = null, b3 = null, b4 = null, b5 = null;
                String u8 = null, u9 = null, u10 = null, u11 = null, u12 = null, u13 = null, u14 = null;
                IBinder b6 = null, b7 = null, b8 = null, b9 = null;
                boolean tog = false, visible = false;
                int a1 = 0, a2 = 0;
                VersionInfoParcel state = null;
                RenderOptions render = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: endpoint = (AdLauncherIntentInfoParcel) SafeParcelReader.createParcelable(parcel, key, AdLauncherIntentInfoParcel.CREATOR); break;
                        case 3: b1 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 4: b2i = SafeParcelReader.readIBinder(parcel, key); break;
                        case 5: b3 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 6: b4 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 7: u8 = SafeParcelReader.createString(parcel, key); break;
                        case '\b': tog = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\t': u9 = SafeParcelReader.createString(parcel, key); break;
                        case '\n': b5 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 11: a1 = SafeParcelReader.readInt(parcel, key); break;
                        case '\f': a2 = SafeParcelReader.readInt(parcel, key); break;
                        case '\r': u10 = SafeParcelReader.createString(parcel, key); break;
                        // Fields 14 and 17 are nested VersionInfoParcel and RenderOptions objects;
                        // both types are also produced by this class, under type numbers 8 and 10.
                        case 14: state = (VersionInfoParcel) SafeParcelReader.createParcelable(parcel, key, VersionInfoParcel.CREATOR); break;
                        case 16: u11 = SafeParcelReader.createString(parcel, key); break;
                        case 17: render = (RenderOptions) SafeParcelReader.createParcelable(parcel, key, RenderOptions.CREATOR); break;
                        case 18: b6 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 19: u12 = SafeParcelReader.createString(parcel, key); break;
                        case 24: u13 = SafeParcelReader.createString(parcel, key); break;
                        case 25: u14 = SafeParcelReader.createString(parcel, key); break;
                        case 26: b7 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 27: b8 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 28: b9 = SafeParcelReader.readIBinder(parcel, key); break;
                        case 29: visible = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AdOverlayInfoParcel(endpoint, b1, b2i, b3, b4, u8, tog, u9, b5, a1, a2, u10, state, u11, render, b6, u12,
                        u13, u14, b7, b8, b9, visible);
            }
            // Five fields at ids 2 to 6, passed to VersionInfoParcel in id order; both ints
            // default to 0 and both booleans to false.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String label = null;
                int id2 = 0, cls = 0;
                boolean flag1 = false, flag2 = false;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: label = SafeParcelReader.createString(parcel, key); break;
                        case 3: id2 = SafeParcelReader.readInt(parcel, key); break;
                        case 4: cls = SafeParcelReader.readInt(parcel, key); break;
                        case 5: flag1 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 6: flag2 = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new VersionInfoParcel(label, id2, cls, flag1, flag2);
            }
            // A string at id 1 and an int at id 2; absent fields give CountedValue(null, 0).
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id5 = null;
                int count = 0;

                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: id5 = SafeParcelReader.createString(parcel, key); break;
                        case 2: count = SafeParcelReader.readInt(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CountedValue(id5, count);
            }
            // Ids 2 to 10 are passed in id order, so alpha, the float at id 6, comes fifth in the
            // RenderOptions call; with field 6 absent alpha stays 0f.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                float alpha = 0f;
                String label1 = null;
                boolean b1r = false, b2r = false, b3r = false;
                int d = 0;
                boolean j1 = false, j2 = false, j3 = false;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: b1r = SafeParcelReader.readBoolean(parcel, key); break;
                        case 3: b2r = SafeParcelReader.readBoolean(parcel, key); break;
                        case 4: label1 = SafeParcelReader.createString(parcel, key); break;
                        case 5: b3r = SafeParcelReader.readBoolean(parcel, key); break;
                        // The float is read directly from the parcel: checkFieldSize is given 4,
                        // the byte size of a float, and runs before readFloat, so the size is
                        // checked before any data of the field is taken.
                        case 6: SafeParcelReader.checkFieldSize(parcel, key, 4); alpha = parcel.readFloat(); break;
                        case 7: d = SafeParcelReader.readInt(parcel, key); break;
                        case '\b': j1 = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\t': j2 = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\n': j3 = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RenderOptions(b1r, b2r, label1, b3r, alpha, d, j1, j2, j3);
            }
            // Two strings at ids 1 and 2; absent fields give TokenPair(null, null).
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id6 = null, val1 = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: id6 = SafeParcelReader.createString(parcel, key); break;
                        case 2: val1 = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenPair(id6, val1);
            }
            // A string at id 1 and an int at id 2, giving TokenValue(null, 0) when both are
            // absent.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String idx = null;
                int prio = 0;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: idx = SafeParcelReader.createString(parcel, key); break;
                        case 2: prio = SafeParcelReader.readInt(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenValue(idx, prio);
            }
            // Two ints and a Bundle at ids 1 to 3. This type is also what branch 16 reads as the
            // elements of its field 9 list, through
            // GoogleSignInOptionsExtensionParcelable.CREATOR.
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int clientId = 0, extraFlags = 0;
                Bundle dataBundle = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: clientId = SafeParcelReader.readInt(parcel, key); break;
                        case 2: extraFlags = SafeParcelReader.readInt(parcel, key); break;
                        case 3: dataBundle = SafeParcelReader.createBundle(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(clientId, extraFlags, dataBundle);
            }
            // Only ids 2 and 5 are read; 1, 3 and 4 are skipped if present, and a missing id 5
            // leaves options null for SignInConfiguration.
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String optKey = null;
                GoogleSignInOptions options = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 2: optKey = SafeParcelReader.createString(parcel, key); break;
                        case 5: options = (GoogleSignInOptions) SafeParcelReader.createParcelable(parcel, key, GoogleSignInOptions.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SignInConfiguration(optKey, options);
            }
            // Twelve fields at ids 1 to 12, passed in id order. Field 6 rebuilds the avatar Uri
            // through Uri.CREATOR and field 10 builds a list of Scope, each element read by
            // Scope.CREATOR.
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int id7 = 0;
                String idAcc = null, displayName = null, firstName = null, surname = null;
                String tokenId = null, emailAddr = null, idToken = null, altName = null;
                Uri avatar = null;
                long expiry = 0;
                ArrayList<Scope> grantedScopes = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: id7 = SafeParcelReader.readInt(parcel, key); break;
                        case 2: idAcc = SafeParcelReader.createString(parcel, key); break;
                        case 3: displayName = SafeParcelReader.createString(parcel, key); break;
                        case 4: firstName = SafeParcelReader.createString(parcel, key); break;
                        case 5: surname = SafeParcelReader.createString(parcel, key); break;
                        case 6: avatar = (Uri) SafeParcelReader.createParcelable(parcel, key, Uri.CREATOR); break;
                        case 7: tokenId = SafeParcelReader.createString(parcel, key); break;
                        // expiry is the only long in this branch and stays 0 when field 8 is
                        // absent.
                        case '\b': expiry = SafeParcelReader.readLong(parcel, key); break;
                        case '\t': emailAddr = SafeParcelReader.createString(parcel, key); break;
                        case '\n': grantedScopes = SafeParcelReader.createTypedList(parcel, key, Scope.CREATOR); break;
                        case 11: idToken = SafeParcelReader.createString(parcel, key); break;
                        case '\f': altName = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInAccount(id7, idAcc, displayName, firstName, surname, avatar, tokenId, expiry, emailAddr, grantedScopes, idToken, altName);
            }
            // Fields 1 to 10 go to GoogleSignInOptions in id order, with field 9 converted before
            // the call.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int gsoId = 0;
                boolean flagA1 = false, flagA2 = false, flagA3 = false;
                String infoA = null, infoB = null, infoC = null;
                Account acctA = null;
                ArrayList<Scope> scopesList = null;
                ArrayList<GoogleSignInOptionsExtensionParcelable> actionList = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: gsoId = SafeParcelReader.readInt(parcel, key); break;
                        case 2: scopesList = SafeParcelReader.createTypedList(parcel, key, Scope.CREATOR); break;
                        // Field 3 rebuilds an Account through Account.CREATOR and stays null when
                        // absent.
                        case 3: acctA = (Account) SafeParcelReader.createParcelable(parcel, key, Account.CREATOR); break;
                        case 4: flagA1 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 5: flagA2 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 6: flagA3 = SafeParcelReader.readBoolean(parcel, key); break;
                        case 7: infoA = SafeParcelReader.createString(parcel, key); break;
                        case '\b': infoB = SafeParcelReader.createString(parcel, key); break;
                        // Field 9 is a list of GoogleSignInOptionsExtensionParcelable, the same
                        // type branch 13 builds.
                        case '\t': actionList = SafeParcelReader.createTypedList(parcel, key, GoogleSignInOptionsExtensionParcelable.CREATOR); break;
                        case '\n': infoC = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // actionList is not passed as read: it goes through
                // GoogleSignInOptions.extensionsByType first, and when field 9 never appeared that
                // call receives null.
                return new GoogleSignInOptions(gsoId, scopesList, acctA, flagA1, flagA2, flagA3, infoA, infoB, GoogleSignInOptions.extensionsByType(actionList), infoC);
            }
            // Only ids 4, 7 and 8 are read. Unlike the other branches, both strings start as empty
            // strings, so an absent field 4 or 8 reaches SignInAccount as an empty string rather
            // than null, while acctS still starts null.
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String tokenIS = "", u14 = "";
                GoogleSignInAccount acctS = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 4: tokenIS = SafeParcelReader.createString(parcel, key); break;
                        case 7: acctS = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, key, GoogleSignInAccount.CREATOR); break;
                        case '\b': u14 = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SignInAccount(tokenIS, acctS, u14);
            }
            // An int at id 1 and a string at id 2, giving Scope(0, null) when both are absent;
            // other branches read lists and arrays of this type through Scope.CREATOR.
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int scopeId = 0;
                String scopeName = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: scopeId = SafeParcelReader.readInt(parcel, key); break;
                        case 2: scopeName = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Scope(scopeId, scopeName);
            }
            // Ids 1 to 4 in id order: an int code, a string, a PendingIntent through
            // PendingIntent.CREATOR and a nested ConnectionResult through
            // ConnectionResult.CREATOR.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String desc = null;
                PendingIntent pendingIntent = null;
                ConnectionResult info = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: code = SafeParcelReader.readInt(parcel, key); break;
                        case 2: desc = SafeParcelReader.createString(parcel, key); break;
                        case 3: pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, key, PendingIntent.CREATOR); break;
                        case 4: info = (ConnectionResult) SafeParcelReader.createParcelable(parcel, key, ConnectionResult.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Status(code, desc, pendingIntent, info);
            }
            // Reads ids 1 to 4 and 1000, then fills the holder's lookup fields after construction.
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int v22 = 0;
                String[] keys = null;
                int win = 0;
                CursorWindow[] windows = null;
                Bundle meta = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: keys = SafeParcelReader.createStringArray(parcel, key); break;
                        case 2: windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, key, CursorWindow.CREATOR); break;
                        case 3: win = SafeParcelReader.readInt(parcel, key); break;
                        case 4: meta = SafeParcelReader.createBundle(parcel, key); break;
                        // 1000 is an int case label, not a char literal; the char cast of 1000 is
                        // still 1000, so this case matches a header whose low 16 bits are 1000.
                        case 1000: v22 = SafeParcelReader.readInt(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the fields in the order 1000, 1, 2, 3, 4. The loops below
                // read holder.columns and holder.windows, not the locals keys and windows.
                DataHolder holder = new DataHolder(v22, keys, windows, win, meta);
                // Map each column name to its index.
                holder.columnIndices = new Bundle();
                // If an entry of holder.columns repeats, the later index overwrites the earlier one in
                // holder.columnIndices.
                for (int d1 = 0; d1 < holder.columns.length; d1++) {
                    holder.columnIndices.putInt(holder.columns[d1], d1);
                }
                // Record the starting row of each window and the total row count.
                CursorWindow[] wins = holder.windows;
                // An empty window array leaves holder.windowRowOffsets empty and holder.rowCount at 0.
                holder.windowRowOffsets = new int[wins.length];
                int acc2 = 0;
                for (int j = 0; j < wins.length; j++) {
                    // Each entry gets the running total before its own window is added, so
                    // holder.windowRowOffsets[0] is always 0 when there is at least one window.
                    holder.windowRowOffsets[j] = acc2;
                    // The window's own start row; it is used only in the update below and is not
                    // stored on the holder.
                    int start1 = wins[j].getStartPosition();
                    // acc2 cancels out, so this sets acc2 to start1 plus the window's row count,
                    // which is the end row of that window. Windows at 0 with 50 rows and at 50
                    // with 30 rows give holder.windowRowOffsets {0, 50} and holder.rowCount 80. If the second window
                    // started at 40 instead, holder.windowRowOffsets is still {0, 50} and holder.rowCount is 70.
                    acc2 += wins[j].getNumRows() - (acc2 - start1);
                }
                // rowCount ends up as the end row of the last window, not the sum of all window
                // sizes: windows at 0 with 50 rows and at 200 with 10 rows give holder.rowCount
                // 210 although only 60 rows are held.
                holder.rowCount = acc2;
                return holder;
            }
            // An int at id 1 and a list of MethodInvocation at id 2, each element built by
            // MethodInvocation.CREATOR; MethodInvocation itself is what branch 22 builds.
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int lid = 0;
                ArrayList<MethodInvocation> lslist = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: lid = SafeParcelReader.readInt(parcel, key); break;
                        case 2: lslist = SafeParcelReader.createTypedList(parcel, key, MethodInvocation.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TelemetryData(lid, lslist);
            }
            // Nine fields at ids 1 to 9, passed to MethodInvocation in id order: three ints, two
            // longs, two strings and two more ints.
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long state1 = 0, state2 = 0;
                String token = null, sync = null;
                int x1 = 0, x2 = 0, x3 = 0, x4 = 0;
                // defaultX is the only local here that starts at -1, so a parcel without field 9
                // passes -1 as the last constructor argument, while the other ints fall back to 0.
                int defaultX = -1;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: x1 = SafeParcelReader.readInt(parcel, key); break;
                        case 2: x2 = SafeParcelReader.readInt(parcel, key); break;
                        case 3: x3 = SafeParcelReader.readInt(parcel, key); break;
                        case 4: state1 = SafeParcelReader.readLong(parcel, key); break;
                        case 5: state2 = SafeParcelReader.readLong(parcel, key); break;
                        case 6: token = SafeParcelReader.createString(parcel, key); break;
                        case 7: sync = SafeParcelReader.createString(parcel, key); break;
                        case '\b': x4 = SafeParcelReader.readInt(parcel, key); break;
                        case '\t': defaultX = SafeParcelReader.readInt(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new MethodInvocation(x1, x2, x3, state1, state2, token, sync, x4, defaultX);
            }
            // Ids 1 to 4 in id order: an int, an Account through Account.CREATOR, another int and
            // a nested GoogleSignInAccount, the type branch 15 builds.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code1 = 0;
                Account account1 = null;
                int acctId = 0;
                GoogleSignInAccount sinAcc = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: code1 = SafeParcelReader.readInt(parcel, key); break;
                        case 2: account1 = (Account) SafeParcelReader.createParcelable(parcel, key, Account.CREATOR); break;
                        case 3: acctId = SafeParcelReader.readInt(parcel, key); break;
                        case 4: sinAcc = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, key, GoogleSignInAccount.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResolveAccountRequest(code1, account1, acctId, sinAcc);
            }
            // Ids 1 to 5 in id order; field 2 is an IBinder read without a creator and field 3 a
            // nested ConnectionResult.
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int lvl = 0;
                IBinder binToken = null;
                ConnectionResult infoA2 = null;
                boolean z1f = false, z2f = false;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: lvl = SafeParcelReader.readInt(parcel, key); break;
                        case 2: binToken = SafeParcelReader.readIBinder(parcel, key); break;
                        case 3: infoA2 = (ConnectionResult) SafeParcelReader.createParcelable(parcel, key, ConnectionResult.CREATOR); break;
                        case 4: z1f = SafeParcelReader.readBoolean(parcel, key); break;
                        case 5: z2f = SafeParcelReader.readBoolean(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResolveAccountResponse(lvl, binToken, infoA2, z1f, z2f);
            }
            // Five fields at ids 1 to 5, all ints or booleans, passed in id order; a parcel with
            // none of them gives RootTelemetryConfiguration(0, false, false, 0, 0).
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int vers = 0;
                boolean z1g = false, z2g = false;
                int c1g = 0, c2g = 0;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: vers = SafeParcelReader.readInt(parcel, key); break;
                        case 2: z1g = SafeParcelReader.readBoolean(parcel, key); break;
                        case 3: z2g = SafeParcelReader.readBoolean(parcel, key); break;
                        case 4: c1g = SafeParcelReader.readInt(parcel, key); break;
                        case 5: c2g = SafeParcelReader.readInt(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RootTelemetryConfiguration(vers, z1g, z2g, c1g, c2g);
            }
            // This branch alone reads no object header and calls neither validateObjectHeader nor
            // ensureAtEnd: the parcel goes straight to the BinderWrapper constructor, which
            // decides how much it reads.
            case 26:
                return new BinderWrapper(parcel);
            // Ids 1 to 4 are read into locals, but Response is built with its no-argument
            // constructor and filled field by field after ensureAtEnd.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ConnectionTelemetryConfiguration headerVal = null;
                int gid = 0;
                Bundle extra = null;
                Feature[] children = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: extra = SafeParcelReader.createBundle(parcel, key); break;
                        case 2: children = (Feature[]) SafeParcelReader.createTypedArray(parcel, key, Feature.CREATOR); break;
                        case 3: gid = SafeParcelReader.readInt(parcel, key); break;
                        // Field 4 nests a ConnectionTelemetryConfiguration, the type branch 28
                        // builds, and branch 28 in turn nests a RootTelemetryConfiguration from
                        // branch 25.
                        case 4: headerVal = (ConnectionTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, key, ConnectionTelemetryConfiguration.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Each assignment copies one local onto a public field of res; a missing id leaves
                // that field at the local's default, null for extras, features and config and 0
                // for value.
                Response res = new Response();
                res.extras = extra;
                res.features = children;
                res.value = gid;
                res.config = headerVal;
                return res;
            }
            // Fields 4 and 6 are int arrays read inline rather than through a SafeParcelReader
            // helper; the other four ids use the usual calls, and all six go to
            // ConnectionTelemetryConfiguration in id order.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RootTelemetryConfiguration objA = null;
                boolean flagW = false, flagZ = false;
                int count1 = 0;
                int[] arr1 = null, arr2 = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: objA = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, key, RootTelemetryConfiguration.CREATOR); break;
                        case 2: flagW = SafeParcelReader.readBoolean(parcel, key); break;
                        case 3: flagZ = SafeParcelReader.readBoolean(parcel, key); break;
                        case 4: {
                            // readSize gives the field's byte length, and the position right after
                            // it is saved in start2 as the start of the field's data so the cursor
                            // can be moved past the field afterwards.
                            int len30 = SafeParcelReader.readSize(parcel, key);
                            int start2 = parcel.dataPosition();
                            // A zero-length field gives null rather than an empty array, and
                            // createIntArray is not called at all in that case.
                            arr1 = len30 == 0 ? null : parcel.createIntArray();
                            // The position is set from the recorded size, not from what
                            // createIntArray consumed: with start2 at 100 and len30 at 12, reading
                            // continues at 112 even if the array took fewer bytes.
                            parcel.setDataPosition(start2 + len30);
                            break;
                        }
                        case 5: count1 = SafeParcelReader.readInt(parcel, key); break;
                        case 6: {
                            int len31 = SafeParcelReader.readSize(parcel, key);
                            int start3 = parcel.dataPosition();
                            // Field 6 repeats the field 4 steps with its own size and start, so
                            // arr2 is likewise null when its size is 0.
                            arr2 = len31 == 0 ? null : parcel.createIntArray();
                            parcel.setDataPosition(start3 + len31);
                            break;
                        }
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionTelemetryConfiguration(objA, flagW, flagZ, arr1, count1, arr2);
            }
            // Any type number outside 0 to 28 lands here and reads a GetServiceRequest, the layout
            // writeInfoToParcel produces.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unlike most branches, the arrays and the Bundle start from non-null defaults:
                // scopes fall back to GetServiceRequest.DEFAULT_SCOPES when field 6 is absent.
                Scope[] scopeArr = GetServiceRequest.DEFAULT_SCOPES;
                // A fresh empty Bundle is created on each call, so an absent field 7 still gives
                // the request its own non-null Bundle.
                Bundle args = new Bundle();
                // grp2 starts as the same array reference as grp1, so with neither field 10 nor 11
                // present both constructor arguments are GetServiceRequest.DEFAULT_FEATURES;
                // reading field 10 replaces grp1 only and leaves grp2 on the default.
                Feature[] grp1 = GetServiceRequest.DEFAULT_FEATURES, grp2 = grp1;
                int id8 = 0, v21 = 0, v30 = 0, v16 = 0;
                String txt = null;
                String acctN = null;
                boolean v17f = false;
                boolean v14f = false;
                Account acctB = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int key = parcel.readInt();
                    switch ((char) key) {
                        case 1: id8 = SafeParcelReader.readInt(parcel, key); break;
                        case 2: v21 = SafeParcelReader.readInt(parcel, key); break;
                        case 3: v30 = SafeParcelReader.readInt(parcel, key); break;
                        case 4: txt = SafeParcelReader.createString(parcel, key); break;
                        case 5: binder = SafeParcelReader.readIBinder(parcel, key); break;
                        case 6: scopeArr = (Scope[]) SafeParcelReader.createTypedArray(parcel, key, Scope.CREATOR); break;
                        case 7: args = SafeParcelReader.createBundle(parcel, key); break;
                        case '\b': acctB = (Account) SafeParcelReader.createParcelable(parcel, key, Account.CREATOR); break;
                        // There is no case 9: a field 9 in the parcel is skipped like any unknown
                        // id, and writeInfoToParcel never writes one.
                        case '\n': grp1 = (Feature[]) SafeParcelReader.createTypedArray(parcel, key, Feature.CREATOR); break;
                        case 11: grp2 = (Feature[]) SafeParcelReader.createTypedArray(parcel, key, Feature.CREATOR); break;
                        case '\f': v17f = SafeParcelReader.readBoolean(parcel, key); break;
                        case '\r': v16 = SafeParcelReader.readInt(parcel, key); break;
                        case 14: v14f = SafeParcelReader.readBoolean(parcel, key); break;
                        case 15: acctN = SafeParcelReader.createString(parcel, key); break;
                        default: SafeParcelReader.skipUnknownField(parcel, key); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 8 and 10 to 15 in order, the same sequence
                // writeInfoToParcel writes: version, serviceId, clientVersion, packageName,
                // binder, scopes, extras, account, defaultFeatures, apiFeatures, enabled, level,
                // verified, tag.
                return new GetServiceRequest(id8, v21, v30, txt, binder, scopeArr, args, acctB, grp1, grp2, v17f, v16, v14f, acctN);
            }
        }
    }

    /**
     * size goes straight into the array creation, so the arrays come back filled with null and a
     * negative size throws NegativeArraySizeException from the Java runtime.
     */
    @Override
    public final Object[] newArray(int size) {
        // This must list the same type numbers as createFromParcel. Both send every unlisted value
        // to GetServiceRequest, so a new type has to be added to both switches under the same number.
        switch (type) {
            case 0: return new AdRequestParcel[size];
            case 1: return new AdSizeParcel[size];
            case 2: return new ItemValue[size];
            case 3: return new ActionRequest[size];
            case 4: return new IntegerHolder[size];
            case 5: return new TextEntry[size];
            case 6: return new AdLauncherIntentInfoParcel[size];
            case 7: return new AdOverlayInfoParcel[size];
            case 8: return new VersionInfoParcel[size];
            case 9: return new CountedValue[size];
            case 10: return new RenderOptions[size];
            case 11: return new TokenPair[size];
            case 12: return new TokenValue[size];
            case 13: return new GoogleSignInOptionsExtensionParcelable[size];
            case 14: return new SignInConfiguration[size];
            case 15: return new GoogleSignInAccount[size];
            case 16: return new GoogleSignInOptions[size];
            case 17: return new SignInAccount[size];
            case 18: return new Scope[size];
            case 19: return new Status[size];
            case 20: return new DataHolder[size];
            case 21: return new TelemetryData[size];
            case 22: return new MethodInvocation[size];
            case 23: return new ResolveAccountRequest[size];
            case 24: return new ResolveAccountResponse[size];
            case 25: return new RootTelemetryConfiguration[size];
            case 26: return new BinderWrapper[size];
            case 27: return new Response[size];
            case 28: return new ConnectionTelemetryConfiguration[size];
            default: return new GetServiceRequest[size];
        }
    }


    /**
     * Writes a GetServiceRequest in the layout the default branch of createFromParcel reads: field
     * ids 1 to 8 and 10 to 15, with no 9. If an id changes here but not there, the value lands in
     * the wrong local or is dropped as unknown.
     */
    public static void writeInfoToParcel(GetServiceRequest bean, Parcel out, int flags) {
        // The value returned here is kept and handed back to StateText.finishField after the last field. Every
        // field must be written between these two calls.
        int start = StateText.beginField(out, 20293);
        // An int field is a header with size 4 followed by the raw int; ids 1, 2 and 3 carry
        // version, serviceId and clientVersion, which the default branch reads back into id8, v21
        // and v30.
        StateText.writeHeader(out, 1, 4);
        out.writeInt(bean.version);
        StateText.writeHeader(out, 2, 4);
        out.writeInt(bean.serviceId);
        StateText.writeHeader(out, 3, 4);
        out.writeInt(bean.clientVersion);
        // Strings, the binder, arrays, the Bundle and the Parcelable use StateText helpers that
        // take only the field id and value, with no explicit size argument, unlike the int fields
        // above.
        StateText.writeString(out, 4, bean.packageName);
        StateText.writeIBinder(out, 5, bean.binder);
        // flags is passed on only to the typed-array and Parcelable writes, the ones that write
        // nested objects.
        StateText.writeTypedArray(out, 6, bean.scopes, flags);
        StateText.writeBundle(out, 7, bean.extras);
        StateText.writeParcelable(out, 8, bean.account, flags);
        // Nothing is written with id 9: defaultFeatures goes to 10, which the reader stores in
        // grp1, and apiFeatures to 11, stored in grp2.
        StateText.writeTypedArray(out, 10, bean.defaultFeatures, flags);
        StateText.writeTypedArray(out, 11, bean.apiFeatures, flags);
        StateText.writeHeader(out, 12, 4);
        // Booleans are written as the int 1 or 0 behind a size-4 header, and the reader takes ids
        // 12 and 14 back with readBoolean into v17f and v14f.
        out.writeInt(bean.enabled ? 1 : 0);
        StateText.writeHeader(out, 13, 4);
        // level at id 13 is read back into v16 and passed twelfth to the GetServiceRequest
        // constructor.
        out.writeInt(bean.level);
        // verified is copied into a local before its header is written; the int written is 1 or 0
        // from that copy.
        boolean partial = bean.verified;
        StateText.writeHeader(out, 14, 4);
        out.writeInt(partial ? 1 : 0);
        // tag at id 15 is the last field and is read back into acctN, the final constructor
        // argument.
        StateText.writeString(out, 15, bean.tag);
        StateText.finishField(out, start);
    }

}
