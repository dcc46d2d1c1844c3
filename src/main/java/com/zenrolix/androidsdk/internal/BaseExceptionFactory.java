package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;

/**
 * ErrorMapper that turns an HTTP status into a GliaException through {@link #mapCause(int)}; a
 * status it does not know (null cause) is left to the next mapper.
 */
public abstract class BaseExceptionFactory implements ErrorMapper {

    public abstract GliaException.Cause mapCause(int responseCode);

    @Override
    public GliaException map(String json, int code) {
        GliaException.Cause cause = mapCause(code);
        if (cause == null) {
            return null;
        }
        return new GliaException(json, cause);
    }
}
