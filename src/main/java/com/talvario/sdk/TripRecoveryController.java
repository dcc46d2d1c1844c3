package com.talvario.sdk;

/**
 * On background wake-ups, ends trips a killed process left open and wakes the recording service
 * when it has been down too long.
 */
class TripRecoveryController {
    private static TripRecoveryController instance;
    private final CoreEnv env;

    private TripRecoveryController(CoreEnv env) {
        this.env = env;
    }

    static synchronized TripRecoveryController getInstance(CoreEnv env) {
        if (instance == null) {
            instance = new TripRecoveryController(env);
        }
        return instance;
    }

    void onBackgroundEvent() {
        if (!env.getUserManager().isAuthenticated()) {
            CLog.v("TripRecoveryController", "onBackgroundEvent: not authenticated");
            return;
        }
        InterruptedTripManager.getInstance(env.getContext()).checkInterruptedTrip();
        ServiceManager.getInstance(env).backstopServiceWakeup();
    }
}
