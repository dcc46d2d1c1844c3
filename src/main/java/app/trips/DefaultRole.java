/*
 * Shared singleton TripsBase subclass that adds no members of its own.
 */
package app.trips;

public final class DefaultRole extends TripsBase {
    public static final DefaultRole INSTANCE = new DefaultRole();
    public DefaultRole(){
        super();
    }
}
