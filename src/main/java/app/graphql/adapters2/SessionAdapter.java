package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps ValidateBrideTiaInfo to and from JSON. Every field is nullable, including the nested
 * mobileUser object and the insuredList array.
 */
public final class SessionAdapter implements Adapter {
  public static final SessionAdapter INSTANCE = new SessionAdapter();

  /**
   * Case numbers in fromJson follow this order, from sessionToken at 0 to insuredList at 6.
   */
  public static final List<String> FIELD_NAMES = Util.listOf(
              new String[]{"sessionToken", "cmtAuthToken", "programStatus", "operatorStatus", "mobileUser", "message", "insuredList"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ValidateBrideTiaQuery.ValidateBrideTiaInfo value = (ValidateBrideTiaQuery.ValidateBrideTiaInfo) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("sessionToken");
    Adapter<String> optionalStringAdapter = AdapterRegistry.NULLABLE_STRING_ADAPTER;
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.sessionToken);
    writer.name("cmtAuthToken");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.cmtAuthToken);
    writer.name("programStatus");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.programStatus);
    writer.name("operatorStatus");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.operatorStatus);
    writer.name("mobileUser");
    // The nested user object goes through TermsConditionsAdapter and is written as null when
    // absent.
    AdapterRegistry.nullable(AdapterRegistry.obj(TermsConditionsAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.mobileUser);
    writer.name("message");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.message);
    writer.name("insuredList");
    // Both the list and each element may be null; non-null elements are written by
    // OperatorAdapter.
    AdapterRegistry.nullable(AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.obj(OperatorAdapter.INSTANCE, false, 1))))
            .toJson(writer, customScalarAdapters, value.insuredList);

  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

    String sessionToken = null;
    String cmtAuthToken = null;
    String programStatus = null;
    String operatorStatus = null;
    ValidateBrideTiaQuery.MobileUser mobileUser = null;
    String message = null;
    List<ValidateBrideTiaQuery.InsuredList> insuredList = null;

    // Any index outside 0 to 6 ends the object; fields never seen remain null because none is
    // required.
    while (true) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          sessionToken = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          break;
        case 1:
          cmtAuthToken = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          break;
        case 2:
          programStatus = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          break;
        case 3:
          operatorStatus = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          break;
        case 4:
          mobileUser = (ValidateBrideTiaQuery.MobileUser) AdapterRegistry.nullable(AdapterRegistry.obj(TermsConditionsAdapter.INSTANCE, false, 1))
                  .fromJson(reader, customScalarAdapters);

          break;
        case 5:
          message = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          break;
        case 6:
          // The cast is unchecked; elements come back as InsuredList objects or null, matching the
          // nested nullable adapter.
          insuredList =  (List)AdapterRegistry.nullable(AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.obj(OperatorAdapter.INSTANCE, false, 1)))).fromJson(reader, customScalarAdapters);
          break;
        default:
          return (ValidateBrideTiaQuery.ValidateBrideTiaInfo) (new ValidateBrideTiaQuery.ValidateBrideTiaInfo(sessionToken, cmtAuthToken, programStatus, operatorStatus, mobileUser, message, insuredList));
      }
    }
  }
}
