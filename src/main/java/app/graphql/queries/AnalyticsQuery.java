/*
 * Defines a GraphQL query with no variables that reads the user's analytics fields. The reply
 * nests as AnalyticsData, then AnalyticsUser, then Analytics, which holds two strings and two
 * lists of key/value entries (UserProperty and QueryParam), mirroring the selection in document()
 * level by level. Because there is no state, serializeVariables writes nothing and every instance
 * is equal to every other. Parsing starts at adapter(), which hands the reply to
 * UserWrapperAdapter.
 */
package app.graphql.queries;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;

import app.graphql.adapters2.UserWrapperAdapter;


import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import java.util.List;

public final class AnalyticsQuery implements Query<AnalyticsQuery.AnalyticsData> {
    /**
     * Holds no state, since every part of the request is fixed by the methods below.
     */
    public AnalyticsQuery() {
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by runtime class alone, compared through Kotlin class references; because
        // the class is final, every other AnalyticsQuery is equal, while null and other types are
        // not.
        if (other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(other.getClass()), Reflection.getOrCreateKotlinClass(AnalyticsQuery.class))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // One constant per class, which agrees with class-only equality: every instance gets the
        // same hash.
        return Reflection.getOrCreateKotlinClass(AnalyticsQuery.class).hashCode();
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "Analytics";
    }

    @Override
    public String id() {
        // Fixed operation identifier, the same for every instance.
        return "4224a321ce208cc295d5af97f03beabb2b4937ae84d01b1fa1b01512a990c81c";
    }

    @Override
    public String document() {
        // The nested classes below mirror this selection: user maps to AnalyticsUser, analytics to
        // Analytics, and the two key/value lists to UserProperty and QueryParam.
        return "query Analytics { user { analytics { userIdentifier appsFlyerUserId userProperties { key value } queryParams { key value } } } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only the argument checks run; with no declared variables, nothing is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter<AnalyticsData> adapter() {
        // The raw casts skip the compile-time generic check, so UserWrapperAdapter must yield
        // AnalyticsData at run time; the false flag reads the object without buffering it first.
        return (Adapter)new com.apollographql.apollo3.api.ObjectAdapter<>((Adapter)UserWrapperAdapter.INSTANCE, false);
    }

    /**
     * Root of the parsed response; user may be null, which hashes to 0.
     */
    public static final class AnalyticsData implements Query.Data {
        public final AnalyticsUser user;

        public AnalyticsData(AnalyticsUser user) {
            this.user = user;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnalyticsQuery.AnalyticsData)) {
                return false;
            } else {
                AnalyticsQuery.AnalyticsData that = (AnalyticsQuery.AnalyticsData) other;
                return Intrinsics.areEqual(this.user, that.user);
            }
        }

        public int hashCode() {
            return this.user == null ? 0 : this.user.hashCode();
        }

        public String toString() {
            return "Data(user=" + this.user + ')';
        }
    }

    /**
     * Middle level of the response; analytics may be null, which hashes to 0.
     */
    public static final class AnalyticsUser {
        public final Analytics analytics;

        public AnalyticsUser(Analytics analytics) {
            this.analytics = analytics;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnalyticsQuery.AnalyticsUser)) {
                return false;
            } else {
                AnalyticsQuery.AnalyticsUser that = (AnalyticsQuery.AnalyticsUser) other;
                return Intrinsics.areEqual(this.analytics, that.analytics);
            }
        }

        public int hashCode() {
            return this.analytics == null ? 0 : this.analytics.hashCode();
        }

        public String toString() {
            return "User(analytics=" + this.analytics + ')';
        }
    }

    /**
     * The strings may be null, and both lists are compared with List.equals, so the order of
     * entries matters for equality.
     */
    public static final class Analytics {
        public final String userIdentifier;
        public final String appsFlyerUserId;
        public final List<UserProperty> userProperties;
        public final List<QueryParam> queryParams;

        public Analytics(String userIdentifier, String appsFlyerUserId, List<UserProperty> userProperties, List<QueryParam> queryParams) {
            this.userIdentifier = userIdentifier;
            this.appsFlyerUserId = appsFlyerUserId;
            this.userProperties = userProperties;
            this.queryParams = queryParams;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AnalyticsQuery.Analytics)) {
                return false;
            } else {
                AnalyticsQuery.Analytics that = (AnalyticsQuery.Analytics)other;
                // Fields are checked in declaration order with null-safe equality, and the first
                // mismatch returns false.
                if (!Intrinsics.areEqual(this.userIdentifier, that.userIdentifier)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.appsFlyerUserId, that.appsFlyerUserId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.userProperties, that.userProperties)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.queryParams, that.queryParams);
                }
            }
        }

        public int hashCode() {
            // Each step adds one field's hash and multiplies by 31, with null strings and a null
            // userProperties counting as 0: hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 =
            // 31810.
            int result = (this.userIdentifier == null ? 0 : this.userIdentifier.hashCode()) * 31;
            result = (result + (this.appsFlyerUserId == null ? 0 : this.appsFlyerUserId.hashCode())) * 31;
            result = ((result) + java.util.Objects.hashCode(this.userProperties)) * 31;
            return this.queryParams.hashCode() + result;
        }

        public String toString() {
            return "Analytics(userIdentifier=" + this.userIdentifier + ", appsFlyerUserId=" + this.appsFlyerUserId + ", userProperties=" + this.userProperties + ", queryParams=" + this.queryParams + ')';
        }
    }

    /**
     * One key/value entry of userProperties; value may be null.
     */
    public static final class UserProperty {
        public final String key;
        public final String value;

        public UserProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UserProperty)) {
                return false;
            } else {
                UserProperty that = (UserProperty)other;
                if (!Intrinsics.areEqual(this.key, that.key)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        public int hashCode() {
            // A key hash of 7 with a null value gives 7*31+0 = 217.
            int result = this.key.hashCode();
            result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
            return result;
        }

        public String toString() {
            return "UserProperty(key=" + this.key + ", value=" + this.value + ')';
        }
    }

    /**
     * One key/value entry of queryParams, with the same equality and hash rules as UserProperty.
     */
    public static final class QueryParam {
        public final String key;
        public final String value;

        public QueryParam(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof QueryParam)) {
                return false;
            } else {
                QueryParam that = (QueryParam)other;
                if (!Intrinsics.areEqual(this.key, that.key)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        public int hashCode() {
            int result = this.key.hashCode();
            result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
            return result;
        }

        public String toString() {
            return "QueryParam(key=" + this.key + ", value=" + this.value + ')';
        }
    }
}
