package app.heap.tracking;

/**
 * What a pager's page-change listener holds; TrackingState is the one implementation, and the
 * listener only casts to it.
 */
public interface PageChangeTracker {
}
