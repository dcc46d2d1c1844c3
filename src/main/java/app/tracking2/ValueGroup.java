package app.tracking2;

/**
 * Groups certain values that get reported via tracking events.
 **/
public interface ValueGroup extends ValueSource {}
