/*
 * Converts LoginQuery.Login between JSON and objects with two keys, userId and token. userId goes
 * through the non-null string adapter and must be present when reading. token is nullable and may
 * be absent.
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

public final class CredentialsAdapter implements Adapter {
  public static final CredentialsAdapter INSTANCE = new CredentialsAdapter();

  /**
   * Index 0 is userId and index 1 is token, matching the branches in fromJson.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"userId", "token"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // A null input passes this cast and is then rejected by the value check; an input of another
    // type fails with ClassCastException.
    LoginQuery.Login value = (LoginQuery.Login) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("userId");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String userId = value.userId;
    com.apollographql.apollo3.api.Adapter<String> adapter = stringAdapter;

    adapter.toJson(writer, customScalarAdapters, userId);
    writer.name("token");
    // A null token is written as JSON null rather than omitted.
    com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.token);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String userId = null;
    String token = null;
    while (true) {
      // Any result other than 0 or 1 means no further listed key remains and leads to building the
      // value.
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        if (index != 1) {
          // A missing userId fails here, while a missing token leaves it null. A repeated key
          // keeps the last value read.
          Intrinsics.checkNotNull(userId);
          return (LoginQuery.Login) (new LoginQuery.Login(userId, token));
        }

        token = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
      } else {
        com.apollographql.apollo3.api.Adapter<String> userIdAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        userId = userIdAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
