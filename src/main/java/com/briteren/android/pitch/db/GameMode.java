package com.briteren.android.pitch.db;

/**
 * The statistics kept apart for each rule set; rows store the constant's name in gameType.
 */
public enum GameMode {
    INDIVIDUAL,
    INDIVIDUAL_AUCTION,
    PARTNERSHIP,
    PARTNERSHIP_AUCTION
}
