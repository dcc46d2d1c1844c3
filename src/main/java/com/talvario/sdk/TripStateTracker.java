package com.talvario.sdk;

/**
 * Logs where trip recording stands (service, drive, blocking reasons) from background jobs, so a
 * device log shows why a trip was or was not recorded.
 */
class TripStateTracker {
    private static TripStateTracker instance;
    private final CoreEnv env;
    private String lastState;

    private TripStateTracker(CoreEnv env) {
        this.env = env;
    }

    static synchronized TripStateTracker getInstance(CoreEnv env) {
        if (instance == null) {
            instance = new TripStateTracker(env);
        }
        return instance;
    }

    synchronized void logState(String tag) {
        String state = "running=" + CmtService.isRunning()
                + " inDrive=" + CmtService.isInDrive()
                + " authenticated=" + env.getUserManager().isAuthenticated()
                + " nonStartReasons=" + env.getNonStartReasons();
        if (!state.equals(lastState)) {
            CLog.i(tag, "trip state " + state);
            lastState = state;
        } else {
            CLog.v(tag, "trip state unchanged " + state);
        }
    }
}
