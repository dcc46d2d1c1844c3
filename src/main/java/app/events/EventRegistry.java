/*
 * Declares one operation: registering a handler for events of a given class.
 */
package app.events;

import com.google.firebase.events.EventHandler;

public interface EventRegistry {
  <T> void subscribe(Class<T> type, EventHandler<? super T> handler);
}
