// Stand-in for Play Games' PlayerEntity (play-services-games), as app.creators.ParcelCreator (kind
// 13) reads it. Fields by SafeParcel id.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcelable;

import app.creators.ParcelCreator;
import gameinfo.ImageRef;
import player.IndexHolder;
import player.LabelInfo;
import player.PlayerLevelInfo;

/**
 * This stub implements neither Player nor Parcelable and has none of the Play services class's
 * getters, such as getPlayerId() or getDisplayName(); its fields are public.
 */
public class PlayerEntity {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new ParcelCreator(13);

    public final String field1;
    public final String field2;
    public final Uri field3;
    public final Uri field4;
    public final long field5;
    public final int field6;
    public final long field7;
    public final String field8;
    public final String field9;
    public final String field14;
    public final ImageRef field15;
    public final PlayerLevelInfo field16;
    public final boolean field18;
    public final boolean field19;
    public final String field20;
    public final String field21;
    public final Uri field22;
    public final String field23;
    public final Uri field24;
    public final String field25;
    public final long field29;
    public final LabelInfo field33;
    public final IndexHolder field35;
    public final boolean field36;
    public final String field37;

    public PlayerEntity(String field1, String field2, Uri field3, Uri field4, long field5,
            int field6, long field7, String field8, String field9, String field14, ImageRef field15,
            PlayerLevelInfo field16, boolean field18, boolean field19, String field20, String field21,
            Uri field22, String field23, Uri field24, String field25, long field29,
            LabelInfo field33, IndexHolder field35, boolean field36, String field37) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field18 = field18;
        this.field19 = field19;
        this.field20 = field20;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
        this.field25 = field25;
        this.field29 = field29;
        this.field33 = field33;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
    }
}
