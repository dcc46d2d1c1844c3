/*
 * Represents a GraphQL mutation that reports an incompatiblePhoneEvent for a policy number and an
 * operator id and reads back one boolean. The constructor takes policy first and operator second,
 * both non-null; serializeVariables writes them in that same order as $policy and $operator, and
 * equals and hashCode combine both. The response Data holds a primitive boolean, so it has no null
 * case.
 */
package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import app.graphql.adapters.IncompatiblePhoneEventAdapter;



public final class MeltaVikMutation implements
        Mutation<MeltaVikMutation.Data> {
    /**
     * Operator id sent as $operator; declared before policy but assigned after it.
     */
    public final String operator;
    public final String policy;

    /**
     * Argument order is policy then operator; two swapped arguments at a call site would send each
     * value under the other variable.
     */
    public MeltaVikMutation(final String policy,
            final String operator) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.policy = policy;
        this.operator = operator;
    }
    @Override
    public CompiledField rootField() {
        // Root shell typed Mutation under the data key, with no child selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyMeltaVik";
    }

    // Operation id
    @Override
    public String id() {
        return "0167b371bfe51925725d7355d232e93c5571d5328adbdb773801a927c97f9c77";
    }

    // Operation document
    @Override
    public String document() {
        // $policy goes to policyNumber and $operator to operatorId.
        return "mutation LibertyMeltaVik($policy: String!, $operator: String!) { incompatiblePhoneEvent(policyNumber: $policy, operatorId: $operator) }";
    }

    // Writes the operation variables
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writes policy then operator, the order the variables are declared in document().
        jsonWriter.name("policy");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, policy);
        jsonWriter.name("operator");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, operator);
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // IncompatiblePhoneEventAdapter parses the response with buffering off.
        return new ObjectAdapter<>(IncompatiblePhoneEventAdapter.INSTANCE, false);
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeltaVikMutation)) {
            return false;
        }
        final MeltaVikMutation mutation = (MeltaVikMutation) obj;
        // Both policy and operator must match for equality.
        return Intrinsics.areEqual(policy, mutation.policy)
                && Intrinsics.areEqual(operator, mutation.operator);
    }

    public int hashCode() {
        // Policy hash times 31 plus operator hash: a policy hash of 3 and an operator hash of 4
        // give 97.
        return operator.hashCode()
                + (policy.hashCode() * 31);
    }

    public String toString() {
        return new StringBuilder("LibertyMeltaVikMutation(policy=")
                        .append(policy).append(", operator=").append(operator).append(')').toString();
    }

    // Data
    public static final class Data implements Mutation.Data {
        /**
         * Primitive flag from incompatiblePhoneEvent, so no null can be stored.
         */
        public final boolean incompatiblePhoneEvent;

        public Data(final boolean incompatiblePhoneEvent) {
            this.incompatiblePhoneEvent = incompatiblePhoneEvent;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            return incompatiblePhoneEvent == data.incompatiblePhoneEvent;
        }

        public int hashCode() {
            final boolean z = incompatiblePhoneEvent;
            // true hashes to 1 and false to 0.
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("Data(incompatiblePhoneEvent=").append(incompatiblePhoneEvent).append(')').toString();
        }
    }
}
