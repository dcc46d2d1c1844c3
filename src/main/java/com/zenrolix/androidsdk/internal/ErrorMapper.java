/*
 * Contract for building a GliaException from a JSON string and an integer code.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;

public interface ErrorMapper {

    GliaException map(String json, int code);
}
