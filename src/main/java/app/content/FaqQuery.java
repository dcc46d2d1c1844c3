/*
 * Defines a GraphQL request for FAQ content with one optional group variable, together with the
 * immutable classes its reply is read into. The caller fixes group at construction, and
 * serializeVariables writes it only when it is present. document() supplies the query text, and
 * adapter() parses the reply into a Data. That Data holds a Faqs with a page title, a subtitle and
 * a list of Sections, each holding a list of Questions. Query equality and hashing depend only on
 * group, while each response class compares all of its fields.
 */
package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapters.FaqsAdapter;

import app.graphql.type.PerfScoreGroup;
import app.graphql.type.adapter.PerfScoreGroup_ResponseAdapter;




import java.util.List;

public final class FaqQuery implements Query<FaqQuery.Data> {
   /**
    * Set once at construction: the Absent singleton from the no-argument constructor, or whatever
    * Optional the caller passes to the other one.
    */
   public final Optional<PerfScoreGroup> group;

   public FaqQuery() {
      // Because every default query shares this singleton, all default queries compare equal.
      Optional.Absent absent = Optional.Absent.INSTANCE;
      this.group = absent;
   }

   /**
    * The unchecked cast is sound because Optional is only ever read from here, never written with a
    * wider type.
    */
   public FaqQuery(Optional<? extends PerfScoreGroup> group) {
      this.group = (Optional<PerfScoreGroup>)group;
   }

   public Adapter<FaqQuery.Data> adapter() {
      // Wraps FaqsAdapter.INSTANCE with buffering off. The group value plays no part in parsing.
      return new ObjectAdapter<>(FaqsAdapter.INSTANCE, false);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FaqQuery)) {
         return false;
      } else {
         // Two queries are equal exactly when their group Optionals are equal.
         return Intrinsics.areEqual(this.group, ((FaqQuery)other).group);
      }
   }

   public int hashCode() {
      // Delegates to group, so a null group passed to the second constructor makes this throw.
      return this.group.hashCode();
   }
    @Override
    public CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }

   public String name() {
      return "Faq";
   }

   public String id() {
      // Fixed string exposed as the operation id, the same for every instance regardless of group.
      return "9e006ebfeba9326f9bc5ebc8fd97cfd9ab2d8e16e56db30354226f935fa60267";
   }

   public String document() {
      // $group is declared nullable, so the request may omit it, send null, or send a value.
      return "query Faq($group: PerfScoreGroup) { faqs(group: $group) { pageTitle subtitle sections { sectionTitle questions { question answer } } } }";
   }

   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // The group variable is written only when a value is present.
      if (this.group instanceof Optional.Present) {
         writer.name("group");
         // PresentAdapter unwraps the Present value. NullableAdapter writes an explicit JSON null
         // when that value is null, and otherwise hands it to PerfScoreGroup_ResponseAdapter.
         new PresentAdapter<>(new NullableAdapter<>(PerfScoreGroup_ResponseAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Optional.Present<PerfScoreGroup>) this.group);
      }

   }

   public String toString() {
      StringBuilder builder = new StringBuilder("FaqQuery(group=");
      builder.append(this.group);
      builder.append(')');
      return builder.toString();
   }

   public static final class Data implements Query.Data {
      public final FaqQuery.Faqs faqs;

      public Data(FaqQuery.Faqs faqs) {
         this.faqs = faqs;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FaqQuery.Data)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.faqs, ((FaqQuery.Data)other).faqs);
         }
      }

      public int hashCode() {
         // A null faqs hashes to 0, matching equals, which treats two null faqs as equal.
         FaqQuery.Faqs faqs = this.faqs;
         int hash;
         if (faqs == null) {
            hash = 0;
         } else {
            hash = faqs.hashCode();
         }

         return hash;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Data(faqs=");
         builder.append(this.faqs);
         builder.append(')');
         return builder.toString();
      }
   }

   public static final class Faqs {
      public final String pageTitle;
      public final List<FaqQuery.Section> sections;
      public final String subtitle;

      public Faqs(String pageTitle, String subtitle, List<FaqQuery.Section> sections) {
         this.pageTitle = pageTitle;
         this.subtitle = subtitle;
         this.sections = sections;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FaqQuery.Faqs)) {
            return false;
         } else {
            FaqQuery.Faqs that = (FaqQuery.Faqs)other;
            if (!Intrinsics.areEqual(this.pageTitle, that.pageTitle)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.sections, that.sections);
            }
         }
      }

      public int hashCode() {
         // pageTitle and sections must be non-null, while subtitle counts as 0 when null. Example:
         // pageTitle hash p, null subtitle and sections hash s give s + (p*31 + 0)*31 = s + 961p.
         return this.sections.hashCode() + ((this.pageTitle.hashCode() * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Faqs(pageTitle=");
         builder.append(this.pageTitle);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", sections=");
         return builder.append(this.sections).append(')').toString();
      }
   }

   public static final class Question {
      public final String answer;
      public final String question;

      public Question(String question, String answer) {
         this.question = question;
         this.answer = answer;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FaqQuery.Question)) {
            return false;
         } else {
            FaqQuery.Question that = (FaqQuery.Question)other;
            if (!Intrinsics.areEqual(this.question, that.question)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.answer, that.answer);
            }
         }
      }

      public int hashCode() {
         // Needs non-null question and answer, although equals accepts nulls. Example: answer hash
         // 3 and question hash 1 give 3 + 31 = 34.
         return this.answer.hashCode() + this.question.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Question(question=");
         builder.append(this.question);
         builder.append(", answer=");
         return builder.append(this.answer).append(')').toString();
      }
   }

   public static final class Section {
      public final List<FaqQuery.Question> questions;
      public final String sectionTitle;

      public Section(String sectionTitle, List<FaqQuery.Question> questions) {
         this.sectionTitle = sectionTitle;
         this.questions = questions;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FaqQuery.Section)) {
            return false;
         } else {
            FaqQuery.Section that = (FaqQuery.Section)other;
            if (!Intrinsics.areEqual(this.sectionTitle, that.sectionTitle)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.questions, that.questions);
            }
         }
      }

      public int hashCode() {
         // Needs non-null sectionTitle and questions. The list hash depends on the order of the
         // questions.
         return this.questions.hashCode() + this.sectionTitle.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Section(sectionTitle=");
         builder.append(this.sectionTitle);
         builder.append(", questions=");
         return builder.append(this.questions).append(')').toString();
      }
   }
}
