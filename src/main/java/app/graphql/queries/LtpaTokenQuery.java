package app.graphql.queries;

import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import api.Operation;
import api.Query;

import app.graphql.adapters2.LtpaTokenAdapter;

import json.JsonWriter;

import lang.Intrinsics;

import reflect.Reflection;

/**
 * No variables, so all instances are equal and share one hash.
 */
public final class LtpaTokenQuery implements Query<LtpaTokenQuery.LtpaTokenData> {
    public LtpaTokenQuery() {
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && Intrinsics.areEqual(Reflection.kclass(other.getClass()), Reflection.kclass(LtpaTokenQuery.class))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hash of the class alone, matching the class-only equals.
        return Reflection.kclass(LtpaTokenQuery.class).hashCode();
    }

    @Override
    public String name() {
        return "LtpaToken";
    }

    @Override
    public String operationId() {
        return "555c8e45dc442894188c563770f2ccf741704be6dcf693f0be555ab04484334a";
    }

    @Override
    public String document() {
        return "query LtpaToken { ltpaToken { isSuccessful } }";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkParameter(writer, "writer");
        Intrinsics.checkParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter<LtpaTokenQuery.LtpaTokenData> responseAdapter() {
        return (Adapter)AdapterRegistry.wrap((Adapter)LtpaTokenAdapter.INSTANCE, false, 1);
    }

    public static final class LtpaTokenData implements Operation.Data {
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
            // A null ltpaToken hashes to 0.
            return this.ltpaToken == null ? 0 : this.ltpaToken.hashCode();
        }

        public String toString() {
            return "Data(ltpaToken=" + this.ltpaToken + ')';
        }
    }

    public static final class LtpaToken {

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
            // true hashes to 1, false to 0.
            return this.isSuccessful ? 1 : 0;
        }

        public String toString() {
            return "LtpaToken(isSuccessful=" + this.isSuccessful + ')';
        }
    }
}
