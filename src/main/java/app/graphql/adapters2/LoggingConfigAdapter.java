/*
 * Converts ConfigQuery.LogConfig2 between JSON and objects with two required keys:
 * remoteLoggingEnabled as a boolean and logLevel as a string. toJson writes them in FIELD_NAMES
 * order. fromJson accepts them in any order and fails if either is absent once the object ends.
 */
package app.graphql.adapters2;

import app.graphql.queries.ConfigQuery;
import com.apollographql.apollo3.api.Adapter;



import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LoggingConfigAdapter implements Adapter {
  public static final LoggingConfigAdapter INSTANCE = new LoggingConfigAdapter();

  /**
   * Index 0 is remoteLoggingEnabled and index 1 is logLevel in fromJson's branches.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"remoteLoggingEnabled", "logLevel"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    ConfigQuery.LogConfig2 value = (ConfigQuery.LogConfig2) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("remoteLoggingEnabled");
    Adapter<Boolean> booleanAdapter = com.apollographql.apollo3.api.Adapters.BooleanAdapter;
    // The model field is a primitive boolean, so it cannot be null here and is boxed when handed
    // to BooleanAdapter.
    boolean remoteLoggingEnabled = value.remoteLoggingEnabled;
    com.apollographql.apollo3.api.Adapter<Boolean> adapter = booleanAdapter;

    adapter.toJson(writer, customScalarAdapters, remoteLoggingEnabled);
    writer.name("logLevel");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String logLevel = value.logLevel;
    com.apollographql.apollo3.api.Adapter<String> adapter2 = stringAdapter;
    adapter2.toJson(writer, customScalarAdapters, logLevel);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Kept boxed so that a missing key stays null and is caught by the check at the end.
    Boolean remoteLoggingEnabled = null;
    String logLevel = null;
    while (true) {
      // Any result other than 0 or 1 means no further listed key and leads to building the value.
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        com.apollographql.apollo3.api.Adapter<String> stringAdapter;
        if (index != 1) {
          // Unboxing happens only after the null check, so a missing remoteLoggingEnabled fails at
          // the check rather than during conversion to boolean. Example:
          // {"logLevel":"x","remoteLoggingEnabled":false} reads logLevel first and still yields
          // LogConfig2(false, "x").
          Intrinsics.checkNotNull(remoteLoggingEnabled);
          boolean enabled = remoteLoggingEnabled;
          Intrinsics.checkNotNull(logLevel);
          return (ConfigQuery.LogConfig2) (new ConfigQuery.LogConfig2(enabled, logLevel));
        }

        stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        logLevel = stringAdapter.fromJson(reader, customScalarAdapters);
      } else {
        com.apollographql.apollo3.api.Adapter<Boolean> booleanAdapter = com.apollographql.apollo3.api.Adapters.BooleanAdapter;
        remoteLoggingEnabled = booleanAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
