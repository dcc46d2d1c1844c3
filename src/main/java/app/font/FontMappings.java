/*
 * Holds one public, shared static array of two Integer weights.
 */
package app.font;

public final class FontMappings {
    public static final Integer[] weights = { 1, 2 };
}
