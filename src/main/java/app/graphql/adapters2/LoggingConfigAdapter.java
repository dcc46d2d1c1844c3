package app.graphql.adapters2;

import app.graphql.queries.ConfigQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.AdapterRegistry.BooleanAdapter;
import api.AdapterRegistry.StringAdapter;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps LogConfig2 to and from JSON; both remoteLoggingEnabled and logLevel are required.
 */
public final class LoggingConfigAdapter implements Adapter {
  public static final LoggingConfigAdapter INSTANCE = new LoggingConfigAdapter();

  /**
   * Index 0 is remoteLoggingEnabled and index 1 is logLevel; fromJson branches on these positions.
   */
  public static final List<String> FIELD_NAMES = Util.listOf(new String[]{"remoteLoggingEnabled", "logLevel"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ConfigQuery.LogConfig2 value = (ConfigQuery.LogConfig2) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("remoteLoggingEnabled");
    Adapter<Boolean> booleanAdapter = AdapterRegistry.BOOLEAN_ADAPTER;
    boolean remoteLoggingEnabled = value.remoteLoggingEnabled;
    BooleanAdapter adapter = (BooleanAdapter) booleanAdapter;

    // The primitive boolean is passed to the non-null Boolean adapter, so it is never written as
    // null.
    adapter.toJson(writer, customScalarAdapters, remoteLoggingEnabled);
    writer.name("logLevel");
    Adapter<String> stringAdapter = AdapterRegistry.STRING_ADAPTER;
    String logLevel = value.logLevel;
    StringAdapter adapter2 = (StringAdapter) stringAdapter;
    adapter2.toJson(writer, customScalarAdapters, logLevel);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Boolean remoteLoggingEnabled = null;
    String logLevel = null;
    // Loops until selectName returns an index other than 0 or 1, which ends the object.
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        StringAdapter stringAdapter;
        if (index != 1) {
          // A missing remoteLoggingEnabled fails here, before it is unboxed on the next line.
          Intrinsics.checkNotNull(remoteLoggingEnabled);
          boolean enabled = remoteLoggingEnabled;
          // logLevel is required too; an absent value fails instead of building the config.
          Intrinsics.checkNotNull(logLevel);
          return (ConfigQuery.LogConfig2) (new ConfigQuery.LogConfig2(enabled, logLevel));
        }

        stringAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        logLevel = stringAdapter.fromJson(reader, customScalarAdapters);
      } else {
        BooleanAdapter booleanAdapter = (BooleanAdapter) AdapterRegistry.BOOLEAN_ADAPTER;
        remoteLoggingEnabled = booleanAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
