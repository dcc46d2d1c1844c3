/*
 * Holds an event and a subscriber object as two final references fixed at construction.
 */
package eventbus;

public class ObjectPair {

    public final Object event;
    public final Object subscriber;

    public ObjectPair(Object event, Object subscriber) {
        this.event = event;
        this.subscriber = subscriber;
    }
}
