/*
 * CoroutineScope whose context is fixed at construction. It is either a given dispatcher joined
 * with a new Job, or a supplied context used as is. The mode field records which constructor ran
 * and only changes how toString prints the scope.
 */
package app.di;


import kotlinx.coroutines.JobKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class DispatcherScope implements CoroutineScope {
    // 0: built from a dispatcher, 1: wraps a given context
    public final int mode;
    public final CoroutineContext scope;

    public DispatcherScope(CoroutineDispatcher coroutineDispatcher) {
        mode = 0;
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        // Job(null) creates a job with no parent, so cancelling this scope's job stops the
        // coroutines launched in it without cancelling any outer job.
        this.scope = CoroutineContext.Element.DefaultImpls.plus(JobKt.Job((Job) null), coroutineDispatcher);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    @Override
    public String toString() {
        // Only mode 1 gets the descriptive form; mode 0 falls back to Object's default toString.
        switch (mode) {
            case 1:
                return new StringBuilder("CoroutineScope(coroutineContext=").append(getCoroutineContext()).append(')')
                        .toString();
            default:
                return super.toString();
        }
    }

    public DispatcherScope(CoroutineContext scope) {
        mode = 1;
        this.scope = scope;
    }
}
