/*
 * Checks for a live engagement, pushes visitor details and clears the visitor session.
 */
package app.chat;

public interface VisitorInfoUpdater {
    boolean isEngaged();
    void updateVisitorInfo(VisitorInfo2 visitorInfo);
    void clearSession();
}
