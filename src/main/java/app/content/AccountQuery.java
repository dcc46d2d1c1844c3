/*
 * Describes the account query for the Apollo GraphQL client: it supplies the operation's name,
 * fixed id and query text, writes no variables, and returns an adapter that turns the response
 * into a Data holding one Account. The query selects account with its __typename and spreads the
 * LibertyAccount fragment, which in turn spreads the policy and mobile-user fragments defined in
 * the same string. The Account wrapper keeps the returned type name beside the parsed fragment
 * object. Instances carry no state, so any two compare equal and share one hash code.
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
import app.graphql.adapter.LibertyAccount;

import app.graphql.adapters.AccountDataAdapter;


import kotlin.jvm.internal.Reflection;

public final class AccountQuery implements Query<AccountQuery.Data> {
    @Override
    public CompiledField rootField() {
        // Builds only a root shell typed Query under the response key data; no child selections
        // are attached here, and parsing is left to the adapter from adapter().
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "LibertyAccount";
    }

    // Operation id
    @Override
    public String id() {
        // Fixed identifier returned as is; nothing in this class derives it from document().
        return "5025b0de780e8e74bd41910ca90e8073f973a8b7c8a13cbd871dd2ebe0df4360";
    }

    // Operation document
    @Override
    public String document() {
        // Fragment definitions follow the operation in one string; GraphQL validation rejects a
        // spread whose fragment is not defined in the same document, so each of LibertyAccount,
        // LibertyPolicyItem and LibertyMobileUser must stay here.
        return "query LibertyAccount { account { __typename ...LibertyAccount } }  fragment LibertyPolicyItem on Policy { accountId id impactedPremium priorIds ratingState status termLength }  fragment LibertyMobileUser on MobileUser { clientId emailAddress termsConditionsStatus termsConditionsActionDate }  fragment LibertyAccount on Account { address { city country line1 line2 postalCode state } clientCode id jurisdiction owner { email firstName lastName } policy { __typename ...LibertyPolicyItem } programs { clientCode endDate enrollmentDate enrollmentDiscount estimatedSavings estimatedSavingsTrending operators { dateOfBirth daysRemaining endDate firstName id lastName mobileUser { __typename ...LibertyMobileUser } performanceScore { score phrasing } startDate status termsStatus trendingScore { score ranking brakingEmoji accelerationEmoji daytimeDrivingScore } trips { totalDistance confirmedTripCount unconfirmedTripCount } } performanceScore { score phrasing } registerByDate status } version }";
    }

    // Writes the operation variables; this query has none
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        // The Kotlin checks throw NullPointerException naming writer or customScalarAdapters; the
        // writer itself is left untouched.
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // Wraps AccountDataAdapter with buffering turned off, so the data object is read straight
        // from the JSON stream.
        return new ObjectAdapter<>(AccountDataAdapter.INSTANCE, false);
    }

    /**
     * Compares Kotlin class objects, so any other AccountQuery is equal and anything else,
     * including null, is not; no fields take part because the query holds none.
     */
    public boolean equals(final Object obj) {
        return obj != null
                && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(obj.getClass()), Reflection.getOrCreateKotlinClass(AccountQuery.class));
    }

    public int hashCode() {
        // Depends only on the class, which fits equals treating every instance as equal.
        return Reflection.getOrCreateKotlinClass(AccountQuery.class).hashCode();
    }

    // Data
    public static final class Data implements Query.Data {
        /**
         * Parsed account object from the response.
         */
        public final Account account;

        public Data(final Account account) {
            this.account = account;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            // areEqual treats two null accounts as equal.
            return Intrinsics.areEqual(account, data.account);
        }

        public int hashCode() {
            return account.hashCode();
        }

        public String toString() {
            return new StringBuilder("Data(account=").append(account).append(')').toString();
        }
    }

    // Account
    public static final class Account {
        /**
         * Type name the server returned for the account object, kept beside the fragment.
         */
        public final String __typename;
        /**
         * Account fields parsed through the LibertyAccount fragment spread.
         */
        public final LibertyAccount accountFragment;

        public Account(final String __typename,
                final LibertyAccount accountFragment) {
            this.__typename = __typename;
            this.accountFragment = accountFragment;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Account)) {
                return false;
            }
            final Account account = (Account) obj;
            return Intrinsics.areEqual(__typename, account.__typename)
                    && Intrinsics.areEqual(accountFragment, account.accountFragment);
        }

        public int hashCode() {
            // Combines with multiplier 31: typename hash 2 and fragment hash 5 give 2*31+5 = 67.
            return accountFragment.hashCode()
                    + (__typename.hashCode() * 31);
        }

        public String toString() {
            // Labels the fragment libertyAccount rather than by its field name.
            return new StringBuilder("Account(__typename=").append(__typename)
                    .append(", libertyAccount=").append(accountFragment).append(')').toString();
        }
    }
}
