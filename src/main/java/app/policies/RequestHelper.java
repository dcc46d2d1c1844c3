/*
 * Writes a boolean through the given Moshi adapter, then policyId as the next JSON value on the
 * same writer; writer errors surface as IOException.
 */
package app.policies;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class RequestHelper {
    public static void applyOptions(boolean isFeatureToggleEnabled, JsonAdapter<Boolean> requestCustomizer, JsonWriter requestBuilder, String policyId) throws IOException {
        requestCustomizer.toJson(requestBuilder, isFeatureToggleEnabled);
        requestBuilder.value(policyId);
    }
}
