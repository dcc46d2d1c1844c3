package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Wraps a one-argument handler method on a specific object.
 */
public class Subscriber {

    /** Object sporting the handler method. */
    public final Object target;

    /** Handler method. */
    public final Method method;

    /** Hash code computed once from the method and the target. */
    public final int hashCodeCache;

    /** Whether this handler may still be invoked. */
    public boolean valid = true;

    /**
     * Creates a new EventHandler wrapping {@code method} on {@code target}.
     *
     * @param target  object to which the method applies.
     * @param method  handler method to invoke, not {@code null}.
     * @throws NullPointerException if {@code method} is {@code null}
     */
    public Subscriber(Object target, Method method) {
        Objects.requireNonNull(method, "EventHandler method cannot be null.");
        this.target = target;
        this.method = method;
        // Lets non-public handler methods be invoked. This is why IllegalAccessException below is
        // treated as impossible.
        method.setAccessible(true);

        final int prime = 31;
        // target must be non-null as well, since its hashCode is read here. Example: method hash 5
        // and target hash 7 give (31 + 5) * 31 + 7 = 1123; overflow simply wraps.
        this.hashCodeCache = (prime + method.hashCode()) * prime + target.hashCode();
    }

    /**
     * Calls the handler method on the target object with the given event as argument.
     *
     * @param event event to pass to the handler method.
     * @throws IllegalStateException if this handler has been invalidated.
     * @throws InvocationTargetException if the wrapped method throws anything that is not an {@link Error}.
     * @throws Error if the wrapped method throws an {@link Error}.
     */
    public void handleEvent(Object event) throws InvocationTargetException {
        if (!valid) {
            throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
        }
        try {
            // An event of the wrong type or a method with a different parameter count fails here
            // with an unchecked IllegalArgumentException.
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            // Cannot occur after setAccessible(true), so it is raised as a broken invariant.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Handlers are equal when they wrap the same method on the same target instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so an instance of a subclass is never equal to a Subscriber, which
        // keeps equals symmetric.
        if (Subscriber.class != obj.getClass()) {
            return false;
        }

        final Subscriber that = (Subscriber) obj;
        // Target compared by identity: two distinct but equal targets yield distinct handlers, and
        // each instance is handled separately.
        return method.equals(that.method) && target == that.target;
    }

    @Override
    public int hashCode() {
        return hashCodeCache;
    }

    @Override
    public String toString() {
        return "[EventHandler " + method + "]";
    }
}
