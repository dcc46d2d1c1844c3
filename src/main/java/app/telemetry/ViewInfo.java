/*
 * Immutable bundle of values describing an event, from view identity, text and screen through
 * timestamp, request URL, status, method, query and fragment to per-class attribute maps, user
 * agent, session and agent config. copyWith builds a new bundle that keeps every field except
 * query, fragment and attributes. readViewField reads private View state by reflection, looking
 * first on View and then inside the view's listener holder.
 */
package app.telemetry;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

public final class ViewInfo {
    /**
     * The constructor stores maps by reference, so later changes a caller makes to them show
     * through.
     */
    public final Map<Class, Map<String, Object>> attributes;
    public final config.AgentConfig config;
    public final String contentDescription;
    public final String eventName;
    public final String method;
    public final String fragment;
    public final String query;
    public final int sequence;
    public final String screenName;
    public final String text;
    public final String viewClass;
    public final String viewId;
    public final Long timestamp;
    public final String tag;
    public final String url;
    public final Integer statusCode;
    public final String userAgent;
    public final String sessionId;

    public ViewInfo(String eventName, int sequence, String screenName, String viewClass, String viewId, String text, String contentDescription,
                    Long timestamp, String tag, String url, Integer statusCode, String method, String query, String fragment,
                    Map<Class, Map<String, Object>> attributes, String userAgent, String sessionId, config.AgentConfig config) {
        this.eventName = eventName;
        this.sequence = sequence;
        this.screenName = screenName;
        this.viewClass = viewClass;
        this.viewId = viewId;
        this.text = text;
        this.contentDescription = contentDescription;
        this.timestamp = timestamp;
        this.tag = tag;
        this.url = url;
        this.statusCode = statusCode;
        this.method = method;
        this.query = query;
        this.fragment = fragment;
        this.attributes = attributes;
        this.userAgent = userAgent;
        this.sessionId = sessionId;
        this.config = config;
    }

    // Reads a field declared on View, falling back to the view's ListenerInfo holder.
    public static Object readViewField(Object view, String str) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Field f;
        if (view == null) {
            return null;
        }
        // A missing field is not an error at this point; it starts the ListenerInfo lookup below.
        try {
            f = View.class.getDeclaredField(str);
        } catch (NoSuchFieldException e) {
            f = null;
        }
        if (f == null) {
            // If View itself has no mListenerInfo field, NoSuchFieldException propagates to the
            // caller.
            f = View.class.getDeclaredField("mListenerInfo");
            f.setAccessible(true);
            // From here view refers to the listener holder, so the final get reads from it; a view
            // with no holder yet yields null.
            view = f.get(view);
            if (view != null) {
                f = Class.forName("android.view.View$ListenerInfo").getDeclaredField(str);
            } else {
                f = null;
            }
        }
        if (view == null || f == null) {
            return null;
        }
        // Private fields need access enabled before get can read them.
        f.setAccessible(true);
        return f.get(view);
    }

    /**
     * Example: copyWith(q, f, a) returns a bundle equal to this one except that its query is q,
     * its fragment is f and its attributes are a.
     */
    public final ViewInfo copyWith(String query, String fragment, Map<Class, Map<String, Object>> attributes) {
        return new ViewInfo(
            this.eventName,
            this.sequence,
            this.screenName,
            this.viewClass,
            this.viewId,
            this.text,
            this.contentDescription,
            this.timestamp,
            this.tag,
            this.url,
            this.statusCode,
            this.method,
            query,
            fragment,
            attributes,
            this.userAgent,
            this.sessionId,
            this.config
        );
    }
}
