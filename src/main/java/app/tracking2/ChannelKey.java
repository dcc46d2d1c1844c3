/*
 * Marks enums usable as channel keys, adding nothing beyond ValueSource's getValue.
 */
package app.tracking2;

public interface ChannelKey extends ValueSource {}
