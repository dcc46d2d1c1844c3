/*
 * Contract for types that expose a string label through getValue.
 */
package app.tracking;

public interface HasValue {

    String getValue();
}
