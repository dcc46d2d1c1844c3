package app.tracking2;

/**
 * Defines an interface that the Tracking APIs can use to retrieve the String value associated with
 * the enum value passed in.
 **/
public interface ValueSource {
    /**
     * Returns the string reported for the constant, which may differ from its name.
     */
    String getValue();
}
