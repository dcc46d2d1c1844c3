/*
 * Turns activity lifecycle messages into app-level events: foregrounded, backgrounded, and the
 * start and completion of activity-to-activity transitions. A count of started-but-not-stopped
 * activities drives it: a start from zero means foregrounding, and a stop back to zero means
 * backgrounding. A flag for a configuration change, or one for a foreground already announced at
 * init, suppresses the event of the next start.
 */
package app.heap.tracking;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import core.LifecycleEvent;
import core.LifecycleListener;
import core.MessageHandler;

public class HeapActivityTransitionHandler implements LifecycleListener, MessageHandler {

    /**
     * Started minus stopped activities, compared against zero to detect foregrounding and
     * backgrounding.
     */
    public int activityCount = 0;

    public String currentActivityName = null;

    /**
     * Set when another activity starts while one is still started; cleared by the next stop that
     * leaves some activity running.
     */
    public boolean transitioning = false;

    /**
     * Set once INIT_COMPLETED has already announced foregrounding, so the following start emits
     * nothing.
     */
    public boolean foregroundPending = false;

    public boolean configurationChanging = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void handleMessage(LifecycleEvent payload) {
        LifecycleEvent.EventKind kind = payload.kind;
        Log.d("HeapActivityTransitionHandler", "Received message: " + kind.name());
        // The cast runs for every kind, so payload.data must be an Activity or null for each
        // message delivered here.
        Activity activity = (Activity) payload.data;

        switch (kind) {
            case CONFIGURATION_CHANGE_STARTED:
                this.configurationChanging = true;
                break;
            case ACTIVITY_CREATED:
                this.currentActivityName = activity.getLocalClassName();
                break;
            case ACTIVITY_STARTED:
                String activityName = activity.getLocalClassName();
                this.currentActivityName = activityName;

                // Either flag swallows this start's event, and both are cleared so only one start
                // is affected.
                boolean isConfigChangeOrOutOfBandNavigation = this.configurationChanging || this.foregroundPending;
                this.configurationChanging = false;
                this.foregroundPending = false;

                if(!isConfigChangeOrOutOfBandNavigation) {
                    // Example: A starts at count 0 and emits APP_FOREGROUNDED; B then starts at
                    // count 1 and emits ACTIVITY_TRANSITION_STARTED; when A stops, the count drops
                    // from 2 to 1 and ACTIVITY_TRANSITION_COMPLETED carries B's name.
                    if (activityCount == 0) {
                        LifecycleEvent event = new LifecycleEvent(LifecycleEvent.EventKind.APP_FOREGROUNDED);
                        event.data = activityName;
                        sendMessage(event);
                    } else {
                        sendMessage(new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_TRANSITION_STARTED));
                        transitioning = true;
                    }
                }

                // Counted after the checks, so the zero test above sees the count from before this
                // start.
                activityCount++;
                break;
            case ACTIVITY_STOPPED:
                activityCount--;
                if (activityCount == 0) {
                    // no started activity is left: the application is about to go into the background

                    if (!configurationChanging) {

                        // not caused by a configuration change, so the application is in the background
                        sendMessage(new LifecycleEvent(LifecycleEvent.EventKind.APP_BACKGROUNDED));
                    }

                } else if (transitioning) {
                    // application is neither about to go into the background nor foregrounded; rather,
                    // we have started a top-level transition to a new activity
                    LifecycleEvent event = new LifecycleEvent(LifecycleEvent.EventKind.ACTIVITY_TRANSITION_COMPLETED);
                    event.data = currentActivityName;
                    sendMessage(event);
                    transitioning = false;
                }
                break;
            case INIT_COMPLETED:
                if(currentActivityName != null) {
                    foregroundPending = true;
                    LifecycleEvent event = new LifecycleEvent(LifecycleEvent.EventKind.APP_FOREGROUNDED);
                    event.data = currentActivityName;
                    sendMessage(event);
                    // the remaining work runs on the main thread once the current callback has returned
                    handler.post(new androidx.emoji2.text.l_2(this, 3));
                }
                break;
            default:
                Log.d("HeapActivityTransitionHandler", "Ignoring MessagePayload: " + kind.name());
                break;
        }
    }
}
