/*
 * Listens on an event bus for TimerCall events and records a pending-timer entry in a map for each
 * one, refusing new entries once 50 are held.
 */
package app.telemetry;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;
import java.util.Map;

public final class PendingTimerRegistry implements MyAccountSettingsViewModel.ConfigListener {
    public final Map<String, EventInfo> pendingTimers = new HashMap<>();

    public PendingTimerRegistry(MyAccountSettingsViewModel eventBus, byte marker) {
        // Registering makes the bus deliver TimerCall events to onEvent.
        eventBus.register(TimerCall.class, this);
    }

    @Override
    public final void onEvent(Object obj) {
        if (obj instanceof TimerCall) {
            // A key that is already present is still stored, because put only overwrites it;
            // otherwise the map is capped at 50 entries.
            if (!this.pendingTimers.containsKey(null) && this.pendingTimers.size() >= 50) {
                if (ADLog.isInfoLoggingEnabled()) {
                    ADLog.log(2, "Reached maximum number of #%d pending timers. Dropping %s",
                            Integer.valueOf(this.pendingTimers.size()), null);
                }
                return;
            }
            this.pendingTimers.put(null, null);
        }
    }
}
