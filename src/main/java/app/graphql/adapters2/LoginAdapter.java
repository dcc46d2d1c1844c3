/*
 * Converts LoginQuery.LoginData between JSON and objects through one required login key, whose
 * nested object is read and written by CredentialsAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.LoginQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LoginAdapter implements Adapter {
  public static final LoginAdapter INSTANCE = new LoginAdapter();

  public static final List<String> FIELD_NAMES = CollectionsKt.listOf("login");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    LoginQuery.LoginData value = (LoginQuery.LoginData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("login");
    // Unlike the galileo, userprofile and validateBrideTia wrappers, this field has no
    // NullableAdapter around its ObjectAdapter, so it is handled as a non-null object.
    new com.apollographql.apollo3.api.ObjectAdapter<>(CredentialsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.login);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    LoginQuery.Login login = null;
    // Loops while the next recognised key is login, and a repeated key keeps the last value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      login = (LoginQuery.Login) new com.apollographql.apollo3.api.ObjectAdapter<>(CredentialsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
    }
    // A response without a login key fails here instead of producing a null field.
    Intrinsics.checkNotNull(login);
    return new LoginQuery.LoginData(login);
  }
}
