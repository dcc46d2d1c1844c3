/*
 * Converts UserProfileQuery.UserProfileData between JSON and objects through one nullable
 * userprofile key, whose nested object is handled by ProfileDetailsAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.UserProfileQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UserProfileAdapter implements Adapter {
  public static final UserProfileAdapter INSTANCE = new UserProfileAdapter();

  /**
   * The key is all lower case, userprofile, and must match the response exactly for selectName to
   * recognise it.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userprofile");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    UserProfileQuery.UserProfileData value = (UserProfileQuery.UserProfileData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("userprofile");
    // Null becomes JSON null. Otherwise ObjectAdapter writes braces around the fields that
    // ProfileDetailsAdapter emits.
    new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ProfileDetailsAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.userprofile);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    UserProfileQuery.UserProfileInfo userprofile = null;
    // Loops while the next recognised key is userprofile, and a repeated key keeps the last value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      userprofile = (UserProfileQuery.UserProfileInfo) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ProfileDetailsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
    }
    // No check: a missing userprofile key and an explicit null both give a null field.
    return new UserProfileQuery.UserProfileData(userprofile);
  }
}
