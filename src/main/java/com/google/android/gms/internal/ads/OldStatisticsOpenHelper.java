package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own open helper for the older statistics store (kind 1, the only kind used), which
 * the statistics databases copy their game scores from on first open. Each row holds one finished
 * game: its setup (mode name), deck label and scores as a list text such as "[3, 7, 0, 11]".
 */
public final class OldStatisticsOpenHelper extends SQLiteOpenHelper {
    public static final String GAMES_TABLE = "games";

    public OldStatisticsOpenHelper(Context context, int kind) {
        super(context, "statistics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + GAMES_TABLE + " (setup TEXT, deck TEXT, scores TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
