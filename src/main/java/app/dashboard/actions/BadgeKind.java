/*
 * Declares the two badge kinds, ALERT and MEDAL, as enum constants.
 */
package app.dashboard.actions;

public enum BadgeKind {
    ALERT,
    MEDAL
}
