/*
 * Converts ConfigQuery.MinimumSupportedVersion2 between JSON and objects with three required
 * string keys: minimumVersion, errorTitle and errorMessage. toJson writes them in FIELD_NAMES
 * order with one non-null string adapter. fromJson accepts them in any order and fails if any is
 * absent when the object ends.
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

public final class VersionCheckAdapter implements Adapter {
  public static final VersionCheckAdapter INSTANCE = new VersionCheckAdapter();

  /**
   * Index 0 is minimumVersion, 1 is errorTitle and 2 is errorMessage in fromJson's nested
   * branches.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"minimumVersion", "errorTitle", "errorMessage"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // A null input passes this cast and is then rejected by the value check; an input of another
    // type fails with ClassCastException.
    ConfigQuery.MinimumSupportedVersion2 value = (ConfigQuery.MinimumSupportedVersion2) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("minimumVersion");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String minimumVersion = value.minimumVersion;
    com.apollographql.apollo3.api.Adapter<String> adapter = stringAdapter;

    // The version is kept as a string, and no comparison or parsing of it happens here.
    adapter.toJson(writer, customScalarAdapters, minimumVersion);
    writer.name("errorTitle");
    adapter.toJson(writer, customScalarAdapters, value.errorTitle);
    writer.name("errorMessage");
    adapter.toJson(writer, customScalarAdapters, value.errorMessage);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String minimumVersion = null;
    String errorTitle = null;
    String errorMessage = null;

    while (true) {
      // Any result other than 0, 1 or 2 means no further listed key and leads to the checks.
      int index = reader.selectName(FIELD_NAMES);
      com.apollographql.apollo3.api.Adapter<String> stringAdapter;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            // All three fields are required, and the first missing one in check order fails.
            // Example: {"minimumVersion":"1","errorTitle":"t"} passes the first two checks and
            // fails on errorMessage.
            Intrinsics.checkNotNull(minimumVersion);
            Intrinsics.checkNotNull(errorTitle);
            Intrinsics.checkNotNull(errorMessage);
            return (ConfigQuery.MinimumSupportedVersion2) (new ConfigQuery.MinimumSupportedVersion2(minimumVersion, errorTitle, errorMessage));
          }
          stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
          errorMessage = stringAdapter.fromJson(reader, customScalarAdapters);
       } else {
          stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
          errorTitle = stringAdapter.fromJson(reader, customScalarAdapters);
        }
      } else {
        stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        minimumVersion = stringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
