/*
 * Turns a listener object into invocable handlers bound to that listener instance.
 * findAllProducers gives one Producer per key class, and findAllSubscribers gives a set of
 * Subscribers per key class. Both read the per-class method maps held in MethodCache, and on a
 * miss they call MethodCache.scan to fill a fresh map for this call. Each call returns a new
 * HashMap, which is empty when the class has no matching methods.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Builds the producers and subscribers of an object from the methods cached in {@link MethodCache},
 * scanning the object's class first when it is not cached yet.
 */
public interface HandlerFinder {

    HandlerFinder annotatedFinder = new HandlerFinder() {

        public Map<Class<?>, Producer> findAllProducers(Object listener) {
            ConcurrentMap cache = MethodCache.producers;
            Class<?> listenerClass = listener.getClass();
            HashMap map = new HashMap<>();
            // A null listener fails with NullPointerException at getClass above. Each cached entry
            // holds a single Method, so each key gets exactly one Producer.
            Map methods = (Map) ((ConcurrentHashMap) MethodCache.producers).get(listenerClass);
            if (methods == null) {
                methods = new HashMap<>();
                MethodCache.scan(listenerClass, methods, new HashMap<>());
            }
            if (!methods.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) methods.entrySet()) {
                    Producer producer = new Producer(listener, (Method) entry.getValue());
                    map.put(entry.getKey(), producer);
                }
            }
            return map;
        }

        public Map<Class<?>, Set<Subscriber>> findAllSubscribers(Object listener) {
            ConcurrentMap cache = MethodCache.producers;
            Class<?> listenerClass = listener.getClass();
            HashMap map = new HashMap<>();
            Map methods = (Map) ((ConcurrentHashMap) MethodCache.subscribers).get(listenerClass);
            if (methods == null) {
                methods = new HashMap<>();
                // On a miss, the producer half of the scan goes into a throwaway map and only the
                // subscriber map is read. Each of its Method sets becomes a new HashSet of
                // Subscribers.
                MethodCache.scan(listenerClass, new HashMap<>(), methods);
            }
            if (!methods.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) methods.entrySet()) {
                    HashSet set = new HashSet<>();
                    for (Method method : (Set<Method>) entry.getValue()) {
                        set.add(new Subscriber(listener, method));
                    }
                    map.put(entry.getKey(), set);
                }
            }
            return map;
        }
    };
}
