/*
 * Rebuilds objects from Parcel data in one of twenty-nine numbered formats, with a fallback for
 * any other number; the format is fixed per instance by kind. createFromParcel tests kind from 28
 * down to 0. Every branch except kind 9 and the fallback follows one pattern: validateObjectHeader
 * yields an end position, and a loop reads one int header per field and dispatches on its low 16
 * bits. Each known field goes into a local that starts with a default, and unknown ids are
 * skipped. ensureAtEnd then checks the end position, and the locals go to the result's
 * constructor. Several formats nest others by passing a CREATOR to createParcelable, for example
 * TimedRef inside ItemSnapshot. newArray uses the same kind values to pick an array of the
 * matching element type, so the two methods must be kept in step when a kind is added or changed.
 */
package app.creators;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.safeparcel.SafeParcelReader;
import arrays.BooleanArrays;

import binders.BundleBinder;


import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.internal.GamesDowngradeableSafeParcel;

import contents.Contents;

import empty.EmptyResult;

import gameinfo.FeatureFlags;
import gameinfo.ImageRef;

import payloads.ResolveAccountRequest;
import payloads.ResolveAccountResponse;

import player.IndexHolder;
import player.LabelInfo;
import player.PlayerLevel;
import player.PlayerLevelInfo;

import records.BundleHolder;
import records.CountedRef;
import records.ExtrasHolder;
import records.ItemSnapshot;
import records.Measurement;
import records.ProfileSettings;
import records.TimedRef;

import results.CompositeResult;
import results.IntentResult;
import results.NamedList;
import results.ResultWrapper;

import values.ValueParcel;

import java.util.ArrayList;

