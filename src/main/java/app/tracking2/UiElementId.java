package app.tracking2;

/**
 * A marker interface for UI element keys.
 */
public interface UiElementId extends ValueSource {
}
