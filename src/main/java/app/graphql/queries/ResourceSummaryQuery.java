/*
 * Declares an Apollo GraphQL query with no variables that fetches a resource summary, plus the
 * immutable value classes its response data is held in. The Apollo runtime sends the operation
 * text from document() under the name from name() and the identifier from id(), then uses the
 * adapter from adapter() to turn the response into a Data object. Data holds one ResourceSummary,
 * which holds one list per card kind. Every card class has typename, summaryPosition, an action,
 * onViewElementId and headerTitle, plus fields specific to its kind, and each card kind has its
 * own Action class. Every value class builds equals, hashCode and toString field by field, so
 * whole response trees can be compared and used as hash keys.
 */
package app.graphql.queries;

import app.graphql.adapters2.ResourceSummaryAdapter;
import app.payload.BillingMethod;
import app.graphql.type.TextTokenFont;
import app.payload.PaymentStatus;
import app.payload.UpSellType;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Reflection;

/**
 * GraphQL query that fetches the resource summary data.
 */
public final class ResourceSummaryQuery implements Query<ResourceSummaryQuery.Data> {
    /**
     * Returns a new ObjectAdapter on each call, wrapping the shared
     * ResourceSummaryAdapter.INSTANCE. The runtime reads and writes Data through the returned
     * Adapter<Data>. The nested classes below mirror the selections in document() field for field
     * and in the same order, so a selection added to or removed from the text also changes the
     * shape these classes have to hold.
     */
    @Override
    public Adapter<Data> adapter() {
        return new com.apollographql.apollo3.api.ObjectAdapter<>(ResourceSummaryAdapter.INSTANCE, false);
    }

