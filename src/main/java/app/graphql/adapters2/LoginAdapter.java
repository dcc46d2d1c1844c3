package app.graphql.adapters2;

import app.graphql.queries.LoginQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps LoginData to and from JSON. Unlike the other wrappers, the "login" object is required.
 */
public final class LoginAdapter implements Adapter {
  public static final LoginAdapter INSTANCE = new LoginAdapter();

  public static final List<String> FIELD_NAMES = Util.singletonList("login");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    LoginQuery.LoginData value = (LoginQuery.LoginData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("login");
    // No nullable wrapper is used, so value.login must not be null on write.
    AdapterRegistry.obj(CredentialsAdapter.INSTANCE, false, 1).toJson(writer, customScalarAdapters, value.login);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    LoginQuery.Login login = null;
    while (reader.selectName(FIELD_NAMES) == 0) {
      login = (LoginQuery.Login) AdapterRegistry.obj(CredentialsAdapter.INSTANCE, false, 1).fromJson(reader, customScalarAdapters);
    }
    // A response without a "login" object fails here rather than yielding LoginData with null.
    Intrinsics.checkNotNull(login);
    return new LoginQuery.LoginData(login);
  }
}
