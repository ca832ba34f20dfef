package util;

/**
 * A discard or stock step of a hand: first the hands before it, second the cards each seat put
 * away, third the hands before it again (per seat), fourth the hands after it, fifth each seat's
 * DiscardChoice.
 */
public final class DataHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

}
