/*
 * Defines a fixed GraphQL request with no variables that fetches four lists of display cards, plus
 * the immutable value classes its reply is read into. document() supplies the query text,
 * serializeVariables writes nothing, and adapter() turns the JSON reply into a Data. That Data
 * holds one DisplayCards, whose four lists hold SavingsTip, Leaderboard2, Termination and
 * Notification2 cards. Each card kind carries its own call-to-action class, and notification cards
 * add a list of TokenBody entries. Every response class keeps its values in public final fields
 * and implements field-by-field equals, hashCode and toString.
 */
package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapters.DisplayCardsAdapter;

import app.graphql.type.Action;
import app.graphql.type.DisplayCardType;
import app.graphql.type.TextTokenFont;




import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Holds no state, so every instance stands for the same request; equals and hashCode below follow
 * from that.
 */
public final class DisplayCardsQuery implements Query<DisplayCardsQuery.Data> {

   /**
    * Wraps the shared DisplayCardsAdapter.instance for the top-level data object, with false as
    * ObjectAdapter's buffering flag. A new wrapper is built on each call.
    */
   public Adapter<Data> adapter() {
      return new ObjectAdapter<>(DisplayCardsAdapter.instance, false);
   }

   public boolean equals(Object other) {
      boolean isEqual;
      // Compares Kotlin class objects rather than fields, because the query has none. Any non-null
      // DisplayCardsQuery equals any other, and null or an object of another class gives false.
      if (other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(other.getClass()), Reflection.getOrCreateKotlinClass(DisplayCardsQuery.class))) {
         isEqual = true;
      } else {
         isEqual = false;
      }

