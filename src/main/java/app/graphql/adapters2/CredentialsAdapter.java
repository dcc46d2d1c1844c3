package app.graphql.adapters2;

import app.graphql.queries.LoginQuery;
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
 * Maps LoginQuery.Login to and from JSON; userId is required and token is optional.
 */
public final class CredentialsAdapter implements Adapter {
  public static final CredentialsAdapter INSTANCE = new CredentialsAdapter();

  /**
   * userId is index 0 and token is index 1 in fromJson's branches.
   */
  public static final List<String> FIELD_NAMES = Util.listOf(new String[]{"userId", "token"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    LoginQuery.Login value = (LoginQuery.Login) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("userId");
    Adapter<String> stringAdapter = AdapterRegistry.STRING_ADAPTER;
    String userId = value.userId;
    StringAdapter adapter = (StringAdapter) stringAdapter;

    adapter.toJson(writer, customScalarAdapters, userId);
    writer.name("token");
    // token may be null and is then written as JSON null.
    AdapterRegistry.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.token);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String userId = null;
    String token = null;
    // Loops until selectName returns an index other than 0 or 1.
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        if (index != 1) {
          // Only userId is checked; a missing token yields a Login with a null token.
          Intrinsics.checkNotNull(userId);
          return (LoginQuery.Login) (new LoginQuery.Login(userId, token));
        }

        token = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
      } else {
        StringAdapter userIdAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        userId = userIdAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
