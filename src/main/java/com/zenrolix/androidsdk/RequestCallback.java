package com.zenrolix.androidsdk;

/**
 * This is a functional interface whose functional method is that used for async calls the result of which can be a
 * response type object or null in which case you must handle the {@link GliaException}.
 */
public interface RequestCallback<T> {
    /**
     * This is the method that will be called after an async call with the result of that call which can be a response
     * object if the call was successful or null if call failed, in which case you can check the {@link GliaException}
     * parameter for more information.
     *
     * @param result                result of the call if it was successful, null in case of error
     * @param gliaException         an exception for all failures, null if call was successful
     */
    void onResult(T result, GliaException gliaException);
}
