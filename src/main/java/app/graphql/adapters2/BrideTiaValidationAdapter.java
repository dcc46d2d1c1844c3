/*
 * Converts the response data of the validateBrideTia query between JSON and ValidateBrideTiaData.
 * Writing emits a single key and hands the nested value to SessionAdapter, wrapped so that null
 * and the object braces are handled. Reading does the reverse.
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

/**
 * Maps ValidateBrideTiaData to and from JSON; the nested "validateBrideTia" object is handled
 * by SessionAdapter.
 */
public final class BrideTiaValidationAdapter implements Adapter {
  /**
   * Shared singleton that keeps no mutable state, so one instance can serve every conversion.
   */
  public static final BrideTiaValidationAdapter INSTANCE = new BrideTiaValidationAdapter();

  /**
   * Key list passed to selectName. Index 0 is the only possible match, so reading stops at the
   * first result other than 0.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf("validateBrideTia");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // The cast runs before the null checks. An input of another type fails with
    // ClassCastException, while a null input passes the cast and is rejected by the value check.
    ValidateBrideTiaQuery.ValidateBrideTiaData value = (ValidateBrideTiaQuery.ValidateBrideTiaData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("validateBrideTia");
    // NullableAdapter writes JSON null when the field is null. Otherwise ObjectAdapter opens an
    // object, delegates its contents to SessionAdapter and closes it; the false flag leaves the
    // nested object unbuffered.
    new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SessionAdapter.INSTANCE, false))
            .toJson(writer, customScalarAdapters, value.validateBrideTia);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    ValidateBrideTiaQuery.ValidateBrideTiaInfo validateBrideTia = null;
    // Loops while the field is found; if it is absent, validateBrideTia stays null and no error
    // is raised.
    while (reader.selectName(FIELD_NAMES) == 0) {
      validateBrideTia = (ValidateBrideTiaQuery.ValidateBrideTiaInfo) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SessionAdapter.INSTANCE, false))
              .fromJson(reader, customScalarAdapters);
    }
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    return new ValidateBrideTiaQuery.ValidateBrideTiaData(validateBrideTia);
  }
}
