package com.briteren.android.pitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cards.bridge.Seat;
import cards.bridge.Suit;

/**
 * One finished deal of a partnership game: North-South's and East-West's scores.
 */
@Entity(tableName = "PartnershipDealStatistics")
public final class PartnershipDeal {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "gameType")
    public GameMode mode;

    public String label;

    @ColumnInfo(name = "northSouthScore")
    public int northSouthScore;

    @ColumnInfo(name = "eastWestScore")
    public int eastWestScore;

    /** The declarer, stored as its letter. */
    @ColumnInfo(name = "declarer")
    public Seat declarer;

    @ColumnInfo(name = "bid")
    public int bid;

    /** The trump suit, stored as its letter; null when the contract names none. */
    @ColumnInfo(name = "trump")
    public Suit suit;
}
