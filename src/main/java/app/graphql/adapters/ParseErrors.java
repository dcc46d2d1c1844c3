/*
 * Builds, but does not throw, an IllegalStateException with the given message, after checking that
 * the reader and scalar adapters are non-null and using action and accessor as the names reported
 * if either is null.
 */
package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class ParseErrors {
    public static IllegalStateException createError(JsonReader reader, String action, CustomScalarAdapters customScalarAdapters, String accessor, String message)
    {
        Intrinsics.checkNotNullParameter(reader, action);
        Intrinsics.checkNotNullParameter(customScalarAdapters, accessor);
        return new IllegalStateException(message);
    }
}
