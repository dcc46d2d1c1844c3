/*
 * Enumerates the event kinds a TripMapEvent can carry.
 */
package app.transport;

public enum EventType {
    UNKNOWN,
    HARD_BRAKING,
    ACCELERATION
   }
