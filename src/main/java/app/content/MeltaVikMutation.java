package app.content;

import app.graphql.adapters.IncompatiblePhoneEventAdapter;

import androidx.recyclerview.widget.s_2;

import i4.m_2;
import i4.v_2;
import i4.y;

/**
 * Sends a policy and an operator and gets back one boolean.
 */
public final class MeltaVikMutation implements
        v_2<MeltaVikMutation.Data> {
    public final String operator;
    public final String policy;

    /**
     * The policy comes first, then the operator; swapping the two strings at a call site still
     * compiles but sends the wrong values.
     */
    public MeltaVikMutation(final String policy,
            final String operator) {
        n3.f_2.f(policy, "policy");
        n3.f_2.f(operator, "operator");
        this.policy = policy;
        this.operator = operator;
    }

    @Override
    public String name() {
        return "LibertyMeltaVik";
    }

    // Operation id
    @Override
    public String c() {
        // Must match the text returned by d(); edit the two together.
        return "0167b371bfe51925725d7355d232e93c5571d5328adbdb773801a927c97f9c77";
    }

    // Operation document
    @Override
    public String d() {
        return "mutation LibertyMeltaVik($policy: String!, $operator: String!) { incompatiblePhoneEvent(policyNumber: $policy, operatorId: $operator) }";
    }

    // Writes the operation variables
    @Override
    public void a(final m4.f_2 jsonWriter,
            final m_2 customScalarAdapters) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        // The variables are written in the same order they are declared in the document: policy
        // first, then operator.
        jsonWriter.name("policy");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, policy);
        jsonWriter.name("operator");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, operator);
    }

    // Response adapter
    @Override
    public i4.a_2<Data> b() {
        return i4.c_2.d(IncompatiblePhoneEventAdapter.INSTANCE, false, 1);
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeltaVikMutation)) {
            return false;
        }
        final MeltaVikMutation mutation = (MeltaVikMutation) obj;
        return n3.f_2.b(policy, mutation.policy)
                && n3.f_2.b(operator, mutation.operator);
    }

    public int hashCode() {
        // Matches equals: policy times 31 plus operator.
        return operator.hashCode()
                + (policy.hashCode() * 31);
    }

    public String toString() {
        return android.support.v4.media.b_2.a(
                android.support.v4.media.b_2.c("LibertyMeltaVikMutation(policy=")
                        .append(policy).append(", operator="), operator, ')');
    }

    // Data
    public static final class Data implements y.a_2 {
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
            // True hashes to 1 and false to 0.
            final boolean z = incompatiblePhoneEvent;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        public String toString() {
            return s_2.a(android.support.v4.media.b_2.c("Data(incompatiblePhoneEvent="),
                    incompatiblePhoneEvent, ')');
        }
    }
}
