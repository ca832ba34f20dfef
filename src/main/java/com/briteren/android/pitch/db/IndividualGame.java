/*
 * A Room entity for one finished individual game, built from a mode, a label and four scores given
 * in seat order.
 */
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
    public int northScore;

    @ColumnInfo(name = "eastScore")
    public int eastScore;

    @ColumnInfo(name = "southScore")
    public int southScore;

    @ColumnInfo(name = "westScore")
    public int westScore;

    /**
     * points needs at least four entries in the order north, east, south, west; a shorter list
     * throws, and a null entry throws when it is unboxed. id stays 0 here.
     */
    public IndividualGame(GameMode mode, String label, List<Integer> points) {
        this.mode = mode;
        this.label = label;
        northScore = points.get(0);
        eastScore = points.get(1);
        southScore = points.get(2);
        westScore = points.get(3);
    }
}
