package util;

/**
 * A discard or stock step of a hand: the hands before it, the cards each seat put away, the hands
 * before it again (read per seat), the hands after it, and each seat's DiscardChoice.
 */
public final class DataHolder {
    public Object handsBefore;
    public Object discards;
    public Object seatHandsBefore;
    public Object handsAfter;
    public Object choices;

}
