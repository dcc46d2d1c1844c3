/*
 * Receives the validateBrideTia object from BrideTiaValidationAdapter and passes nested parts to
 * two adapters: TermsConditionsAdapter for mobileUser and OperatorAdapter for each insuredList
 * entry. toJson writes all seven keys in FIELD_NAMES order. fromJson collects whichever keys
 * appear, in any order, and builds the value without checks.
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
 * Maps ValidateBrideTiaInfo to and from JSON. Every field is nullable, including the nested
 * mobileUser object and the insuredList array.
 */
public final class SessionAdapter implements Adapter {
  public static final SessionAdapter INSTANCE = new SessionAdapter();

  /**
   * Index positions drive fromJson's switch, from 0 sessionToken through 6 insuredList, so the
   * order must match the case labels.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
              new String[]{"sessionToken", "cmtAuthToken", "programStatus", "operatorStatus", "mobileUser", "message", "insuredList"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // A null input passes this cast and is then rejected by the value check; an input of another
    // type fails with ClassCastException.
    ValidateBrideTiaQuery.ValidateBrideTiaInfo value = (ValidateBrideTiaQuery.ValidateBrideTiaInfo) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("sessionToken");
    // One nullable string adapter writes all five string fields, so null ones appear as JSON null.
    Adapter<String> optionalStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.sessionToken);
    writer.name("cmtAuthToken");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.cmtAuthToken);
    writer.name("programStatus");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.programStatus);
    writer.name("operatorStatus");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.operatorStatus);
    writer.name("mobileUser");
    // A null mobileUser is written as JSON null. Otherwise TermsConditionsAdapter writes its
    // contents inside braces.
    new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TermsConditionsAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.mobileUser);
    writer.name("message");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.message);
    writer.name("insuredList");
    // The outer NullableAdapter lets the whole list be null, ListAdapter writes the array, and the
    // inner NullableAdapter lets each element be null. Example: a list holding one null and one
    // entry is written as [null, {...}].
    new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(OperatorAdapter.INSTANCE, false))))
            .toJson(writer, customScalarAdapters, value.insuredList);

  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

    // Each local stays null unless its key is read, and a repeated key keeps the last value.
    String sessionToken = null;
    String cmtAuthToken = null;
    String programStatus = null;
    String operatorStatus = null;
    ValidateBrideTiaQuery.MobileUser mobileUser = null;
    String message = null;
    List<ValidateBrideTiaQuery.InsuredList> insuredList = null;

    while (true) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          sessionToken = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 1:
          cmtAuthToken = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 2:
          programStatus = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 3:
          operatorStatus = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 4:
          // Delegates to TermsConditionsAdapter, which has required fields of its own. A non-null
          // mobileUser that lacks any of them fails even though mobileUser itself is optional.
          mobileUser = (ValidateBrideTiaQuery.MobileUser) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TermsConditionsAdapter.INSTANCE, false))
                  .fromJson(reader, customScalarAdapters);

          break;
        case 5:
          message = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 6:
          // The raw List cast turns the wrapper's result into the declared list type. JSON null
          // gives a null list, and null elements inside the array are kept as null entries.
          insuredList =  (List)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(OperatorAdapter.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
          break;
        default:
          // Any result outside 0 to 6 ends the object. Example: {"message":"m"} yields a value
          // whose message is "m" and whose other six fields are null.
          return (ValidateBrideTiaQuery.ValidateBrideTiaInfo) (new ValidateBrideTiaQuery.ValidateBrideTiaInfo(sessionToken, cmtAuthToken, programStatus, operatorStatus, mobileUser, message, insuredList));
      }
    }
  }
}
