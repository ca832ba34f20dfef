package app.ui;

/**
 * Provides a simple encapsulation for converting a String to an enum of a particular type.
 */
public interface EnumParser {

    /**
     * What happens on an unknown string is left to each implementation.
     */
    Enum parseEnum(String value);
}
