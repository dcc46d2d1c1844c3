package app.content;

import app.graphql.adapters.FaqsAdapter;

import app.graphql.type.PerfScoreGroup;

import android.support.v4.media.b_2;

import com.twilio.voice.a_2;

import i4.b0_2;
import i4.m_2;
import i4.y;
import i4.z_2;

import java.util.List;

/**
 * Operation object for the Faq query. Its only variable is an optional group filter, and equality
 * and hashing depend on that variable alone.
 */
public final class FaqQuery implements b0_2<FaqQuery.Data> {
   public final z_2<PerfScoreGroup> group;

   /**
    * With no argument, group is marked absent rather than null. a() then writes no "group" key,
    * and the server applies its default.
    */
   public FaqQuery() {
      z_2.a_2 absent = z_2.a_2.a;
      this.group = absent;
   }

   /**
    * The unchecked cast is sound because z_2 is only ever read from here, never written with a
    * wider type.
    */
   public FaqQuery(z_2<? extends PerfScoreGroup> group) {
      this.group = (z_2<PerfScoreGroup>)group;
   }

   public i4.a_2<FaqQuery.Data> b() {
      return i4.c_2.d(FaqsAdapter.INSTANCE, false, 1);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FaqQuery)) {
         return false;
      } else {
         return n3.f_2.b(this.group, ((FaqQuery)other).group);
      }
   }

   /**
    * This throws NullPointerException if a null group was passed to the constructor. Callers pass
    * the absent marker instead.
    */
   public int hashCode() {
      return this.group.hashCode();
   }

   public String name() {
      return "Faq";
   }

   /**
    * Fixed identifier for the query text in d(). The two must be changed together.
    */
   public String c() {
      return "9e006ebfeba9326f9bc5ebc8fd97cfd9ab2d8e16e56db30354226f935fa60267";
   }

   /**
    * The field order must match what FaqsAdapter reads. $group is nullable in the schema, so it
    * may also be sent as an explicit null.
    */
   public String d() {
      return "query Faq($group: PerfScoreGroup) { faqs(group: $group) { pageTitle subtitle sections { sectionTitle questions { question answer } } } }";
   }

   public void a(m4.f_2 writer, m_2 customScalarAdapters) {
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      // The group variable is written only when a value is present.
      if (this.group instanceof z_2.b_2) {
         writer.name("group");
         // The wrapped value may itself be null, and the nullable adapter writes that as an
         // explicit JSON null, which differs from omitting the key.
         i4.c_2.e(i4.c_2.b(androidx.biometric.b0_2.a)).e(writer, customScalarAdapters, (z_2.b_2)this.group);
      }

   }

   public String toString() {
      StringBuilder builder = b_2.c("FaqQuery(group=");
      builder.append(this.group);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Root of the response. faqs may be null, and a null faqs hashes to 0.
    */
   public static final class Data implements y.a_2 {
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
            return n3.f_2.b(this.faqs, ((FaqQuery.Data)other).faqs);
         }
      }

      public int hashCode() {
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
         StringBuilder builder = b_2.c("Data(faqs=");
         builder.append(this.faqs);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * FAQ page content. pageTitle and sections must be non-null for hashCode, while subtitle may be
    * null.
    */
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
            if (!n3.f_2.b(this.pageTitle, that.pageTitle)) {
               return false;
            } else if (!n3.f_2.b(this.subtitle, that.subtitle)) {
               return false;
            } else {
               return n3.f_2.b(this.sections, that.sections);
            }
         }
      }

      public int hashCode() {
         // This evaluates to (pageTitle*31 + subtitleOrZero)*31 + sections, taking the hash of
         // each field.
         return this.sections.hashCode() + com.talvario.sdk.b_2.a(this.subtitle, this.pageTitle.hashCode() * 31, 31);
      }

      public String toString() {
         StringBuilder builder = b_2.c("Faqs(pageTitle=");
         builder.append(this.pageTitle);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", sections=");
         return a_2.a(builder, this.sections, ')');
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
            if (!n3.f_2.b(this.question, that.question)) {
               return false;
            } else {
               return n3.f_2.b(this.answer, that.answer);
            }
         }
      }

      public int hashCode() {
         // Both question and answer are dereferenced, so neither may be null when hashing.
         return this.answer.hashCode() + this.question.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = b_2.c("Question(question=");
         builder.append(this.question);
         builder.append(", answer=");
         return b_2.a(builder, this.answer, ')');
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
            if (!n3.f_2.b(this.sectionTitle, that.sectionTitle)) {
               return false;
            } else {
               return n3.f_2.b(this.questions, that.questions);
            }
         }
      }

      public int hashCode() {
         // The questions list hash depends on element order, so the same questions in a different
         // order give a different hash.
         return this.questions.hashCode() + this.sectionTitle.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = b_2.c("Section(sectionTitle=");
         builder.append(this.sectionTitle);
         builder.append(", questions=");
         return a_2.a(builder, this.questions, ')');
      }
   }
}
