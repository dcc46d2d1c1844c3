/*
 * Shared PageChangeTracker instance holding dragging and settling flags, both starting false.
 */
package app.heap.tracking;

public class TrackingState implements PageChangeTracker {

    public static final TrackingState instance = new TrackingState();

    public boolean dragging = false;
    public boolean settling = false;

}
