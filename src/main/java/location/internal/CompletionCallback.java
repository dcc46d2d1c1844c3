/*
 * Carries a TaskCompletionSource of Void for a CallbackBase subclass. It is set once, in the
 * constructor.
 */
package location.internal;

public class CompletionCallback extends provider.CallbackBase {
    public final tasks.TaskCompletionSource<Void> completionSource;

    public CompletionCallback(tasks.TaskCompletionSource<Void> taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }
}
