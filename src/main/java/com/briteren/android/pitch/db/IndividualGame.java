package com.briteren.android.pitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One finished individual game: the final scores indexed by seat (north, east, south, west).
 */
@Entity(tableName = "IndividualGameStatistics")
public final class IndividualGame {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "gameType")
    public GameMode mode;

    public String label;

    @ColumnInfo(name = "northScore")
    public int points0;

    @ColumnInfo(name = "eastScore")
    public int points1;

    @ColumnInfo(name = "southScore")
    public int points2;

    @ColumnInfo(name = "westScore")
    public int points3;

    public IndividualGame(GameMode mode, String label, List<Integer> points) {
        this.mode = mode;
        this.label = label;
        points0 = points.get(0);
        points1 = points.get(1);
        points2 = points.get(2);
        points3 = points.get(3);
    }
}
