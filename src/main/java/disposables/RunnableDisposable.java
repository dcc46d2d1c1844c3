/*
 * Runs a stored Runnable the first time it is disposed; a null reference means it is disposed.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    public boolean isDisposed() {
        return get() == null;
    }

    public void dispose() {
        Runnable runnable;
        // getAndSet(null) hands the runnable to only one caller, so it runs at most once even
        // under concurrent dispose.
        if (get() != null && (runnable = getAndSet(null)) != null) {
            runnable.run();
        }
    }

    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
