/*
 * Converts ValidateBrideTiaQuery.MobileUser between JSON and objects, and SessionAdapter uses it
 * for the mobileUser object. clientId, emailAddress and termsConditionsStatus are required, and
 * termsConditionsActionDate is a nullable string. The status enum is written as its raw string and
 * read back by matching that string against the enum constants, with unmatched strings mapped to
 * UNKNOWN__ rather than rejected.
 */
package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import app.graphql.type.MobileUserTermsConditionsStatus;
import com.apollographql.apollo3.api.Adapter;


import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TermsConditionsAdapter implements Adapter {
  public static final TermsConditionsAdapter INSTANCE = new TermsConditionsAdapter();

  /**
   * Index positions match fromJson's branches: 0 clientId, 1 emailAddress, 2
   * termsConditionsStatus, 3 termsConditionsActionDate.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
              new String[]{"clientId", "emailAddress", "termsConditionsStatus", "termsConditionsActionDate"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    ValidateBrideTiaQuery.MobileUser value = (ValidateBrideTiaQuery.MobileUser) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("clientId");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String clientId = value.clientId;
    com.apollographql.apollo3.api.Adapter<String> adapter = stringAdapter;

    adapter.toJson(writer, customScalarAdapters, clientId);
    writer.name("emailAddress");
    // emailAddress is non-null here, unlike the nullable emailAddress in ProfileDetailsAdapter.
    adapter.toJson(writer, customScalarAdapters, value.emailAddress);
    writer.name("termsConditionsStatus");
    // The enum is written directly rather than through a nested adapter. The null check rejects a
    // missing status, and then its raw value goes out as a JSON string.
    MobileUserTermsConditionsStatus status = value.termsConditionsStatus;
    Intrinsics.checkNotNullParameter(status, "value");
    writer.value(status.getRawValue());
    writer.name("termsConditionsActionDate");
    // The action date stays a plain nullable string, and no date parsing happens here.
    com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsConditionsActionDate);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String clientId = null;
    String emailAddress = null;
    // Stays null until its key is read, so the check before building can reject a missing status.
    MobileUserTermsConditionsStatus termsConditionsStatus = null;
    String termsConditionsActionDate = null;

    while (true) {
      // Any result other than 0 to 3 means no further listed key remains and leads to the checks.
      int index = reader.selectName(FIELD_NAMES);
      com.apollographql.apollo3.api.Adapter<String> stringAdapter;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            if (index != 3) {
              // An absent status is caught here. Unknown raw strings have already been mapped to
              // UNKNOWN__, so only a missing key leaves the status null.
              Intrinsics.checkNotNull(clientId);
              Intrinsics.checkNotNull(emailAddress);
              Intrinsics.checkNotNull(termsConditionsStatus);
              return (ValidateBrideTiaQuery.MobileUser) (new ValidateBrideTiaQuery.MobileUser(clientId, emailAddress, termsConditionsStatus, termsConditionsActionDate));
            }
            termsConditionsActionDate = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          } else {
            // The raw string is read directly, and a null result fails the check that follows.
            String rawValueTermsConditionsStatus = reader.nextString();
            Intrinsics.checkNotNull(rawValueTermsConditionsStatus);
            // Linear search over all constants compares each raw value with the string read, and
            // the first equal one wins.
            MobileUserTermsConditionsStatus[] statuses = MobileUserTermsConditionsStatus.values();
            int length = statuses.length;
            int i = 0;
            while (true) {
              // Running past the last constant means no raw value matched. The variable is reset
              // because it still holds the last constant tried; for example, with three constants
              // and no match, i reaches 3 and the value left from statuses[2] is cleared.
              if (i >= length) {
                termsConditionsStatus = null;
                break;
              }
              termsConditionsStatus = statuses[i];
              if (Intrinsics.areEqual(termsConditionsStatus.getRawValue(), rawValueTermsConditionsStatus)) {
                break;
              }
              i++;
            }
            // Raw values without a matching constant map to UNKNOWN__
            if (termsConditionsStatus == null) {
              termsConditionsStatus = MobileUserTermsConditionsStatus.UNKNOWN__;
            }
          }
        } else {
          stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
          emailAddress = stringAdapter.fromJson(reader, customScalarAdapters);
        }
      } else {
        stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        clientId = stringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