      return isEqual;
   }

   public int hashCode() {
      // Derived from the class alone so it agrees with equals: every instance returns the same
      // value.
      return Reflection.getOrCreateKotlinClass(DisplayCardsQuery.class).hashCode();
   }

   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
      // The query declares no variables, so once both arguments pass the non-null checks (a null
      // one throws), nothing is written.
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   public String id() {
      // Fixed string that the Query contract exposes as the operation id; it is identical for
      // every instance.
      return "7d4f6e7363ec8384c121ed166e33d71ae880da6fbc6b408ad64438b428c0f17e";
   }

   public String document() {
      // The notification selection lists footer before body and adds tokenBody, the same order
      // Notification2's constructor takes them in. The other three card kinds list body before
      // footer.
      return "query DisplayCards { displayCards { savingsTips { cardType id title subtitle body footer callToAction { title action } } leaderboard { cardType id title subtitle body footer callToAction { title action } } termination { cardType id title subtitle body footer callToAction { title action } } notification { cardType id title subtitle footer body tokenBody { text font isBullet } callToAction { title action } } } }";
   }
    @Override
    public CompiledField rootField() {
        // Describes the response root as a field named data of GraphQL type Query, built fresh on
        // each call.
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }

   public String name() {
      // Operation name matching the one declared in document().
      return "DisplayCards";
   }

   /**
    * Call-to-action held by SavingsTip. Its toString label matches the class name, unlike the
    * other call-to-action classes.
    */
   public static final class CallToAction {
      public final Action action;
      public final String title;

      public CallToAction(String title, Action action) {
         this.title = title;
         this.action = action;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.CallToAction)) {
            return false;
         } else {
            DisplayCardsQuery.CallToAction that = (DisplayCardsQuery.CallToAction)other;
            // title is compared null-safely, while action is compared by reference with ==.
            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else {
               return this.action == that.action;
            }
         }
      }

      public int hashCode() {
         // Reads both fields without null checks, so a null title or action makes this throw even
         // though equals accepts a null title. Example: action hash 5 and title hash 2 give 5 +
         // 2*31 = 67.
         return this.action.hashCode() + this.title.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("CallToAction(title=");
         builder.append(this.title);
         builder.append(", action=");
         builder.append(this.action);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Top-level response holder; displayCards may be null, which equals, hashCode (giving 0) and
    * toString all accept.
    */
   public static final class Data implements Query.Data {
      public final DisplayCardsQuery.DisplayCards displayCards;

      public Data(DisplayCardsQuery.DisplayCards displayCards) {
         this.displayCards = displayCards;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.Data)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.displayCards, ((DisplayCardsQuery.Data)other).displayCards);
         }
      }

      public int hashCode() {
         DisplayCardsQuery.DisplayCards cards = this.displayCards;
         int hash;
         if (cards == null) {
            hash = 0;
         } else {
            hash = cards.hashCode();
         }

         return hash;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Data(displayCards=");
         builder.append(this.displayCards);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Groups the four card lists, any of which may be null. List equality and hashing depend on
    * element order and on each element's own equals and hashCode.
    */
   public static final class DisplayCards {
      public final List<DisplayCardsQuery.Leaderboard2> leaderboard;
      public final List<DisplayCardsQuery.Notification2> notification;
      public final List<DisplayCardsQuery.SavingsTip> savingsTips;
      public final List<DisplayCardsQuery.Termination> termination;

      /**
       * Parameters follow the order in document(), not the field declaration order: pass
       * savingsTips, leaderboard, termination, notification.
       */
      public DisplayCards(List<DisplayCardsQuery.SavingsTip> savingsTips, List<DisplayCardsQuery.Leaderboard2> leaderboard, List<DisplayCardsQuery.Termination> termination, List<DisplayCardsQuery.Notification2> notification) {
         this.savingsTips = savingsTips;
         this.leaderboard = leaderboard;
         this.termination = termination;
         this.notification = notification;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.DisplayCards)) {
            return false;
         } else {
            DisplayCardsQuery.DisplayCards that = (DisplayCardsQuery.DisplayCards)other;
            // Checks the lists in document order and returns false at the first mismatch; two null
            // lists count as equal.
            if (!Intrinsics.areEqual(this.savingsTips, that.savingsTips)) {
               return false;
            } else if (!Intrinsics.areEqual(this.leaderboard, that.leaderboard)) {
               return false;
            } else if (!Intrinsics.areEqual(this.termination, that.termination)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.notification, that.notification);
            }
         }
      }

      public int hashCode() {
         // Applies the usual multiply-by-31 fold over savingsTips, leaderboard, termination and
         // notification in that order, with a null list counting as 0. The locals hash and
         // combined are reused as running totals.
         List<?> list = this.savingsTips;
         int notificationHash = 0;
         int hash;
         if (list == null) {
            hash = 0;
         } else {
            hash = list.hashCode();
         }

         hash *= 31;
         list = this.leaderboard;
         int combined;
         if (list == null) {
            combined = 0;
         } else {
            combined = list.hashCode();
         }

         // combined now holds (savingsTips*31 + leaderboard)*31, and hash is about to be reused
         // for the termination hash.
         combined = (hash + combined) * 31;
         list = this.termination;
         if (list == null) {
            hash = 0;
         } else {
            hash = list.hashCode();
         }

         list = this.notification;
         if (list != null) {
            notificationHash = list.hashCode();
         }

         // Worked example: savingsTips hash 1 and the other lists null give hash 31, combined
         // (31+0)*31 = 961, termination 0, result 0 + (961+0)*31 = 29791. All four null gives 0.
         return notificationHash + (combined + hash) * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("DisplayCards(savingsTips=");
         builder.append(this.savingsTips);
         builder.append(", leaderboard=");
         builder.append(this.leaderboard);
         builder.append(", termination=");
         builder.append(this.termination);
         builder.append(", notification=");
         return builder.append(this.notification).append(')').toString();
      }
   }

   /**
    * Leaderboard card. toString labels it Leaderboard rather than using the class name.
    */
   public static final class Leaderboard2 {
      public final DisplayCardsQuery.LeaderboardCallToAction callToAction;
      public final DisplayCardType cardType;
      public final String footer;
      public final int id;
      public final String subtitle;
      public final String title;
      public final String body;

      /**
       * Parameter order matches the leaderboard selection in document(): body comes before footer.
       */
      public Leaderboard2(DisplayCardType cardType, int id, String title, String subtitle, String body, String footer, DisplayCardsQuery.LeaderboardCallToAction callToAction) {
         this.cardType = cardType;
         this.id = id;
         this.title = title;
         this.subtitle = subtitle;
         this.body = body;
         this.footer = footer;
         this.callToAction = callToAction;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.Leaderboard2)) {
            return false;
         } else {
            DisplayCardsQuery.Leaderboard2 that = (DisplayCardsQuery.Leaderboard2)other;
            // cardType is compared by reference and id as an int, then the strings and
            // callToAction null-safely; the first mismatch returns false.
            if (this.cardType != that.cardType) {
               return false;
            } else if (this.id != that.id) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
               return false;
            } else if (!Intrinsics.areEqual(this.footer, that.footer)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.callToAction, that.callToAction);
            }
         }
      }

      public int hashCode() {
         // Only cardType is read without a null check; title, subtitle, body, footer and
         // callToAction count as 0 when null. Example: cardType hash 1, id 2, all else null gives
         // 31^6 + 2*31^5 = 887503681 + 57258302 = 944761983. Larger values wrap around as ordinary
         // int arithmetic.
         int hash = this.cardType.hashCode() * 31;
         hash = ((hash) + this.id) * 31;
         hash = ((hash) + (this.title == null ? 0 : this.title.hashCode())) * 31;
         hash = (hash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
         hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
         hash = (hash + (this.footer == null ? 0 : this.footer.hashCode())) * 31;
         return hash + (this.callToAction != null ? this.callToAction.hashCode() : 0);
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Leaderboard(cardType=");
         builder.append(this.cardType);
         builder.append(", id=");
         builder.append(this.id);
         builder.append(", title=");
         builder.append(this.title);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", body=");
         builder.append(this.body);
         builder.append(", footer=");
         builder.append(this.footer);
         builder.append(", callToAction=");
         builder.append(this.callToAction);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Same shape and rules as CallToAction, but a separate type, so it never equals a savings tip
    * call-to-action even with the same title and action. toString labels it CallToAction1.
    */
   public static final class LeaderboardCallToAction {
      public final Action action;
      public final String title;

      public LeaderboardCallToAction(String title, Action action) {
         this.title = title;
         this.action = action;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.LeaderboardCallToAction)) {
            return false;
         } else {
            DisplayCardsQuery.LeaderboardCallToAction that = (DisplayCardsQuery.LeaderboardCallToAction)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else {
               return this.action == that.action;
            }
         }
      }

      public int hashCode() {
         // Like CallToAction.hashCode, this needs non-null title and action or it throws.
         return this.action.hashCode() + this.title.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("CallToAction1(title=");
         builder.append(this.title);
         builder.append(", action=");
         builder.append(this.action);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Notification card. Beyond the common fields it adds tokenBody, a list of TokenBody entries,
    * and toString labels it Notification.
    */
   public static final class Notification2 {
      public final DisplayCardsQuery.NotificationCallToAction callToAction;
      public final DisplayCardType cardType;
      public final String body;
      public final String footer;
      public final int id;
      public final String subtitle;
      public final List<DisplayCardsQuery.TokenBody> tokenBody;
      public final String title;

      /**
       * Takes footer before body, the reverse of the other card constructors. Both are String, so
       * swapped arguments still compile.
       */
      public Notification2(DisplayCardType cardType, int id, String title, String subtitle, String footer, String body, List<DisplayCardsQuery.TokenBody> tokenBody, DisplayCardsQuery.NotificationCallToAction callToAction) {
         this.cardType = cardType;
         this.id = id;
         this.title = title;
         this.subtitle = subtitle;
         this.footer = footer;
         this.body = body;
         this.tokenBody = tokenBody;
         this.callToAction = callToAction;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.Notification2)) {
            return false;
         } else {
            DisplayCardsQuery.Notification2 that = (DisplayCardsQuery.Notification2)other;
            // Fields are checked in constructor order, with tokenBody compared as a list (element
            // by element, in order) before callToAction.
            if (this.cardType != that.cardType) {
               return false;
            } else if (this.id != that.id) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            } else if (!Intrinsics.areEqual(this.footer, that.footer)) {
               return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tokenBody, that.tokenBody)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.callToAction, that.callToAction);
            }
         }
      }

      public int hashCode() {
         // Folds fields in constructor order, footer before body and tokenBody before
         // callToAction. Only cardType is read without a null check; null lists or strings count
         // as 0.
         int hash = this.cardType.hashCode() * 31;
         hash = ((hash) + this.id) * 31;
         hash = ((hash) + (this.title == null ? 0 : this.title.hashCode())) * 31;
         hash = (hash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
         hash = (hash + (this.footer == null ? 0 : this.footer.hashCode())) * 31;
         hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
         hash = (hash + (this.tokenBody == null ? 0 : this.tokenBody.hashCode())) * 31;
         return hash + (this.callToAction != null ? this.callToAction.hashCode() : 0);
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Notification(cardType=");
         builder.append(this.cardType);
         builder.append(", id=");
         builder.append(this.id);
         builder.append(", title=");
         builder.append(this.title);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", footer=");
         builder.append(this.footer);
         builder.append(", body=");
         builder.append(this.body);
         builder.append(", tokenBody=");
         builder.append(this.tokenBody);
         builder.append(", callToAction=");
         builder.append(this.callToAction);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Call-to-action held by Notification2. toString labels it CallToAction3, and hashCode needs
    * non-null title and action.
    */
   public static final class NotificationCallToAction {
      public final Action action;
      public final String title;

      public NotificationCallToAction(String title, Action action) {
         this.title = title;
         this.action = action;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.NotificationCallToAction)) {
            return false;
         } else {
            DisplayCardsQuery.NotificationCallToAction that = (DisplayCardsQuery.NotificationCallToAction)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else {
               return this.action == that.action;
            }
         }
      }

      public int hashCode() {
         return this.action.hashCode() + this.title.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("CallToAction3(title=");
         builder.append(this.title);
         builder.append(", action=");
         builder.append(this.action);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Savings tip card with the same fields and equality rules as Leaderboard2, except that
    * callToAction is a CallToAction.
    */
   public static final class SavingsTip {
      public final DisplayCardsQuery.CallToAction callToAction;
      public final DisplayCardType cardType;
      public final String footer;
      public final int id;
      public final String subtitle;
      public final String title;
      public final String body;

      public SavingsTip(DisplayCardType cardType, int id, String title, String subtitle, String body, String footer, DisplayCardsQuery.CallToAction callToAction) {
         this.cardType = cardType;
         this.id = id;
         this.title = title;
         this.subtitle = subtitle;
         this.body = body;
         this.footer = footer;
         this.callToAction = callToAction;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.SavingsTip)) {
            return false;
         } else {
            DisplayCardsQuery.SavingsTip that = (DisplayCardsQuery.SavingsTip)other;
            if (this.cardType != that.cardType) {
               return false;
            } else if (this.id != that.id) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
               return false;
            } else if (!Intrinsics.areEqual(this.footer, that.footer)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.callToAction, that.callToAction);
            }
         }
      }

      public int hashCode() {
         // Uses the same fold as Leaderboard2.hashCode, so a SavingsTip and a Leaderboard2 with
         // equal field values hash alike, while equals still keeps them apart by type.
         int hash = this.cardType.hashCode() * 31;
         hash = ((hash) + this.id) * 31;
         hash = ((hash) + (this.title == null ? 0 : this.title.hashCode())) * 31;
         hash = (hash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
         hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
         hash = (hash + (this.footer == null ? 0 : this.footer.hashCode())) * 31;
         return hash + (this.callToAction != null ? this.callToAction.hashCode() : 0);
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("SavingsTip(cardType=");
         builder.append(this.cardType);
         builder.append(", id=");
         builder.append(this.id);
         builder.append(", title=");
         builder.append(this.title);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", body=");
         builder.append(this.body);
         builder.append(", footer=");
         builder.append(this.footer);
         builder.append(", callToAction=");
         builder.append(this.callToAction);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Termination card laid out like SavingsTip, with a TerminationCallToAction as its
    * callToAction.
    */
   public static final class Termination {
      public final DisplayCardsQuery.TerminationCallToAction callToAction;
      public final DisplayCardType cardType;
      public final String footer;
      public final int id;
      public final String subtitle;
      public final String title;
      public final String body;

      public Termination(DisplayCardType cardType, int id, String title, String subtitle, String body, String footer, DisplayCardsQuery.TerminationCallToAction callToAction) {
         this.cardType = cardType;
         this.id = id;
         this.title = title;
         this.subtitle = subtitle;
         this.body = body;
         this.footer = footer;
         this.callToAction = callToAction;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.Termination)) {
            return false;
         } else {
            DisplayCardsQuery.Termination that = (DisplayCardsQuery.Termination)other;
            if (this.cardType != that.cardType) {
               return false;
            } else if (this.id != that.id) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
               return false;
            } else if (!Intrinsics.areEqual(this.footer, that.footer)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.callToAction, that.callToAction);
            }
         }
      }

      public int hashCode() {
         // cardType is the only field read here without a null check.
         int hash = this.cardType.hashCode() * 31;
         hash = ((hash) + this.id) * 31;
         hash = ((hash) + (this.title == null ? 0 : this.title.hashCode())) * 31;
         hash = (hash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
         hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
         hash = (hash + (this.footer == null ? 0 : this.footer.hashCode())) * 31;
         return hash + (this.callToAction != null ? this.callToAction.hashCode() : 0);
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("Termination(cardType=");
         builder.append(this.cardType);
         builder.append(", id=");
         builder.append(this.id);
         builder.append(", title=");
         builder.append(this.title);
         builder.append(", subtitle=");
         builder.append(this.subtitle);
         builder.append(", body=");
         builder.append(this.body);
         builder.append(", footer=");
         builder.append(this.footer);
         builder.append(", callToAction=");
         builder.append(this.callToAction);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Call-to-action held by Termination. toString labels it CallToAction2, and hashCode needs
    * non-null title and action.
    */
   public static final class TerminationCallToAction {
      public final Action action;
      public final String title;

      public TerminationCallToAction(String title, Action action) {
         this.title = title;
         this.action = action;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.TerminationCallToAction)) {
            return false;
         } else {
            DisplayCardsQuery.TerminationCallToAction that = (DisplayCardsQuery.TerminationCallToAction)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            } else {
               return this.action == that.action;
            }
         }
      }

      public int hashCode() {
         return this.action.hashCode() + this.title.hashCode() * 31;
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("CallToAction2(title=");
         builder.append(this.title);
         builder.append(", action=");
         builder.append(this.action);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * One entry of a notification's tokenBody, made of text, a font value and a bullet flag.
    */
   public static final class TokenBody {
      public final TextTokenFont font;
      public final boolean isBullet;
      public final String text;

      public TokenBody(String text, TextTokenFont font, boolean isBullet) {
         this.text = text;
         this.font = font;
         this.isBullet = isBullet;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof DisplayCardsQuery.TokenBody)) {
            return false;
         } else {
            DisplayCardsQuery.TokenBody that = (DisplayCardsQuery.TokenBody)other;
            // text is compared null-safely, font by reference, and isBullet as a boolean, in that
            // order.
            if (!Intrinsics.areEqual(this.text, that.text)) {
               return false;
            } else if (this.font != that.font) {
               return false;
            } else {
               return this.isBullet == that.isBullet;
            }
         }
      }

      public int hashCode() {
         // text and font must be non-null; isBullet adds 1 when set. Example: text "a" (hash 97),
         // font hash f and isBullet true give (97*31 + f)*31 + 1 = (3007 + f)*31 + 1.
         int hash = (this.text.hashCode() * 31 + this.font.hashCode()) * 31;
         return hash + (this.isBullet ? 1 : 0);
      }

      public String toString() {
         StringBuilder builder = new StringBuilder("TokenBody(text=");
         builder.append(this.text);
         builder.append(", font=");
         builder.append(this.font);
         builder.append(", isBullet=");
         return builder.append(this.isBullet).append(')').toString();
      }
   }
}
