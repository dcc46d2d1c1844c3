/*
 * Converts UserProfileQuery.UserProfileInfo between JSON and objects with seven nullable keys: six
 * strings and the showPaperlessModal boolean. toJson writes every key in FIELD_NAMES order and
 * emits JSON null for null fields. fromJson accepts keys in any order and builds the value without
 * checks, so absent keys leave their fields null.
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

public final class ProfileDetailsAdapter implements Adapter {
  public static final ProfileDetailsAdapter INSTANCE = new ProfileDetailsAdapter();

  /**
   * Each name's position is its case label in fromJson's switch. Reordering this list without
   * changing the switch would store values in the wrong fields.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
              new String[]{
                "emailAddress",
                "firstName",
                "greeting",
                "lastName",
                "phone",
                "showPaperlessModal",
                "paperlessPreferences"
              });

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // A null input passes this cast and is then rejected by the value check; an input of another
    // type fails with ClassCastException.
    UserProfileQuery.UserProfileInfo value = (UserProfileQuery.UserProfileInfo) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("emailAddress");
    // One nullable string adapter serves all six string fields.
    Adapter<String> optionalStringAdapter = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress);
    writer.name("firstName");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.firstName);
    writer.name("greeting");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.greeting);
    writer.name("lastName");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.lastName);
    writer.name("phone");
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.phone);
    writer.name("showPaperlessModal");
    // showPaperlessModal is the only boolean and uses the nullable Boolean adapter, so null
    // becomes JSON null.
    com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showPaperlessModal);
    writer.name("paperlessPreferences");
    // paperlessPreferences is written as a plain nullable string, not as a nested object.
    optionalStringAdapter.toJson(writer, customScalarAdapters, value.paperlessPreferences);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Each field starts null and stays null unless its key appears. A key seen twice keeps the
    // last value.
    String emailAddress = null;
    String firstName = null;
    String greeting = null;
    String lastName = null;
    String phone = null;
    Boolean showPaperlessModal = null;
    String paperlessPreferences = null;
    while (true) {
      // The case number is the index of the recognised key in FIELD_NAMES.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          emailAddress = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 1:
          firstName = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 2:
          greeting = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 3:
          lastName = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 4:
          phone = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 5:
          showPaperlessModal = com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
          break;
        case 6:
          paperlessPreferences = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          break;
        default:
          // Any result outside 0 to 6 means no further listed key remains. No field is required,
          // so even an empty object {} yields a UserProfileInfo with all seven fields null.
          return new UserProfileQuery.UserProfileInfo(emailAddress, firstName, greeting, lastName, phone, showPaperlessModal, paperlessPreferences);
      }
    }
  }
}
