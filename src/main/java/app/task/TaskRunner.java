package app.task;

/**
 * Runs a producer and returns its value; where and when it runs is left to the implementation.
 */
public interface TaskRunner {

    <T> T execute(Producer<T> producer);

    /**
     * A producer computes a value.
     *
     * @param <T> The type of the value this producer produces.
     */
    interface Producer<T> {
        T produce();
    }
}
