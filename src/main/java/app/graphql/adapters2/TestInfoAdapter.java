/*
 * Reads and writes one A/B test entry as ABTestingQuery.AbTesting, turning the testName and
 * testGroup strings into AbTestFeature and AbTestGroup constants and keeping isTestActive as a
 * boolean. Enum values are matched by comparing each constant's getRawValue with the JSON string,
 * and toJson writes getRawValue back. All three fields are required and checked after the object
 * is fully read.
 */
package app.graphql.adapters2;

import app.graphql.queries.ABTestingQuery.AbTesting;
import app.payload.AbTestFeature;
import app.payload.AbTestGroup;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TestInfoAdapter implements Adapter {
   public static final TestInfoAdapter INSTANCE = new TestInfoAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"testName", "testGroup", "isTestActive"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      AbTestFeature testName = null;
      AbTestGroup testGroup = null;
      Boolean isTestActive = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // Read with nextString directly, without a nullable adapter, then checked for null
               // before matching.
               String rawTestName = reader.nextString();
               Intrinsics.checkNotNull(rawTestName);
               // Raw values without a matching constant fall back to UNKNOWN__
               AbTestFeature matchedFeature = null;
               // Linear scan over every constant; the first whose raw value equals the string
               // wins.
               for(AbTestFeature feature : AbTestFeature.values()) {
                  if (Intrinsics.areEqual(feature.getRawValue(), rawTestName)) {
                     matchedFeature = feature;
                     break;
                  }
               }

               if (matchedFeature == null) {
                  matchedFeature = AbTestFeature.UNKNOWN__;
               }

               // Only the constant is kept, not rawTestName, so an unmatched name such as a new
               // test string cannot be recovered later; toJson writes the raw value of UNKNOWN__
               // instead.
               testName = matchedFeature;
               break;
            case 1:
               String rawTestGroup = reader.nextString();
               Intrinsics.checkNotNull(rawTestGroup);
               // Same lookup for the group: a raw value matching no AbTestGroup constant becomes
               // AbTestGroup.UNKNOWN__.
               AbTestGroup matchedGroup = null;
               for(AbTestGroup group : AbTestGroup.values()) {
                  if (Intrinsics.areEqual(group.getRawValue(), rawTestGroup)) {
                     matchedGroup = group;
                     break;
                  }
               }

               if (matchedGroup == null) {
                  matchedGroup = AbTestGroup.UNKNOWN__;
               }

               testGroup = matchedGroup;
               break;
            case 2:
               isTestActive = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // A missing testName, testGroup or isTestActive throws here after the object is
               // consumed; the Boolean is then unboxed.
               Intrinsics.checkNotNull(testName);
               Intrinsics.checkNotNull(testGroup);
               Intrinsics.checkNotNull(isTestActive);
               boolean isActive = isTestActive;
               return new AbTesting(testName, testGroup, isActive);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      AbTesting value = (AbTesting)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("testName");
      AbTestFeature testName = value.testName;
      // Guards each enum before getRawValue is called, so a null enum fails with an error naming
      // the parameter rather than inside getRawValue.
      Intrinsics.checkNotNullParameter(testName, "value");
      writer.value(testName.getRawValue());
      writer.name("testGroup");
      AbTestGroup testGroup = value.testGroup;
      Intrinsics.checkNotNullParameter(testGroup, "value");
      writer.value(testGroup.getRawValue());
      writer.name("isTestActive");
      com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isTestActive);
   }
}