/**
 * Parcelable.Creator that builds one of several parcelable types, chosen by kind.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects the format in both createFromParcel and newArray. Being final, it makes one instance
     * always build the same type. Values 0 to 28 each have their own branch. Any other value,
     * negative ones included, falls through to the ValueParcel branch in both methods.
     */
    public final int kind;

    /**
     * No range check is made here. An unexpected kind is not rejected; it simply selects the
     * ValueParcel fallback when data is read or an array is made.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // The second argument is not used.
    public ParcelCreator(int kind, int ignored) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position wherever
     * the chosen branch finished. Within a branch, a field id that appears twice is read twice and
     * the later value wins, because each case simply reassigns its local. Exceptions thrown by the
     * reader helpers or by a nested creator are not caught here and reach the caller.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if(kind == 28) {
            // validateObjectHeader runs before any field is read. It returns the bound in the same
            // units as dataPosition, which serves both as the loop limit and as the value later
            // checked by ensureAtEnd.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int anInt = 0;
            ResolveAccountResponse item = null;
            ConnectionResult item1 = null;
            // The loop reads headers only while the position is below the bound from validateObjectHeader. An
            // object with no fields at all keeps every declared default.
            while (parcel.dataPosition() < end) {
                // The cast to char keeps only the low 16 bits of the header as the field id, and
                // the full header is still passed to each reader. For example, a header of
                // 0x00040002 dispatches to case 2. The same cast appears in every branch below.
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        // createParcelable reads a nested object with the given creator, and the
                        // result is cast to the expected type. If that creator produced some other
                        // type, the cast would throw ClassCastException at this point.
                        item1 = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        break;
                    case 3:
                        item = (ResolveAccountResponse) SafeParcelReader.createParcelable(parcel, header, ResolveAccountResponse.CREATOR);
                        break;
                    default:
                        // Ids without a case, including 0 and anything above 3 here, go to
                        // skipUnknownField so the loop can reach the next header. Every other
                        // branch routes unlisted ids the same way.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // The loop stops as soon as the position is at or past the bound, so a field reader
            // that moves past it is not caught inside the loop. The bound is handed to ensureAtEnd only
            // after all fields are read.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // The arguments are in field order: the field 1 int, the field 2 ConnectionResult,
            // then the field 3 ResolveAccountResponse. The local names item1 and item run opposite
            // to their declaration order, so match by field id when editing.
            return new CompositeResult(anInt, item1, item);
        } else if(kind == 27) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int anInt = 0;
            ResolveAccountRequest item = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        item = (ResolveAccountRequest) SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // ResultWrapper receives field 1 and then field 2. A missing field 1 yields 0, and a
            // missing field 2 yields null.
            return new ResultWrapper(anInt, item);
        } else if(kind == 26) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String str = null;
            ArrayList item = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        // Field 1 is the string list and field 2 is the string. The constructor
                        // below takes them the other way round.
                        item = SafeParcelReader.createStringList(parcel, header);
                        break;
                    case 2:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // NamedList takes the field 2 string first and the field 1 list second, the reverse of
            // their ids. Either one stays null when absent.
            return new NamedList(str, item);
        } else if(kind == 25) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int anInt = 0;
            int anInt1 = 0;
            Intent item = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        anInt1 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        item = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // IntentResult takes fields 1, 2 and 3 in id order. The two ints default to 0 and the
            // Intent to null.
            return new IntentResult(anInt, anInt1, item);
        } else if(kind == 24) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Fields 25, 26 and 31 start as the empty string, not null, so an object missing them
            // still carries non-null strings. str2 and str3 are only copies of that same empty
            // literal, and each is overwritten independently by its own field.
            String str = "";
            String str2 = str;
            String str3 = str2;
            // Field 11 defaults to -2147483648, the smallest int value widened to long, rather
            // than 0. For example, an input without field 11 passes -2147483648L as the tenth
            // argument to ProfileSettings.
            long lM = -2147483648L;
            // Field 30 defaults to 100 instead of 0. An input that omits field 30 therefore hands
            // 100 to the constructor as its twenty-seventh argument.
            int anInt = 100;
            long lS = 0L;
            long lS1 = 0L;
            long lS2 = 0L;
            long lS3 = 0L;
            long lS4 = 0L;
            long lS5 = 0L;
            long lS6 = 0L;
            // Fields 9 and 16 default to true, so only an explicit false read from the parcel
            // turns them off. Every other boolean in this branch defaults to false.
            boolean flag1 = true;
            boolean flag2 = true;
            boolean flag3 = false;
            int anInt1 = 0;
            boolean flag4 = false;
            boolean flag5 = false;
            int anInt2 = 0;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            String str7 = null;
            String str8 = null;
            String str9 = null;
            String str10 = null;
            Boolean b = null;
            ArrayList item = null;
            String str11 = null;
            String str12 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Ids 1, 17, 20 and 33 have no case in this switch, so they go to skipUnknownField
                // along with any id above 34.
                switch ((char) header) {
                    case 2:
                        str4 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        str5 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        str6 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        str7 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 6:
                        lS = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 7:
                        lS1 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 8:
                        str8 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 9:
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 10:
                        flag3 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 11:
                        lM = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 12:
                        str9 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 13:
                        lS2 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 14:
                        lS3 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 15:
                        anInt1 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 16:
                        flag2 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 18:
                        flag4 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 19:
                        str10 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 21:
                        // Field 21 is a nullable Boolean. A zero from readSize leaves it null, the
                        // same as when the field is absent. Otherwise the int read next becomes
                        // true for any nonzero value, not only for 1.
                        int anInt3 = SafeParcelReader.readSize(parcel, header);
                        if (anInt3 == 0) {
                            b = null;
                            break;
                        } else {
                            // checkSize compares the declared size with 4, the byte size of the
                            // int that is read next.
                            SafeParcelReader.checkSize(parcel, anInt3, 4);
                            b = parcel.readInt() != 0;
                            break;
                        }
                    case 22:
                        lS4 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 23:
                        item = SafeParcelReader.createStringList(parcel, header);
                        break;
                    case 24:
                        str11 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 25:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 26:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 27:
                        str12 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 28:
                        flag5 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 29:
                        lS5 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 30:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 31:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 32:
                        anInt2 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 34:
                        lS6 = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // The arguments follow ascending field id. The defaulted strings str, str2 and str3
            // come from fields 25, 26 and 31, while str4 through str12 hold fields 2 through 27.
            // Match by field id rather than by name when adding or moving a field.
            return new ProfileSettings(str4, str5, str6, str7, lS, lS1, str8, flag1, flag3, lM, str9, lS2,
                    lS3, anInt1, flag2, flag4, str10, b, lS4, item, str11, str, str2, str12,
                    flag5, lS5, anInt, str3, anInt2, lS6);
        } else if(kind == 23) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int anInt = 0;
            String str = null;
            // item is field 3, a plain long that defaults to 0. Field 4 is a separate boxed Long,
            // so only field 4 can tell an absent value (null) apart from zero.
            long item = 0L;
            Long long1 = null;
            Float float1 = null;
            String str2 = null;
            String str3 = null;
            Double double1 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 4:
                        // Field 4 is a nullable Long. A zero from readSize leaves it null; otherwise
                        // one 8-byte long is read.
                        int anInt1 = SafeParcelReader.readSize(parcel, header);
                        if (anInt1 == 0) {
                            long1 = null;
                            break;
                        } else {
                            SafeParcelReader.checkSize(parcel, anInt1, 8);
                            long1 = parcel.readLong();
                            break;
                        }
                    case 5:
                        // Field 5 is a nullable Float. A zero from readSize leaves it null;
                        // otherwise one 4-byte float is read.
                        int anInt2 = SafeParcelReader.readSize(parcel, header);
                        if (anInt2 == 0) {
                            float1 = null;
                            break;
                        } else {
                            SafeParcelReader.checkSize(parcel, anInt2, 4);
                            float1 = parcel.readFloat();
                            break;
                        }
                    case 6:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 7:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 8:
                        // Field 8 is a nullable Double. A zero from readSize leaves it null;
                        // otherwise one 8-byte double is read.
                        int anInt3 = SafeParcelReader.readSize(parcel, header);
                        if (anInt3 == 0) {
                            double1 = null;
                            break;
                        } else {
                            SafeParcelReader.checkSize(parcel, anInt3, 8);
                            double1 = parcel.readDouble();
                            break;
                        }
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Measurement takes fields 1 to 8 in id order. The boxed Long, Float and Double are
            // null when their field is absent or when readSize reports zero.
            return new Measurement(anInt, str, item, long1, float1, str2, str3, double1);
        } else if(kind == 22) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String str = null;
            long item = 0L;
            int anInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 3:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // CountedRef takes the field 1 string, then the field 3 int, then the field 2 long.
            // The int and the long are swapped relative to their ids.
            return new CountedRef(str, anInt, item);
        } else if(kind == 21) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Field 1 has no case in this branch and is skipped. Field 5, the long, is passed last
            // to TimedRef even though it is read last only if it appears last.
            long item = 0L;
            String str = null;
            ExtrasHolder item1 = null;
            String str2 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 2:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        item1 =
                                (ExtrasHolder) SafeParcelReader.createParcelable(parcel, header, ExtrasHolder.CREATOR);
                        break;
                    case 4:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // TimedRef takes fields 2, 3, 4 and 5 in id order. The nested ExtrasHolder stays null
            // when field 3 is absent.
            return new TimedRef(str, item1, str2, item);
        } else if(kind == 20) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // With only one known field, an if replaces the switch. Every id other than 2 is
                // skipped, and a repeated field 2 replaces the earlier Bundle.
                if ((char) header != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ExtrasHolder(bundle);
        } else if(kind == 19) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // This branch has the same shape as the one above, but here only id 1 holds the
                // Bundle. A parcel that carries the Bundle under id 2 therefore yields a
                // BundleHolder holding null.
                if ((char) header != 1) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new BundleHolder(bundle);
        } else if(kind == 18) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            long lS2 = 0L;
            long lS3 = 0L;
            long lS4 = 0L;
            boolean flag1 = false;
            String str = null;
            String str2 = null;
            Measurement item = null;
            String str3 = null;
            TimedRef item1 = null;
            TimedRef item2 = null;
            TimedRef item3 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 2:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        // Field 4 is read with Measurement.CREATOR, the type built for kind 23.
                        // Fields 8, 10 and 12 are each read with TimedRef.CREATOR, the type built
                        // for kind 21.
                        item = (Measurement) SafeParcelReader.createParcelable(parcel, header, Measurement.CREATOR);
                        break;
                    case 5:
                        lS2 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 6:
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 7:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 8:
                        item1 =
                                (TimedRef) SafeParcelReader.createParcelable(parcel, header, TimedRef.CREATOR);
                        break;
                    case 9:
                        lS3 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 10:
                        item2 =
                                (TimedRef) SafeParcelReader.createParcelable(parcel, header, TimedRef.CREATOR);
                        break;
                    case 11:
                        lS4 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 12:
                        item3 =
                                (TimedRef) SafeParcelReader.createParcelable(parcel, header, TimedRef.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // ItemSnapshot takes fields 2 to 12 in id order. Field 1 has no case and is skipped,
            // and each of the three TimedRef slots stays null when its field is absent.
            return new ItemSnapshot(str, str2, item, lS2, flag1, str3, item1, lS3,
                    item2, lS4, item3);
        } else if(kind == 17) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            IBinder iBinder = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        bundle = SafeParcelReader.createBundle(parcel, header);
                        break;
                    case 2:
                        // Field 2 is read as an IBinder and passed second to BundleBinder, after
                        // the field 1 Bundle. Both are null when absent.
                        iBinder = SafeParcelReader.readIBinder(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new BundleBinder(bundle, iBinder);
        } else if(kind == 16) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String str = null;
            String str2 = null;
            String str3 = null;
            int anInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // LabelInfo takes the field 2 string first, then the field 1 int, then fields 3 and 4.
            return new LabelInfo(str, anInt, str2, str3);
        } else if(kind == 15) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            long item = 0L;
            long lS2 = 0L;
            PlayerLevel item1 = null;
            PlayerLevel item2 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 2:
                        lS2 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 3:
                        item1 = (PlayerLevel) SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                        break;
                    case 4:
                        item2 = (PlayerLevel) SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // PlayerLevelInfo takes the two longs from fields 1 and 2 before the two PlayerLevel objects,
            // which stay null when absent.
            return new PlayerLevelInfo(item, lS2, item1, item2);
        } else if(kind == 14) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int anInt = 0;
            long item = 0L;
            long lS2 = 0L;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 3:
                        lS2 = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // PlayerLevel takes fields 1, 2 and 3 in id order, with 0 for any missing value.
            return new PlayerLevel(anInt, item, lS2);
        } else if(kind == 13) {
            // Results are unused; only the reads and locking remain.
            Parcelable.Creator<PlayerEntity> creator = PlayerEntity.CREATOR;
            // An empty synchronized block still waits until no other thread holds
            // DowngradeableSafeParcel.LOCK. It runs twice here, around the read of
            // GamesDowngradeableSafeParcel.C, all before the parcel is touched.
            Object lock = DowngradeableSafeParcel.LOCK;
            synchronized (lock) {}
            int gamesValue = GamesDowngradeableSafeParcel.C;
            synchronized (lock) {}
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Field 29 defaults to -1 rather than 0, so a parcel without it passes -1L as the
            // twenty-first constructor argument.
            long item = -1L;
            long lS = 0L;
            long lS3 = 0L;
            int anInt = 0;
            boolean flag5 = false;
            boolean flag6 = false;
            boolean flag7 = false;
            String str = null;
            String str2 = null;
            Uri item1 = null;
            Uri item2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            ImageRef item7 = null;
            PlayerLevelInfo item8 = null;
            String str6 = null;
            String str7 = null;
            Uri item9 = null;
            String str8 = null;
            Uri item10 = null;
            String str9 = null;
            LabelInfo item11 = null;
            IndexHolder item12 = null;
            String str10 = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Ids 10 to 13, 17, 26 to 28, 30 to 32, 34, and any id above 37 have no case and
                // are skipped.
                switch ((char) header) {
                    case 1:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        item1 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 4:
                        item2 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 5:
                        lS3 = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 6:
                        anInt = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 7:
                        lS = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 8:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 9:
                        str4 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 14:
                        str5 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 15:
                        item7 =
                                (ImageRef) SafeParcelReader.createParcelable(parcel, header, ImageRef.CREATOR);
                        break;
                    case 16:
                        // Field 16 uses PlayerLevelInfo.CREATOR. Fields 33 and 35 further down use
                        // the LabelInfo and IndexHolder creators, which are the types built for
                        // kinds 15, 16 and 11.
                        item8 = (PlayerLevelInfo) SafeParcelReader.createParcelable(parcel, header, PlayerLevelInfo.CREATOR);
                        break;
                    case 18:
                        flag5 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 19:
                        flag6 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 20:
                        str6 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 21:
                        str7 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 22:
                        item9 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 23:
                        str8 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 24:
                        item10 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 25:
                        str9 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 29:
                        item = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 33:
                        item11 = (LabelInfo) SafeParcelReader.createParcelable(parcel, header, LabelInfo.CREATOR);
                        break;
                    case 35:
                        item12 = (IndexHolder) SafeParcelReader.createParcelable(parcel, header, IndexHolder.CREATOR);
                        break;
                    case 36:
                        flag7 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 37:
                        str10 = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // The arguments run in ascending field id from 1 to 37. A new field must be inserted
            // at its id's position in this call as well as getting its own case.
            return new PlayerEntity(str, str2, item1, item2, lS3, anInt, lS,
                    str3, str4, str5, item7, item8, flag5, flag6, str6, str7,
                    item9, str8, item10, str9, item, item11, item12, flag7,
                    str10);

        } else if(kind == 12) {
            // Results are unused; only the reads and locking remain.
            Parcelable.Creator<GameEntity> creator = GameEntity.CREATOR;
            Object lock = DowngradeableSafeParcel.LOCK;
            synchronized (lock) {}
            int gamesValue = GamesDowngradeableSafeParcel.C;
            synchronized (lock) {}
            // The lock handling above mirrors kind 13 exactly. After it, this branch starts
            // reading the parcel in the usual way.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            Uri item = null;
            Uri item1 = null;
            Uri item2 = null;
            boolean flag = false;
            boolean flag1 = false;
            String str7 = null;
            int anInt8 = 0;
            int anInt9 = 0;
            int anInt10 = 0;
            boolean flag2 = false;
            boolean flag3 = false;
            String str8 = null;
            String str9 = null;
            String str10 = null;
            boolean flag4 = false;
            boolean flag5 = false;
            boolean flag6 = false;
            String str11 = null;
            boolean flag7 = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Every id from 1 to 25 has a case, so only 0 and ids above 25 reach
                // skipUnknownField.
                switch ((char) header) {
                    case 1:
                        str = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        str2 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        str3 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        str4 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        str5 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 6:
                        str6 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 7:
                        item = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 8:
                        item1 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 9:
                        item2 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 10:
                        flag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 11:
                        flag1 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 12:
                        str7 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 13:
                        anInt8 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 14:
                        anInt9 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 15:
                        anInt10 = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 16:
                        flag2 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 17:
                        flag3 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 18:
                        str8 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 19:
                        str9 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 20:
                        str10 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 21:
                        flag4 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 22:
                        flag5 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 23:
                        flag6 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 24:
                        str11 = SafeParcelReader.createString(parcel, header);
                        break;
                    case 25:
                        flag7 = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // GameEntity takes all 25 fields in id order. The three ints from fields 13 to 15
            // default to 0, and every flag defaults to false.
            return new GameEntity(str, str2, str3, str4, str5, str6, item, item1, item2, flag, flag1,
                    str7, anInt8, anInt9, anInt10, flag2, flag3, str8, str9, str10, flag4, flag5,
                    flag6, str11, flag7);
        } else
            // 0 : ConnectionResult
            // 1 : Feature
            // 2 : SessionOptions
            // 3 : ServiceOptions
            // 4 : ClientConfig
            // 5 : Contents
            // 6 : DriveId
            // 7 : ImageRef
            // 8 : FeatureFlags
            // 9 : EmptyResult
            // 10 : BooleanArrays
            // 11: IndexHolder
            if (kind == 11) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int anInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is known. Any other id is skipped, and a repeated id 1 overwrites
                    // the earlier int.
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        anInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IndexHolder(anInt);
            } else if (kind == 10) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean[] bArr = null;
                boolean[] bArr2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            flag2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            // The start position is taken after readSize returns. After the read,
                            // the position is set to start plus size, so the next header is read
                            // from the end of this field no matter how much createBooleanArray
                            // consumed. A size of zero gives a null array, not an empty one.
                            int size1 = SafeParcelReader.readSize(parcel, header);
                            int start1 = parcel.dataPosition();
                            if (size1 == 0) {
                                bArr = null;
                                break;
                            } else {
                                bArr = parcel.createBooleanArray();
                                // For example, with size1 of 12 and start1 of 40, the next header
                                // is read at 52 even if createBooleanArray stopped earlier.
                                parcel.setDataPosition(start1 + size1);
                                break;
                            }
                        case 5:
                            // Field 5 follows the same rule as field 4. A zero size gives null;
                            // otherwise the position is reset to start2 plus size2 after the array
                            // is read.
                            int size2 = SafeParcelReader.readSize(parcel, header);
                            int start2 = parcel.dataPosition();
                            if (size2 == 0) {
                                bArr2 = null;
                                break;
                            } else {
                                bArr2 = parcel.createBooleanArray();
                                parcel.setDataPosition(start2 + size2);
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // BooleanArrays takes the three flags from fields 1 to 3 and then the two arrays
                // from fields 4 and 5.
                return new BooleanArrays(flag1, flag2, flag3, bArr, bArr2);
            } else if (kind == 9) {
                // Nothing is read for this kind. The parcel position stays where it was, and no
                // header or end check is made, so any bytes written for this object remain in the
                // parcel for whatever reads next.
                return new EmptyResult();
            } else if (kind == 8) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;
                boolean flag7 = false;
                boolean flag8 = false;
                boolean flag9 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            flag2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            flag7 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            flag8 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            flag9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // FeatureFlags takes flags 1 to 9 in id order, each false unless its field is
                // present and true.
                return new FeatureFlags(flag1, flag2, flag3, flag4, flag5, flag6, flag7,
                        flag8, flag9);
            } else if (kind == 7) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The long from field 3 is held in a variable named anInt. It is still read with
                // readLong and passed third to ImageRef, after the two strings from fields 1 and
                // 2.
                long anInt = 0L;
                String str = null;
                String str2 = null;
                Uri item = null;
                Uri item1 = null;
                Uri item2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            str2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            anInt = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            item = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            item1 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            item2 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ImageRef(str, str2, anInt, item, item1, item2);
            } else if (kind == 6) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 5 defaults to -1, not 0, and is passed first. DriveId takes fields 5, 3, 4
                // and 2 in that order, and field 1 is skipped. For example, a parcel holding only
                // field 2 yields DriveId(-1, 0L, 0L, thatString).
                int anInt7 = -1;
                long item = 0L;
                long lS = 0L;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            item = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            lS = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            anInt7 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DriveId(anInt7, item, lS, str);
            } else if (kind == 5) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int anInt = 0;
                int anInt2 = 0;
                boolean flag = false;
                ParcelFileDescriptor item2 = null;
                DriveId item3 = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 uses ParcelFileDescriptor.CREATOR. Ids 1 and 6 have no case
                            // in this branch and are skipped.
                            item2 = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            anInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            anInt2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            item3 = (DriveId) SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                            break;
                        case 7:
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Contents takes fields 2, 3, 4, 5, 7 and 8 in that order, with the descriptor and
                // DriveId null when absent.
                return new Contents(item2, anInt, anInt2, item3, flag, str);
            } else if (kind == 4) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                String str = null;
                IBinder iBinder = null;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            iBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            flag1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ClientConfig takes fields 1 to 4 in id order. The binder is null when field 2 is
                // absent.
                return new ClientConfig(str, iBinder, flag1, flag2);
            } else if (kind == 3) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int anInt1 = 0;
                int anInt2 = 0;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            anInt1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            anInt2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ServiceOptions takes the field 3 and field 4 ints first, then the field 2
                // string, and the field 1 flag last.
                return new ServiceOptions(anInt1, anInt2, str, flag);
            } else if (kind == 2) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                String str = null;
                IBinder iBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            flag1 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag2 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            iBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 5:
                            flag3 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // SessionOptions takes fields 1 to 6 in id order. The binder sits fourth, between
                // the first two flags and the last two.
                return new SessionOptions(str, flag1, flag2, iBinder, flag3, flag4);
            } else if (kind == 1) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 3 defaults to -1, so a parcel holding only field 1 yields a Feature with
                // that string, 0, and -1L.
                long item = -1L;
                int anInt3 = 0;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            anInt3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            item = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Feature takes fields 1 to 3 in order.
                return new Feature(str, anInt3, item);
            } else if (kind == 0) {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int anInt4 = 0;
                int anInt5 = 0;
                PendingIntent item6 = null;
                String item7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            anInt4 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            anInt5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // Field 3 is read with the platform's PendingIntent.CREATOR, while
                            // field 4 is a plain string.
                            item6 = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            item7 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ConnectionResult takes fields 1 to 4 in order. The PendingIntent and the string
                // stay null when absent.
                return new ConnectionResult(anInt4, anInt5, item6, item7);
            } else {
                // This branch is reached for any kind outside 0 to 28. Unlike the others, it makes
                // no header or end check: the parcel is passed to the ValueParcel constructor, and
                // then readValue takes the next value using ValueParcel's class loader.
                ValueParcel impl = new ValueParcel(parcel);
                // The cast to Integer accepts null. Any other non-Integer value makes the cast
                // throw ClassCastException, so the caller receives no object.
                impl.value = (Integer) parcel.readValue(ValueParcel.class.getClassLoader());
                return impl;
            }
    }

    /**
     * Returns a new array of the type that createFromParcel builds for the same kind, with every
     * slot null. A negative size throws NegativeArraySizeException. Each kind from 0 to 28 maps to
     * the same class in both methods, and any other kind gives a ValueParcel array, matching the
     * fallback branch.
     */
    @Override
    public final Object[] newArray(int size) {
        if(kind == 28) {
            return new CompositeResult[size];
        } else if(kind == 27) {
            return new ResultWrapper[size];
        } else if(kind == 26) {
            return new NamedList[size];
        } else if(kind == 25) {
            return new IntentResult[size];
        } else if(kind == 24) {
            return new ProfileSettings[size];
        } else if(kind == 23) {
            return new Measurement[size];
        } else if(kind == 22) {
            return new CountedRef[size];
        } else if(kind == 21) {
            return new TimedRef[size];
        } else if(kind == 20) {
            return new ExtrasHolder[size];
        } else if(kind == 19) {
            return new BundleHolder[size];
        } else if(kind == 18) {
            return new ItemSnapshot[size];
        } else if(kind == 17) {
            return new BundleBinder[size];
        } else if(kind == 16) {
            return new LabelInfo[size];
        } else if(kind == 15) {
            return new PlayerLevelInfo[size];
        } else if(kind == 14) {
            return new PlayerLevel[size];
        } else if(kind == 13) {
            return new PlayerEntity[size];
        } else if(kind == 12) {
            return new GameEntity[size];
        } else if(kind == 11) {
            return new IndexHolder[size];
        } else if (kind == 10) {
            return new BooleanArrays[size];
        } else if (kind == 9) {
            return new EmptyResult[size];
        } else if (kind == 8) {
            return new FeatureFlags[size];
        } else if (kind == 7) {
            return new ImageRef[size];
        } else if (kind == 6) {
            return new DriveId[size];
        } else if (kind == 5) {
            return new Contents[size];
        } else if (kind == 4) {
            return new ClientConfig[size];
        } else if (kind == 3) {
            return new ServiceOptions[size];
        } else if (kind == 2) {
            return new SessionOptions[size];
        } else if (kind == 1) {
            return new Feature[size];
        } else if (kind == 0) {
            return new ConnectionResult[size];
        } else
            return new ValueParcel[size];

    }
}
