/*
 * Splits trip lists into confirmed and unconfirmed kinds.
 */
package app.trips;

public  enum TripType {
    CONFIRMED,
    UNCONFIRMED
    }
