/*
 * Room entity for the PartnershipGameStatistics table, one row per finished game holding its mode,
 * label and each partnership's final score.
 */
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
    public int northSouthScore;

    @ColumnInfo(name = "eastWestScore")
    public int eastWestScore;

    /**
     * Scores are taken by position: points[0] becomes North-South's and points[1] East-West's.
     * Later entries are ignored, and a list shorter than two throws.
     */
    public PartnershipGame(GameMode mode, String label, List<Integer> points) {
        this.mode = mode;
        this.label = label;
        northSouthScore = points.get(0);
        eastWestScore = points.get(1);
    }
}
