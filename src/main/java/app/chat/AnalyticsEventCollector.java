/*
 * Turns a flow of ChatEvent values into custom analytics events. emit casts each value to
 * ChatEvent, and two switches then pick a ChatChannel and a tracking event. The pair goes to
 * trackCustomEvent on the analyticsRepo of the held ChatAnalytics. ENGAGEMENT_RESUMED falls to
 * both defaults and is dropped untracked. emit returns Unit.INSTANCE directly, so collection never
 * suspends here.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.tracking2.ChatChannel;
import app.tracking2.ChatEngagementEvent;
import app.tracking2.ChatScreenSharingEvent;
import app.tracking2.ValueGroup;

public final class AnalyticsEventCollector<T> implements FlowCollector {
    
    /**
     * Owner whose analyticsRepo receives each tracked event; the collector keeps no other state.
     */
    public final ChatAnalytics analytics;
    
    public AnalyticsEventCollector(ChatAnalytics chatAnalytics) {
        this.analytics = chatAnalytics;
    }
    
    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The flow must carry ChatEvent values; any other type fails this cast with
        // ClassCastException.
        ChatEvent chatEvent = (ChatEvent) obj;
        
        ChatChannel channel;
        // Engagement start and end share one channel and the three screen-sharing events share
        // another, e.g. SCREENSHARING_STOPPED resolves to SCREENSHARING.
        switch (chatEvent) {
            case ENGAGEMENT_STARTED:
            case ENGAGEMENT_ENDED:
                channel = ChatChannel.ENGAGEMENT;
                break;
            case SCREENSHARING_REQUESTED:
            case SCREENSHARING_STARTED:
            case SCREENSHARING_STOPPED:
                channel = ChatChannel.SCREENSHARING;
                break;
            default:
                channel = null;
                break;
        }
        
        ValueGroup event;
        switch (chatEvent) {
            case ENGAGEMENT_STARTED:
                event = ChatEngagementEvent.ENGAGEMENT_STARTED;
                break;
            case ENGAGEMENT_ENDED:
                event = ChatEngagementEvent.ENGAGEMENT_ENDED;
                break;
            case SCREENSHARING_REQUESTED:
                event = ChatScreenSharingEvent.SCREENSHARING_REQUESTED;
                break;
            case SCREENSHARING_STARTED:
                event = ChatScreenSharingEvent.SCREENSHARING_STARTED;
                break;
            case SCREENSHARING_STOPPED:
                event = ChatScreenSharingEvent.SCREENSHARING_STOPPED;
                break;
            default:
                event = null;
                break;
        }
        
        // Both are null together only for ENGAGEMENT_RESUMED, the one constant neither switch
        // lists.
        if (channel != null && event != null) {
            this.analytics.analyticsRepo.trackCustomEvent(channel, event);
        }
        return Unit.INSTANCE;
    }
}
