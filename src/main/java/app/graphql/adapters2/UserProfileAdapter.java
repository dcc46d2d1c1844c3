package app.graphql.adapters2;

import app.graphql.queries.UserProfileQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps the "userprofile" response object to UserProfileData and back; the nested object is
 * delegated to ProfileDetailsAdapter.
 */
public final class UserProfileAdapter implements Adapter {
  public static final UserProfileAdapter INSTANCE = new UserProfileAdapter();

  public static final List<String> FIELD_NAMES = Util.singletonList("userprofile");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    UserProfileQuery.UserProfileData value = (UserProfileQuery.UserProfileData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("userprofile");
    // The nested object may be null, so it is wrapped in a nullable adapter and written as JSON
    // null when absent.
    AdapterRegistry.nullable(AdapterRegistry.obj(ProfileDetailsAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.userprofile);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    UserProfileQuery.UserProfileInfo userprofile = null;
    // Only index 0 keeps the loop going; any other result ends parsing. A missing field leaves
    // userprofile null rather than failing.
    while (reader.selectName(FIELD_NAMES) == 0) {
      userprofile = (UserProfileQuery.UserProfileInfo) AdapterRegistry.nullable(AdapterRegistry.obj(ProfileDetailsAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
    }
    return new UserProfileQuery.UserProfileData(userprofile);
  }
}
