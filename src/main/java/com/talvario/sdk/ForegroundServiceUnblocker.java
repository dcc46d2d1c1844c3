package com.talvario.sdk;

/**
 * Listens for the events that allow a blocked foreground-service start.
 */
interface ForegroundServiceUnblocker {
    void createUnblockRequests();

    void cancelUnblockRequests();
}
