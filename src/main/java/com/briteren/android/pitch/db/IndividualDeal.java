package com.briteren.android.pitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cards.bridge.Seat;
import cards.bridge.Suit;

/**
 * One finished deal of an individual game; the scores are indexed by seat (north, east, south,
 * west).
 */
@Entity(tableName = "IndividualDealStatistics")
public final class IndividualDeal {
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

    /** The declarer, stored as its letter. */
    @ColumnInfo(name = "declarer")
    public Seat declarer;

    @ColumnInfo(name = "bid")
    public int bid;

    /** The trump suit, stored as its letter; null when the contract names none. */
    @ColumnInfo(name = "trump")
    public Suit suit;
}