    // The query has no variables, so any two instances of this class are equal.
    @Override
    public boolean equals(Object other) {
        // Compares the Kotlin class of the other object's runtime class with this class's Kotlin
        // class. Because the class is final, this matches only ResourceSummaryQuery instances. The
        // null check comes first, so other.getClass() is never called on null and null returns
        // false.
        return other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(other.getClass()),
                Reflection.getOrCreateKotlinClass(ResourceSummaryQuery.class));
    }

    /**
     * Hashes the Kotlin class object rather than any instance state, so every instance gets the
     * same value. That keeps hashCode consistent with equals, which treats all instances as equal.
     */
    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(ResourceSummaryQuery.class).hashCode();
    }

    /**
     * Writes nothing to jsonWriter, which matches document(): the operation text declares no
     * variables. Adding a variable to that text would need matching output here for the request to
     * carry it.
     */
    @Override
    public void serializeVariables(JsonWriter jsonWriter,
            CustomScalarAdapters customScalarAdapters) {
    }

    /**
     * Returns a constant string, so every instance reports the same identifier. It is a literal,
     * not derived from document() at run time, so editing the operation text leaves this value
     * unchanged.
     */
    @Override
    public String id() {
        return "a37a08bf8a4d73402e2a24064197ca9065e264b7dad4933f3d2af294344783bf";
    }

    /**
     * The operation text names the operation ResourceSummary and selects eight list fields under
     * resourceSummary. Each list selects the shared block __typename, summaryPosition, action {
     * title analyticsElementId targetedURL }, onViewElementId and headerTitle, then its own
     * fields. The value of __typename is stored in each card's typename field. Both
     * billingTabOverviewSummary.bodyText and crossSellSummary.textTokens select { text font },
     * which map to BodyText and TextToken.
     */
    @Override
    public String document() {
        return "query ResourceSummary { resourceSummary { liveContentSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle bodyText } eSignSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle bodyText sessionCount shouldDisplayDocusignCard } billingSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle policyType paymentDueAmount bodyText paymentStatus billingMethodCode policyNumber policyEffectiveDate amount paymentDate } claimSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle policyType claimNumber dateOfIncident lossCause } policyMismatchSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle policyType bodyText } crossSellSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle disclaimerTexts policyType textTokens { text font } } upSellSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle bodyText upSellType } billingTabOverviewSummary { __typename summaryPosition action { title analyticsElementId targetedURL } onViewElementId headerTitle bodyText { text font } } } }";
    }

    /**
     * Builds a new CompiledField named "data", of object type "Query", with no child selections,
     * each time it is called.
     */
    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    /**
     * Returns the same operation name that appears after "query" in document(), so the two strings
     * stay paired if either is renamed.
     */
    @Override
    public String name() {
        return "ResourceSummary";
    }

    /**
     * One styled run of text inside BillingTabOverviewSummary.bodyText, holding the text and a
     * TextTokenFont. It has the same fields as TextToken, but the two are separate types. Since
     * equals checks instanceof BodyText, a BodyText never equals a TextToken that holds the same
     * values.
     */
    public static final class BodyText {
        public final String text;

        public final TextTokenFont font;

        /**
         * Stores both arguments as given, without null checks. equals and toString tolerate nulls,
         * but hashCode calls text.hashCode() and font.hashCode() directly, so a null in either
         * field makes hashCode throw NullPointerException.
         */
        public BodyText(String text, TextTokenFont font) {
            this.text = text;
            this.font = font;
        }

        @Override
        public boolean equals(Object obj) {
            // A reference to itself is equal at once. Otherwise the instanceof test rejects null
            // and other types before the cast below, so the cast cannot fail.
            if (this == obj)
                return true;
            if (!(obj instanceof BodyText))
                return false;
            BodyText other = (BodyText) obj;
            // Intrinsics.areEqual is null-safe: two null texts compare equal, one null and one
            // non-null compare unequal, and otherwise String.equals decides.
            if (!Intrinsics.areEqual(this.text, other.text))
                return false;
            // TextTokenFont is compared with == because it is used as an enum-like value; equal constants
            // are the same instance.
            return this.font == other.font;
        }

        @Override
        public int hashCode() {
            // Example: text "a" gives 97*31 = 3007, plus the font constant's hash. TextTokenFont is
            // compared by identity in equals(), so its hash may differ between runs but stays
            // stable within one.
            int result = this.text.hashCode();
            int result2 = result * 31;
            return result2 + this.font.hashCode();
        }

        /**
         * Prints both fields in declaration order in a fixed format, for example BodyText(text=Pay
         * now, font=...), with the font shown through its own toString.
         */
        @Override
        public String toString() {
            return "BodyText(text=" + this.text + ", font=" + this.font + ')';
        }
    }

    /**
     * The action attached to a BillingTabOverviewSummary card. It holds a title, an analytics
     * element id and a TargetedUrls value, matching the action { title analyticsElementId
     * targetedURL } selection. There are eight Action classes with identical fields, one for each
     * card kind, and each equals checks its own class. So an Action7 never equals an Action6
     * holding the same three values.
     */
    public static final class Action7 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        /**
         * Stores the three values without checks. hashCode dereferences all three, so each must be
         * non-null before an Action7 is hashed or put in a hash-based collection.
         */
        public Action7(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action7))
                return false;
            Action7 other = (Action7) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            // targetedURL is compared through TargetedUrls.equals by way of the null-safe
            // areEqual, so how two URLs compare is decided by that type.
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            // Folds the three fields with multiplier 31 in equals order. For example, title "a"
            // has hash 97, giving 97*31 = 3007. Then analyticsElementId "b" (98) gives (98 + 3007)
            // * 31 = 96255, and the hash of targetedURL is added last. All eight Action classes
            // use this formula.
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action7(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The card for the billing tab overview. Unlike the other cards, its bodyText is a list of
     * styled BodyText runs rather than one plain string. It has no kind-specific fields beyond
     * that list.
     */
    public static final class BillingTabOverviewSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action7 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final List<BodyText> bodyText;

        /**
         * Stores the arguments as given. For hashing, action and headerTitle may be null because
         * hashCode guards them. typename, onViewElementId and bodyText are dereferenced directly,
         * so each must be non-null for hashCode to succeed.
         */
        public BillingTabOverviewSummary(String typename, int summaryPosition, Action7 action,
                String onViewElementId, String headerTitle, List<BodyText> bodyText) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.bodyText = bodyText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof BillingTabOverviewSummary))
                return false;
            BillingTabOverviewSummary other = (BillingTabOverviewSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            // summaryPosition is a primitive int, so it is compared by value with != instead of
            // areEqual.
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            // List equality follows the java.util.List contract, comparing element by element in
            // order. The same BodyText runs in a different order therefore make two cards unequal.
            return Intrinsics.areEqual(this.bodyText, other.bodyText);
        }

        @Override
        public int hashCode() {
            // Each step multiplies the running value by 31 and adds the next field's hash,
            // following the field order used in equals. int overflow wraps silently, which only
            // changes the hash value and never throws.
            int result = this.typename.hashCode();
            int result2 = result * 31;
            // Objects.hashCode boxes the int to Integer, whose hash is the value itself. A
            // summaryPosition of 2 therefore adds exactly 2 at this step.
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action7 action7 = this.action;
            // A null action adds 0 here instead of throwing, which matches equals, where two null
            // actions compare equal.
            int result4 = result3 + (action7 == null ? 0 : action7.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            String str = this.headerTitle;
            // headerTitle is null-guarded here, while onViewElementId on the previous line is
            // dereferenced directly. A null headerTitle is therefore hashable but a null
            // onViewElementId is not.
            int result7 = (result6 + (str == null ? 0 : str.hashCode())) * 31;
            // bodyText.hashCode() combines the hashes of its BodyText elements in order under the
            // List contract. Each element's hashCode in turn dereferences its text and font.
            return result7 + this.bodyText.hashCode();
        }

        /**
         * Prints typename under the label __typename, the GraphQL field it holds, followed by
         * every other field in declaration order, with nested action and list values shown through
         * their own toString.
         */
        @Override
        public String toString() {
            return "BillingTabOverviewSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", bodyText=" + this.bodyText + ')';
        }
    }

    /**
     * The action attached to an UpSellSummary card, with the same three fields and hashCode
     * formula as the other Action classes, but a distinct type for equals.
     */
    public static final class Action6 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action6(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action6))
                return false;
            Action6 other = (Action6) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action6(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The up-sell card. It adds a plain-string bodyText and an UpSellType to the shared fields,
     * matching the upSellSummary selection in document().
     */
    public static final class UpSellSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action6 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final String bodyText;

        public final UpSellType upSellType;

        /**
         * Stores the seven arguments as given. In hashCode only action is null-guarded. typename,
         * onViewElementId, headerTitle, bodyText and upSellType are all dereferenced, so each must
         * be non-null for hashing.
         */
        public UpSellSummary(String typename, int summaryPosition, Action6 action,
                String onViewElementId, String headerTitle, String bodyText,
                UpSellType upSellType) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.bodyText = bodyText;
            this.upSellType = upSellType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof UpSellSummary))
                return false;
            UpSellSummary other = (UpSellSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            if (!Intrinsics.areEqual(this.bodyText, other.bodyText))
                return false;
            // upSellType is compared with ==, so two cards are equal here only when they hold the
            // very same UpSellType instance.
            return this.upSellType == other.upSellType;
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action6 action6 = this.action;
            // A null action contributes 0, consistent with equals treating two null actions as
            // equal.
            int result4 = result3 + (action6 == null ? 0 : action6.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            int result8 = (this.bodyText.hashCode() + result7) * 31;
            // The last field is added without a further multiply by 31, so the final hash is
            // result8 plus upSellType's hash.
            return result8 + this.upSellType.hashCode();
        }

        @Override
        public String toString() {
            return "UpSellSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", bodyText=" + this.bodyText + ", upSellType=" + this.upSellType + ')';
        }
    }

    /**
     * The cross-sell card. It adds disclaimerTexts as a single String, a PolicyType, and an
     * ordered list of styled TextToken runs, matching the crossSellSummary selection in
     * document().
     */
    public static final class CrossSellSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action5 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final String disclaimerTexts;

        public final PolicyType policyType;

        public final List<TextToken> textTokens;

        /**
         * Stores the eight arguments as given. For hashing, only action may be null. typename,
         * onViewElementId, headerTitle, disclaimerTexts, policyType and textTokens are
         * dereferenced directly in hashCode.
         */
        public CrossSellSummary(String typename, int summaryPosition, Action5 action,
                String onViewElementId, String headerTitle, String disclaimerTexts,
                PolicyType policyType, List<TextToken> textTokens) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.disclaimerTexts = disclaimerTexts;
            this.policyType = policyType;
            this.textTokens = textTokens;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof CrossSellSummary))
                return false;
            CrossSellSummary other = (CrossSellSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            if (!Intrinsics.areEqual(this.disclaimerTexts, other.disclaimerTexts))
                return false;
            // policyType is compared by reference, so equality here needs the same PolicyType
            // instance on both sides.
            if (this.policyType != other.policyType)
                return false;
            // TextToken lists compare element by element in order, so reordering the runs makes
            // two cross-sell cards unequal.
            return Intrinsics.areEqual(this.textTokens, other.textTokens);
        }

        @Override
        public int hashCode() {
            int result = (this.typename.hashCode());
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action5 action5 = this.action;
            int result4 = result3 + (action5 == null ? 0 : action5.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            int result8 = (this.disclaimerTexts.hashCode() + result7) * 31;
            // policyType's hash is added without multiplying first, and the multiply by 31 happens
            // in the return expression below. This keeps the same add-then-multiply chain as the
            // other steps.
            int result9 = result8 + this.policyType.hashCode();
            return result9 * 31 + this.textTokens.hashCode();
        }

        @Override
        public String toString() {
            return "CrossSellSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", disclaimerTexts=" + this.disclaimerTexts + ", policyType=" + this.policyType + ", textTokens=" + this.textTokens + ')';
        }
    }

    /**
     * The action attached to a CrossSellSummary card. It is structurally identical to the other
     * Action classes, but equals only with another Action5.
     */
    public static final class Action5 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action5(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action5))
                return false;
            Action5 other = (Action5) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action5(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * One styled run of text inside CrossSellSummary.textTokens, holding the text and a
     * TextTokenFont. It has the same fields as BodyText but is a separate type for equals.
     */
    public static final class TextToken {
        public final String text;

        public final TextTokenFont font;

        public TextToken(String text, TextTokenFont font) {
            this.text = text;
            this.font = font;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof TextToken))
                return false;
            TextToken other = (TextToken) obj;
            if (!Intrinsics.areEqual(this.text, other.text))
                return false;
            // font is compared by reference with ==, the same rule BodyText uses for its font.
            return this.font == other.font;
        }

        @Override
        public int hashCode() {
            // For example, text "ab" has String hash 97*31 + 98 = 3105. Multiplying by 31 gives
            // 96255, and font's hash is added. Both fields are dereferenced, so neither may be
            // null when hashing.
            int result = this.text.hashCode();
            int result2 = result * 31;
            return result2 + this.font.hashCode();
        }

        @Override
        public String toString() {
            return "TextToken(text=" + this.text + ", font=" + this.font + ')';
        }
    }

    /**
     * The card shown for a policy mismatch. It adds a PolicyType and a plain-string bodyText to
     * the shared fields, in the same order as the policyMismatchSummary selection.
     */
    public static final class PolicyMismatchSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action4 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final PolicyType policyType;

        public final String bodyText;

        /**
         * Stores the arguments as given. In hashCode only action is null-guarded, so typename,
         * onViewElementId, headerTitle, policyType and bodyText must all be non-null for hashing.
         */
        public PolicyMismatchSummary(String typename, int summaryPosition, Action4 action,
                String onViewElementId, String headerTitle, PolicyType policyType,
                String bodyText) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.policyType = policyType;
            this.bodyText = bodyText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof PolicyMismatchSummary))
                return false;
            PolicyMismatchSummary other = (PolicyMismatchSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            // policyType is compared by reference, so equal cards must share the same PolicyType
            // instance.
            if (this.policyType != other.policyType)
                return false;
            return Intrinsics.areEqual(this.bodyText, other.bodyText);
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action4 action4 = this.action;
            int result4 = result3 + (action4 == null ? 0 : action4.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            int result8 = result7 + this.policyType.hashCode();
            // The multiply by 31 for policyType's step is folded into the return, and then
            // bodyText's hash is added as the last field.
            return result8 * 31 + this.bodyText.hashCode();
        }

        @Override
        public String toString() {
            return "PolicyMismatchSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", policyType=" + this.policyType + ", bodyText=" + this.bodyText + ')';
        }
    }

    /**
     * The action attached to a PolicyMismatchSummary card, with the shared three-field shape and
     * hashCode formula.
     */
    public static final class Action4 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action4(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action4))
                return false;
            Action4 other = (Action4) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action4(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The claim card. It adds a PolicyType plus claimNumber, dateOfIncident and lossCause, all
     * held as Strings, matching the claimSummary selection in document().
     */
    public static final class ClaimSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action3 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final PolicyType policyType;

        public final String claimNumber;

        public final String dateOfIncident;

        public final String lossCause;

        /**
         * Stores the nine arguments as given. In hashCode, action and lossCause may be null.
         * typename, onViewElementId, headerTitle, policyType, claimNumber and dateOfIncident are
         * dereferenced directly.
         */
        public ClaimSummary(String typename, int summaryPosition, Action3 action,
                String onViewElementId, String headerTitle, PolicyType policyType,
                String claimNumber, String dateOfIncident, String lossCause) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.policyType = policyType;
            this.claimNumber = claimNumber;
            this.dateOfIncident = dateOfIncident;
            this.lossCause = lossCause;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ClaimSummary))
                return false;
            ClaimSummary other = (ClaimSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            // policyType is compared by reference, as in the other cards that carry a PolicyType.
            if (this.policyType != other.policyType)
                return false;
            if (!Intrinsics.areEqual(this.claimNumber, other.claimNumber))
                return false;
            // dateOfIncident is a String, so two dates are equal only when their text matches
            // exactly, not when they name the same day in different formats.
            if (!Intrinsics.areEqual(this.dateOfIncident, other.dateOfIncident))
                return false;
            return Intrinsics.areEqual(this.lossCause, other.lossCause);
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action3 action3 = this.action;
            int result4 = result3 + (action3 == null ? 0 : action3.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            // The hash of policyType is added, then multiplied by 31 on the next line, continuing
            // the same fold.
            int result8 = result7 + this.policyType.hashCode();
            int result9 = result8 * 31;
            int result10 = (this.claimNumber.hashCode() + result9) * 31;
            int result11 = (this.dateOfIncident.hashCode() + result10) * 31;
            // A null lossCause adds 0 instead of throwing, matching equals, where two null
            // lossCause values compare equal.
            return result11 + (this.lossCause == null ? 0 : this.lossCause.hashCode());
        }

        @Override
        public String toString() {
            return "ClaimSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", policyType=" + this.policyType + ", claimNumber=" + this.claimNumber + ", dateOfIncident=" + this.dateOfIncident + ", lossCause=" + this.lossCause + ')';
        }
    }

    /**
     * The action attached to a ClaimSummary card. It is structurally identical to the other Action
     * classes, but a distinct type for equals.
     */
    public static final class Action3 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action3(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action3))
                return false;
            Action3 other = (Action3) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action3(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The billing card, the widest of the summaries. paymentDueAmount is kept as a String while
     * amount is a double, and policyEffectiveDate and paymentDate are Strings. The fields follow
     * the billingSummary selection order in document().
     */
    public static final class BillingSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action2 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final PolicyType policyType;

        public final String paymentDueAmount;

        public final String bodyText;

        public final PaymentStatus paymentStatus;

        public final BillingMethod billingMethodCode;

        public final String policyNumber;

        public final String policyEffectiveDate;

        public final double amount;

        public final String paymentDate;

        /**
         * Stores all fourteen arguments positionally in selection order. Several String parameters
         * sit next to each other, so swapping two of them still compiles. For hashing, only action
         * and headerTitle may be null.
         */
        public BillingSummary(String typename, int summaryPosition, Action2 action,
                String onViewElementId, String headerTitle, PolicyType policyType,
                String paymentDueAmount, String bodyText, PaymentStatus paymentStatus,
                BillingMethod billingMethodCode, String policyNumber, String policyEffectiveDate,
                double amount, String paymentDate) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.policyType = policyType;
            this.paymentDueAmount = paymentDueAmount;
            this.bodyText = bodyText;
            this.paymentStatus = paymentStatus;
            this.billingMethodCode = billingMethodCode;
            this.policyNumber = policyNumber;
            this.policyEffectiveDate = policyEffectiveDate;
            this.amount = amount;
            this.paymentDate = paymentDate;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof BillingSummary))
                return false;
            BillingSummary other = (BillingSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            if (this.policyType != other.policyType)
                return false;
            if (!Intrinsics.areEqual(this.paymentDueAmount, other.paymentDueAmount))
                return false;
            if (!Intrinsics.areEqual(this.bodyText, other.bodyText))
                return false;
            // paymentStatus and billingMethodCode on the next check are both compared by
            // reference, so each must be the same instance on both sides.
            if (this.paymentStatus != other.paymentStatus)
                return false;
            if (this.billingMethodCode != other.billingMethodCode)
                return false;
            if (!Intrinsics.areEqual(this.policyNumber, other.policyNumber))
                return false;
            if (!Intrinsics.areEqual(this.policyEffectiveDate, other.policyEffectiveDate))
                return false;
            // amount is boxed so that Double.equals decides, and Double.equals compares bit
            // patterns. As a result NaN equals NaN, while 0.0 and -0.0 are unequal, which differs
            // from comparing primitives with ==.
            if (!Intrinsics.areEqual(Double.valueOf(this.amount), Double.valueOf(other.amount)))
                return false;
            return Intrinsics.areEqual(this.paymentDate, other.paymentDate);
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int i = result * 31;
            // Objects.hashCode on the int boxes it, so summaryPosition adds its own value. For
            // example, a position of 5 adds 5.
            int result2 = ((i) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action2 action2 = this.action;
            int result3 = result2 + (action2 == null ? 0 : action2.hashCode());
            int result4 = result3 * 31;
            result4 = (this.onViewElementId.hashCode() + result4) * 31;
            String str = this.headerTitle;
            // headerTitle is null-guarded here, adding 0 when absent. onViewElementId on the line
            // above has no such guard.
            int result5 = result4 + (str == null ? 0 : str.hashCode());
            int i2 = result5 * 31;
            int result6 = i2 + this.policyType.hashCode();
            int result7 = result6 * 31;
            int result8 = (this.paymentDueAmount.hashCode() + result7) * 31;
            int result9 = (this.bodyText.hashCode() + result8) * 31;
            int i3 = result9 + this.paymentStatus.hashCode();
            int result10 = i3 * 31;
            // result10 is reassigned twice so that the add and the multiply by 31 for
            // billingMethodCode happen as separate steps. The result is the same fold as
            // elsewhere.
            result10 = result10 + this.billingMethodCode.hashCode();
            result10 = result10 * 31;
            int result11 = (this.policyNumber.hashCode() + result10) * 31;
            int result12 = (this.policyEffectiveDate.hashCode() + result11) * 31;
            // Double.hashCode folds the 64-bit pattern into an int by XOR-ing its high and low
            // halves, which stays consistent with the bitwise Double.equals above. For example,
            // 1.0 gives 1072693248 and 0.0 gives 0, so 0.0 and -0.0 hash differently.
            int i4 = result12 + Double.hashCode(this.amount);
            return i4 * 31 + this.paymentDate.hashCode();
        }

        @Override
        public String toString() {
            return "BillingSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", policyType=" + this.policyType + ", paymentDueAmount=" + this.paymentDueAmount + ", bodyText=" + this.bodyText + ", paymentStatus=" + this.paymentStatus + ", billingMethodCode=" + this.billingMethodCode + ", policyNumber=" + this.policyNumber + ", policyEffectiveDate=" + this.policyEffectiveDate + ", amount=" + this.amount + ", paymentDate=" + this.paymentDate + ')';
        }
    }

    /**
     * The action attached to a BillingSummary card, with the shared three-field shape and hashCode
     * formula.
     */
    public static final class Action2 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action2(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action2))
                return false;
            Action2 other = (Action2) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action2(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The e-signature card. It adds a plain-string bodyText, an int sessionCount and a boolean
     * flag to the shared fields, matching the eSignSummary selection in document().
     */
    public static final class ESignSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action1 action;

        public final String onViewElementId;

        public final String headerTitle;

        public final String bodyText;

        public final int sessionCount;

        public final boolean shouldDisplayDocusignCard;

        /**
         * Stores the arguments as given. sessionCount and the boolean flag are primitives and
         * cannot be null. In hashCode only action is null-guarded among the reference fields.
         */
        public ESignSummary(String typename, int summaryPosition, Action1 action,
                String onViewElementId, String headerTitle, String bodyText, int sessionCount,
                boolean shouldDisplayDocusignCard) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.bodyText = bodyText;
            this.sessionCount = sessionCount;
            this.shouldDisplayDocusignCard = shouldDisplayDocusignCard;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ESignSummary))
                return false;
            ESignSummary other = (ESignSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            if (!Intrinsics.areEqual(this.bodyText, other.bodyText))
                return false;
            // sessionCount and the boolean flag are primitives compared by value, so no null
            // handling is needed for them.
            if (this.sessionCount != other.sessionCount)
                return false;
            return this.shouldDisplayDocusignCard == other.shouldDisplayDocusignCard;
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action1 action1 = this.action;
            int result4 = result3 + (action1 == null ? 0 : action1.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            int result8 = (this.bodyText.hashCode() + result7) * 31;
            // sessionCount is boxed by Objects.hashCode and contributes its own value, so a count
            // of 3 adds 3 before the multiply by 31.
            int result9 = ((result8) + java.util.Objects.hashCode(this.sessionCount)) * 31;
            // The boolean adds 1 for true and 0 for false, not Boolean.hashCode's 1231 or 1237.
            // For example, with sessionCount 3 and the flag true, the tail is (result8 + 3) * 31 +
            // 1.
            return result9 + (this.shouldDisplayDocusignCard ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ESignSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", bodyText=" + this.bodyText + ", sessionCount=" + this.sessionCount + ", shouldDisplayDocusignCard=" + this.shouldDisplayDocusignCard + ')';
        }
    }

    /**
     * The action attached to an ESignSummary card. It is structurally identical to the other
     * Action classes, but a distinct type for equals.
     */
    public static final class Action1 {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action1(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action1))
                return false;
            Action1 other = (Action1) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action1(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * The live content card, which has only the shared fields plus a plain-string bodyText,
     * matching the liveContentSummary selection in document().
     */
    public static final class LiveContentSummary {
        public final String typename;

        public final int summaryPosition;

        public final Action action;

        public final String onViewElementId;

        public final String headerTitle;

        public final String bodyText;

        /**
         * Stores the arguments as given. In hashCode only action is null-guarded, so typename,
         * onViewElementId, headerTitle and bodyText must be non-null for hashing.
         */
        public LiveContentSummary(String typename, int summaryPosition, Action action,
                String onViewElementId, String headerTitle, String bodyText) {
            this.typename = typename;
            this.summaryPosition = summaryPosition;
            this.action = action;
            this.onViewElementId = onViewElementId;
            this.headerTitle = headerTitle;
            this.bodyText = bodyText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof LiveContentSummary))
                return false;
            LiveContentSummary other = (LiveContentSummary) obj;
            if (!Intrinsics.areEqual(this.typename, other.typename))
                return false;
            if (this.summaryPosition != other.summaryPosition)
                return false;
            if (!Intrinsics.areEqual(this.action, other.action))
                return false;
            if (!Intrinsics.areEqual(this.onViewElementId, other.onViewElementId))
                return false;
            if (!Intrinsics.areEqual(this.headerTitle, other.headerTitle))
                return false;
            return Intrinsics.areEqual(this.bodyText, other.bodyText);
        }

        @Override
        public int hashCode() {
            int result = this.typename.hashCode();
            int result2 = result * 31;
            int result3 = ((result2) + java.util.Objects.hashCode(this.summaryPosition)) * 31;
            Action action1 = this.action;
            // A null action contributes 0 instead of throwing, consistent with equals.
            int result4 = result3 + (action1 == null ? 0 : action1.hashCode());
            int result5 = result4 * 31;
            int result6 = (this.onViewElementId.hashCode() + result5) * 31;
            int result7 = (this.headerTitle.hashCode() + result6) * 31;
            return result7 + this.bodyText.hashCode();
        }

        @Override
        public String toString() {
            return "LiveContentSummary(__typename=" + this.typename + ", summaryPosition=" + this.summaryPosition + ", action=" + this.action + ", onViewElementId=" + this.onViewElementId + ", headerTitle=" + this.headerTitle + ", bodyText=" + this.bodyText + ')';
        }
    }

    /**
     * The action attached to a LiveContentSummary card, with the same fields and formulas as the
     * numbered Action classes, but equal only to another Action.
     */
    public static final class Action {
        public final String title;

        public final String analyticsElementId;

        public final TargetedUrls targetedURL;

        public Action(String title, String analyticsElementId, TargetedUrls targetedURL) {
            this.title = title;
            this.analyticsElementId = analyticsElementId;
            this.targetedURL = targetedURL;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Action))
                return false;
            Action other = (Action) obj;
            if (!Intrinsics.areEqual(this.title, other.title))
                return false;
            if (!Intrinsics.areEqual(this.analyticsElementId, other.analyticsElementId))
                return false;
            return Intrinsics.areEqual(this.targetedURL, other.targetedURL);
        }

        @Override
        public int hashCode() {
            // For example, title "x" (120) gives 120*31 = 3720. Then analyticsElementId "y" (121)
            // gives (121 + 3720) * 31 = 119071, and targetedURL's hash is added last.
            int result = this.title.hashCode();
            int result2 = result *31;
            int result3 = (this.analyticsElementId.hashCode() + result2) * 31;
            return result3 + this.targetedURL.hashCode();
        }

        @Override
        public String toString() {
            return "Action(title=" + this.title + ", analyticsElementId=" + this.analyticsElementId + ", targetedURL=" + this.targetedURL + ')';
        }
    }

    /**
     * Groups the eight card lists returned under resourceSummary, one field per card kind and in
     * document() order. Each list's element type is fixed to that kind's card class.
     */
    public static final class ResourceSummary {
        public final List<LiveContentSummary> liveContentSummary;

        public final List<ESignSummary> eSignSummary;

        public final List<BillingSummary> billingSummary;

        public final List<ClaimSummary> claimSummary;

        public final List<PolicyMismatchSummary> policyMismatchSummary;

        public final List<CrossSellSummary> crossSellSummary;

        public final List<UpSellSummary> upSellSummary;

        public final List<BillingTabOverviewSummary> billingTabOverviewSummary;

        /**
         * Stores the given list references without copying them. Any change made to those lists
         * through another reference is therefore visible through this object and alters its equals
         * and hashCode results.
         */
        public ResourceSummary(List<LiveContentSummary> liveContentSummary,
                List<ESignSummary> eSignSummary,
                List<BillingSummary> billingSummary,
                List<ClaimSummary> claimSummary,
                List<PolicyMismatchSummary> policyMismatchSummary,
                List<CrossSellSummary> crossSellSummary,
                List<UpSellSummary> upSellSummary,
                List<BillingTabOverviewSummary> billingTabOverviewSummary) {
            this.liveContentSummary = liveContentSummary;
            this.eSignSummary = eSignSummary;
            this.billingSummary = billingSummary;
            this.claimSummary = claimSummary;
            this.policyMismatchSummary = policyMismatchSummary;
            this.crossSellSummary = crossSellSummary;
            this.upSellSummary = upSellSummary;
            this.billingTabOverviewSummary = billingTabOverviewSummary;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ResourceSummary))
                return false;
            ResourceSummary other = (ResourceSummary) obj;
            // Each list is compared with the null-safe areEqual, which uses List.equals: element
            // by element, in order, with matching sizes.
            if (!Intrinsics.areEqual(this.liveContentSummary, other.liveContentSummary))
                return false;
            if (!Intrinsics.areEqual(this.eSignSummary, other.eSignSummary))
                return false;
            if (!Intrinsics.areEqual(this.billingSummary, other.billingSummary))
                return false;
            if (!Intrinsics.areEqual(this.claimSummary, other.claimSummary))
                return false;
            if (!Intrinsics.areEqual(this.policyMismatchSummary, other.policyMismatchSummary))
                return false;
            if (!Intrinsics.areEqual(this.crossSellSummary, other.crossSellSummary))
                return false;
            if (!Intrinsics.areEqual(this.upSellSummary, other.upSellSummary))
                return false;
            return Intrinsics.areEqual(this.billingTabOverviewSummary, other.billingTabOverviewSummary);
        }

        @Override
        public int hashCode() {
            // liveContentSummary here and billingTabOverviewSummary on the last line are
            // dereferenced directly, so those two lists must be non-null for hashing. The six
            // lists in between go through Objects.hashCode and tolerate null.
            int result = this.liveContentSummary.hashCode();
            int result2 = result * 31;
            // Objects.hashCode gives 0 for a null list, while an empty list hashes to 1 under the
            // List contract. So a null list and an empty list give different hashes here, just as
            // they compare unequal in equals.
            int result3 = ((result2) + java.util.Objects.hashCode(this.eSignSummary)) * 31;
            int result4 = ((result3) + java.util.Objects.hashCode(this.billingSummary)) * 31;
            int result5 = ((result4) + java.util.Objects.hashCode(this.claimSummary)) * 31;
            int result6 = ((result5) + java.util.Objects.hashCode(this.policyMismatchSummary)) * 31;
            int result7 = ((result6) + java.util.Objects.hashCode(this.crossSellSummary)) * 31;
            int result8 = ((result7) + java.util.Objects.hashCode(this.upSellSummary)) * 31;
            return result8 + this.billingTabOverviewSummary.hashCode();
        }

        @Override
        public String toString() {
            return "ResourceSummary(liveContentSummary=" + this.liveContentSummary + ", eSignSummary=" + this.eSignSummary + ", billingSummary=" + this.billingSummary + ", claimSummary=" + this.claimSummary + ", policyMismatchSummary=" + this.policyMismatchSummary + ", crossSellSummary=" + this.crossSellSummary + ", upSellSummary=" + this.upSellSummary + ", billingTabOverviewSummary=" + this.billingTabOverviewSummary + ')';
        }
    }

    /**
     * The root of the response that the adapter from adapter() produces and consumes, holding the
     * single resourceSummary field. It implements Query.Data so the runtime can type it as this
     * query's data.
     */
    public static final class Data implements Query.Data {
        public final ResourceSummary resourceSummary;

        public Data(ResourceSummary resourceSummary) {
            this.resourceSummary = resourceSummary;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Data))
                return false;
            Data other = (Data) obj;
            // areEqual is null-safe, so two Data objects with null summaries are equal, and a null
            // summary never equals a non-null one.
            return Intrinsics.areEqual(this.resourceSummary, other.resourceSummary);
        }

        @Override
        public int hashCode() {
            ResourceSummary summary = this.resourceSummary;
            // A null summary hashes to 0, which keeps hashCode consistent with equals treating two
            // null summaries as equal.
            return summary == null ? 0 : summary.hashCode();
        }

        @Override
        public String toString() {
            // Printing delegates to ResourceSummary.toString, which prints each list and each card
            // in turn, so the string grows with the size of the whole response.
            return "Data(resourceSummary=" + this.resourceSummary + ')';
        }
    }
}
