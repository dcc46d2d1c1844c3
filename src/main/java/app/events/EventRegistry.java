package app.events;

/**
 * Registers a handler that accepts the given type or any supertype.
 */
public interface EventRegistry {
  <T> void subscribe(Class<T> type, LogUtil<? super T> handler);
}
