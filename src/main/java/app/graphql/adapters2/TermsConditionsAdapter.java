package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import app.payload.TermsConditionsStatus;
import api.Adapter;
import api.AdapterRegistry;
import api.AdapterRegistry.StringAdapter;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps MobileUser to and from JSON. termsConditionsStatus is an enum sent as its raw string, and
 * termsConditionsActionDate is optional.
 */
public final class TermsConditionsAdapter implements Adapter {
  public static final TermsConditionsAdapter INSTANCE = new TermsConditionsAdapter();

  /**
   * The position of each name is its selectName index; termsConditionsStatus is index 2, decoded
   * as an enum in fromJson.
   */
  public static final List<String> FIELD_NAMES = Util.listOf(
              new String[]{"clientId", "emailAddress", "termsConditionsStatus", "termsConditionsActionDate"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ValidateBrideTiaQuery.MobileUser value = (ValidateBrideTiaQuery.MobileUser) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("clientId");
    Adapter<String> stringAdapter = AdapterRegistry.STRING_ADAPTER;
    String clientId = value.clientId;
    StringAdapter adapter = (StringAdapter) stringAdapter;

    adapter.toJson(writer, customScalarAdapters, clientId);
    writer.name("emailAddress");
    adapter.toJson(writer, customScalarAdapters, value.emailAddress);
    writer.name("termsConditionsStatus");
    TermsConditionsStatus status = value.termsConditionsStatus;
    // The status is required; a null enum fails here before getRawValue is called.
    Intrinsics.checkNotNullParameter(status, "value");
    // The enum is written as its raw string so it round-trips with the matching in fromJson.
    writer.value(status.getRawValue());
    writer.name("termsConditionsActionDate");
    AdapterRegistry.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.termsConditionsActionDate);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String clientId = null;
    String emailAddress = null;
    TermsConditionsStatus termsConditionsStatus = null;
    String termsConditionsActionDate = null;

    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      StringAdapter stringAdapter;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            if (index != 3) {
              // clientId, emailAddress and the status are required; termsConditionsActionDate may
              // stay null.
              Intrinsics.checkNotNull(clientId);
              Intrinsics.checkNotNull(emailAddress);
              Intrinsics.checkNotNull(termsConditionsStatus);
              return (ValidateBrideTiaQuery.MobileUser) (new ValidateBrideTiaQuery.MobileUser(clientId, emailAddress, termsConditionsStatus, termsConditionsActionDate));
            }
            termsConditionsActionDate = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          } else {
            // A JSON null for the status is rejected by the next check instead of mapping to a
            // constant.
            String rawValueTermsConditionsStatus = reader.nextString();
            Intrinsics.checkNotNull(rawValueTermsConditionsStatus);
            TermsConditionsStatus[] statuses = TermsConditionsStatus.values();
            int length = statuses.length;
            int i = 0;
            // Linear search over the enum constants for one whose raw value equals the input
            // string; falls out with null if none matches.
            while (true) {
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
              termsConditionsStatus = TermsConditionsStatus.UNKNOWN__;
            }
          }
        } else {
          stringAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
          emailAddress = stringAdapter.fromJson(reader, customScalarAdapters);
        }
      } else {
        stringAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        clientId = stringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
