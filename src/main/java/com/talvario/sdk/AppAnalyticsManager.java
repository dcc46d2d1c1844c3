/*
 * Records app usage events, such as sessions, drives, screens, taps and results, as JSON entries
 * in the filter engine's "app_events" list. Every public logging method passes a fixed action name
 * and its arguments to logEvent, which stamps each event with the current time and the UI session
 * id. That id gets a new random value when the app enters the foreground and is cleared when it
 * exits, so events logged between those two calls share one id.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.AppAnalyticsEvent;
import com.talvario.sdk.types.AppAnalyticsException;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.MathUtil;

public class AppAnalyticsManager {

    public static final String TAG = "AppAnalyticsManager";
    public Context mContext;
    /**
     * Null outside a foreground session; the foreground enter and exit methods write it under this
     * object's monitor.
     */
    private Integer uiSessionId = null;

    public AppAnalyticsManager(Context appContext) {
        mContext = appContext;
    }

    public void logStopDrive(String tripUuid) {
        logEvent(null, "cmt_stop_drive", tripUuid, null);
    }

    public void logStartDrive(String tripUuid) {
        logEvent(null, "cmt_start_drive", tripUuid, null);
    }

    public void logAppDidEnterForeground() {
        CLog.d(TAG, "App entered foreground");
        // The start event is logged before the new session id is drawn, so it carries the previous
        // id, which is null if the last exit cleared it.
        logEvent(null, "cmt_start_session", null, null);
        TupleWriter.writeConfigBlock(mContext);
        synchronized (this) {
            // nextInt(Integer.MAX_VALUE) yields a value from 0 to Integer.MAX_VALUE - 1, so the id
            // is never negative.
            uiSessionId = MathUtil.getRandom().nextInt(Integer.MAX_VALUE);
        }
    }

    public void logAppDidExitForeground() {
        CLog.d(TAG, "App exited foreground");
        // Logged before the id is cleared, so the end event still carries the id of the session it
        // closes.
        logEvent(null, "cmt_end_session", null, null);
        synchronized (this) {
            uiSessionId = null;
        }
    }

    public void logCustomEvent(AppAnalyticsScreen screen, String action, String label, Integer value) {
        logEvent(screen, action, label, value);
    }

    public void logResult(AppAnalyticsScreen screen, String result, Integer value) {
        logEvent(screen, "cmt_result", result, value);
    }

    public void logScreenDidAppear(AppAnalyticsScreen screen) {
        logEvent(screen, "cmt_screen_appear", null, null);
    }

    public void logScreenDidDisappear(AppAnalyticsScreen screen) {
        logEvent(screen, "cmt_screen_disappear", null, null);
    }

    public void logTap(AppAnalyticsScreen screen, String buttonName, Integer value) {
        logEvent(screen, "cmt_tap", buttonName, value);
    }

    private void logEvent(AppAnalyticsScreen screen, String action, String label, Integer value) {
        try {
            if (screen == null) {
                CLog.v(TAG, String.format("Null Appanalytics screen, action: %s, label: %s, value: %s, uiSessionId: %s", action, label, String.valueOf(value), String.valueOf(uiSessionId)));
            } else {
                CLog.v(TAG, String.format("category: %s, action: %s, label: %s, value: %s, uiSessionId: %s", screen.getCategory(), action, label, String.valueOf(value), String.valueOf(uiSessionId)));
            }

            long time = System.currentTimeMillis();
            AppAnalyticsEvent event = new AppAnalyticsEvent(screen, action, label, value, uiSessionId, time);

            // filterengine
            Fe.get(mContext).pushJSONListEntry("app_events", GsonHelper.getGson().toJson(event, new com.google.gson.reflect.TypeToken<AppAnalyticsEvent>() {
            }.getType()));

        } catch (AppAnalyticsException e) {
            // An AppAnalyticsException only drops this event with an info log; any other exception
            // is wrapped and rethrown to the caller.
            CLog.i(TAG, "Unable to log user analytics event " + e.getMessage());
        } catch (Exception e) {
            throw FilterEngineErrors.wrapFilterEngineError(e, new StringBuilder("exception thrown when trying to log event to filterengine: "), TAG, e);
        }
    }

}
