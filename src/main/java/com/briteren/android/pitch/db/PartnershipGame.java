package com.briteren.android.pitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One finished partnership game: North-South's and East-West's final scores.
 */
@Entity(tableName = "PartnershipGameStatistics")
public final class PartnershipGame {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "gameType")
    public GameMode mode;

    public String label;

    @ColumnInfo(name = "northSouthScore")
    public int points0;

    @ColumnInfo(name = "eastWestScore")
    public int points1;

    public PartnershipGame(GameMode mode, String label, List<Integer> points) {
        this.mode = mode;
        this.label = label;
        points0 = points.get(0);
        points1 = points.get(1);
    }
}
