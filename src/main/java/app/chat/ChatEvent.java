/*
 * Engagement and screen-sharing lifecycle events raised during a chat.
 */
package app.chat;

public enum ChatEvent {
    ENGAGEMENT_STARTED,
    ENGAGEMENT_RESUMED,
    ENGAGEMENT_ENDED,
    SCREENSHARING_REQUESTED,
    SCREENSHARING_STARTED,
    SCREENSHARING_STOPPED
}
