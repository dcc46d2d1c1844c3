package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Wraps a no-argument producer method on a specific object.
 */
public class Producer {

    /** Object sporting the producer method. */
    public final Object target;

    /** Producer method. */
    public final Method method;

    /** Hash code computed once from the method and the target. */
    public final int hashCodeCache;

    /** Whether this producer may still be invoked. */
    public boolean valid = true;

    /**
     * Constructor for Producer.
     *
     * @param target  source of events
     * @param method  producer method to invoke
     * @throws java.lang.NullPointerException if {@code method} is {@code null}
     */
    public Producer(final Object target, final Method method) {
        Objects.requireNonNull(method, "EventProducer method cannot be null.");
        this.target = target;
        this.method = method;
        // Allows non-public producer methods. The AssertionError below relies on it.
        method.setAccessible(true);

        final int prime = 31;
        // A null target throws NullPointerException here despite passing the method check.
        // Example: method hash 5 and target hash 7 give (31 + 5) * 31 + 7 = 1123.
        this.hashCodeCache = (prime + method.hashCode()) * prime + target.hashCode();
    }

    /**
     * Invokes the producer method on the target and returns its result.
     *
     * @return object created by this producer
     * @throws java.lang.IllegalStateException
     *          if this producer has been invalidated
     * @throws java.lang.reflect.InvocationTargetException
     *          if the producer method throws
     *          anything that is not an {@code Error}
     * @throws java.lang.Error
     *          if the producer method throws an {@code Error}
     */
    public Object produce() throws InvocationTargetException {
        if (!valid) {
            throw new IllegalStateException(toString() + " has been invalidated and can no longer produce events.");
        }
        try {
            // Invoked with no arguments; a producer method that declares parameters fails with an
            // unchecked IllegalArgumentException. A void method yields null.
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            // Unreachable once setAccessible(true) has succeeded, hence an assertion rather than a
            // checked failure.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Producers are equal when they wrap the same method on the same target instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never compares equal and equals stays
        // symmetric.
        if (Producer.class != obj.getClass()) {
            return false;
        }
        final Producer that = (Producer) obj;
        // Same method on the same target instance; targets that are merely equal give separate
        // producers.
        return method.equals(that.method)
                && target == that.target;
    }

    @Override
    public int hashCode() {
        return hashCodeCache;
    }

    @Override
    public String toString() {
        return "[EventProducer " + method + "]";
    }
}
