/*
 * Callback interface that delivers a single long value to its implementer.
 */
package app.heap.tracking;

public interface LongCallback {
    void onValue(long value);
}
