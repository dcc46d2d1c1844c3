/*
 * Converts one ValidateBrideTiaQuery.InsuredList entry between JSON and objects with two required
 * string keys, fullName and operatorId. SessionAdapter applies it to each element of the
 * insuredList array, while this adapter handles a single object.
 */
package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import com.apollographql.apollo3.api.Adapter;


import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OperatorAdapter implements Adapter {
  public static final OperatorAdapter INSTANCE = new OperatorAdapter();

  /**
   * Index 0 is fullName and index 1 is operatorId in fromJson's branches.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"fullName", "operatorId"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    ValidateBrideTiaQuery.InsuredList value = (ValidateBrideTiaQuery.InsuredList) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("fullName");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String fullName = value.fullName;
    com.apollographql.apollo3.api.Adapter<String> adapter = stringAdapter;

    adapter.toJson(writer, customScalarAdapters, fullName);
    writer.name("operatorId");
    // The same non-null StringAdapter writes operatorId, so both keys appear in every output
    // object.
    adapter.toJson(writer, customScalarAdapters, value.operatorId);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String fullName = null;
    String operatorId = null;
    while (true) {
      // Any result other than 0 or 1 means no further listed key remains.
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        if (index != 1) {
          // Both keys are required, so a missing one fails here. A repeated key keeps the last
          // value.
          Intrinsics.checkNotNull(fullName);
          Intrinsics.checkNotNull(operatorId);
          return (ValidateBrideTiaQuery.InsuredList) (new ValidateBrideTiaQuery.InsuredList(fullName, operatorId));
        }

        com.apollographql.apollo3.api.Adapter<String> operatorIdAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        operatorId = operatorIdAdapter.fromJson(reader, customScalarAdapters);
      } else {
        com.apollographql.apollo3.api.Adapter<String> fullNameAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        fullName = fullNameAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
