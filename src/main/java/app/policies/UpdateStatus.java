/*
 * Three update states: in progress, succeeded, or not updated.
 */
package app.policies;

public enum UpdateStatus {
    UPDATING,
    UPDATE_SUCCESSFUL,
    NOT_UPDATED
}
