package belnotor;

/**
 * The order of these constants sets the ordinals used by the mapping arrays in
 * BelnoTorViewModel.
 */
public enum DriverStatus {
    ACTIVATED,
    INVITED,
    REMOVED,
    NEEDS_INVITE,
    UNKNOWN
}
