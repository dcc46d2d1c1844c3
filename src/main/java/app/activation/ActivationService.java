package app.activation;

import kotlin.coroutines.Continuation;

/**
 * Suspending call: the result is delivered through the continuation, so the returned Object may be
 * the coroutine-suspended marker instead of an ActivationResult.
 */
public interface ActivationService {
    Object activate(String str, String str2, String str3, boolean z, String str4, Continuation<? super ActivationResult> continuation);
}
