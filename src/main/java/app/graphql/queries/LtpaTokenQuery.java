/*
 * Defines a GraphQL query with no variables whose reply holds one boolean, isSuccessful, under
 * ltpaToken. Since the query has no state, every instance equals every other and all share one
 * hash, and serializeVariables writes nothing. adapter() parses the reply through LtpaTokenAdapter
 * into LtpaTokenData, which wraps an LtpaToken.
 */
package app.graphql.queries;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;

import app.graphql.adapters2.LtpaTokenAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class LtpaTokenQuery implements Query<LtpaTokenQuery.LtpaTokenData> {
    public LtpaTokenQuery() {
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by runtime class alone, compared through Kotlin class references; null and
        // any other class give false.
        if (other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(other.getClass()), Reflection.getOrCreateKotlinClass(LtpaTokenQuery.class))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // One constant per class, consistent with class-only equality.
        return Reflection.getOrCreateKotlinClass(LtpaTokenQuery.class).hashCode();
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "LtpaToken";
    }

    @Override
    public String id() {
        // Fixed operation identifier, the same for every instance.
        return "555c8e45dc442894188c563770f2ccf741704be6dcf693f0be555ab04484334a";
    }

    @Override
    public String document() {
        // With no variables and one selected field, each nested class below holds a single field.
        return "query LtpaToken { ltpaToken { isSuccessful } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only the argument checks run; nothing is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter<LtpaTokenQuery.LtpaTokenData> adapter() {
        // The raw casts skip the generic check, so LtpaTokenAdapter must yield LtpaTokenData at
        // run time.
        return (Adapter)new com.apollographql.apollo3.api.ObjectAdapter<>((Adapter)LtpaTokenAdapter.INSTANCE, false);
    }

    public static final class LtpaTokenData implements Query.Data {
        /**
         * May be null, which hashes to 0.
         */
        public final LtpaToken ltpaToken;

        public LtpaTokenData(LtpaToken ltpaToken) {
            this.ltpaToken = ltpaToken;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LtpaTokenQuery.LtpaTokenData)) {
                return false;
            } else {
                LtpaTokenQuery.LtpaTokenData that = (LtpaTokenQuery.LtpaTokenData)other;
                return Intrinsics.areEqual(this.ltpaToken, that.ltpaToken);
            }
        }

        public int hashCode() {
            return this.ltpaToken == null ? 0 : this.ltpaToken.hashCode();
        }

        public String toString() {
            return "Data(ltpaToken=" + this.ltpaToken + ')';
        }
    }

    public static final class LtpaToken {

        /**
         * Primitive, so the parsed value is true or false and never null; hashCode maps it to 1 or
         * 0.
         */
        public final boolean isSuccessful;

        public LtpaToken(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LtpaTokenQuery.LtpaToken)) {
                return false;
            } else {
                LtpaTokenQuery.LtpaToken that = (LtpaTokenQuery.LtpaToken)other;
                return this.isSuccessful == that.isSuccessful;
            }
        }

        public int hashCode() {
            return this.isSuccessful ? 1 : 0;
        }

        public String toString() {
            return "LtpaToken(isSuccessful=" + this.isSuccessful + ')';
        }
    }
}
