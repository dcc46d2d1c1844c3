package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapters.AppExperienceAdapter;

/**
 * Operation object for the AppExperience GraphQL query (no variables). The field order of the
 * document matches what AppExperienceAdapter and ExperienceSettingsAdapter read.
 */
public final class AppExperienceQuery implements Query<AppExperienceQuery.Data> {

   @SuppressWarnings("unchecked")
   public Adapter<Data> adapter() {
      return new ObjectAdapter<>((Adapter<Data>) (Adapter<?>) AppExperienceAdapter.instance, false);
   }

   public boolean equals(Object other) {
      return other != null && other.getClass() == AppExperienceQuery.class;
   }

   public int hashCode() {
      return AppExperienceQuery.class.hashCode();
   }

   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   public String id() {
      return Integer.toHexString(document().hashCode());
   }

   public String document() {
      return "query AppExperience { appExperience { brideTiaExperienceEnabled minimumMileageThreshold namedInsured } }";
   }

   public CompiledField rootField() {
      return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
   }

   public String name() {
      return "AppExperience";
   }

   /** The app experience settings of the signed-in user. */
   public static class AppExperience {
      public final Boolean brideTiaExperienceEnabled;
      public final Integer minimumMileageThreshold;
      public final Boolean namedInsured;

      public AppExperience(Boolean brideTiaExperienceEnabled, Integer minimumMileageThreshold, Boolean namedInsured) {
         this.brideTiaExperienceEnabled = brideTiaExperienceEnabled;
         this.minimumMileageThreshold = minimumMileageThreshold;
         this.namedInsured = namedInsured;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AppExperience)) {
            return false;
         }
         AppExperience that = (AppExperience) other;
         return Objects.equals(brideTiaExperienceEnabled, that.brideTiaExperienceEnabled)
               && Objects.equals(minimumMileageThreshold, that.minimumMileageThreshold)
               && Objects.equals(namedInsured, that.namedInsured);
      }

      public int hashCode() {
         return Objects.hash(brideTiaExperienceEnabled, minimumMileageThreshold, namedInsured);
      }

      public String toString() {
         return "AppExperience(brideTiaExperienceEnabled=" + brideTiaExperienceEnabled + ", minimumMileageThreshold="
               + minimumMileageThreshold + ", namedInsured=" + namedInsured + ')';
      }
   }

   public static final class Data implements Query.Data {
      public final AppExperience appExperience;

      public Data(AppExperience appExperience) {
         this.appExperience = appExperience;
      }

      public boolean equals(Object other) {
         return this == other || (other instanceof Data && Objects.equals(appExperience, ((Data) other).appExperience));
      }

      public int hashCode() {
         return Objects.hashCode(appExperience);
      }

      public String toString() {
         return "Data(appExperience=" + appExperience + ')';
      }
   }
}
