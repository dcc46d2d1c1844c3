/*
 * Severity of an alert card; the mapper gives INCOMPATIBLE_PHONE cards INFO, all others ALERT.
 */
package app.leaderboard.ui;

public enum AlertLevel {
    ALERT, INFO
}
