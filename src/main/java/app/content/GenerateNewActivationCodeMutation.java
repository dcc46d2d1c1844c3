/*
 * Represents a GraphQL mutation that passes an operator id to generateNewActivationCode and reads
 * back one string. The constructor stores the operator value, serializeVariables writes it as
 * $operator, and equality and hashing use it alone. The response Data may hold a null string, and
 * its hashCode maps that case to 0.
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
import app.graphql.adapters.GenerateNewActivationCodeAdapter;


public final class GenerateNewActivationCodeMutation implements
        Mutation<GenerateNewActivationCodeMutation.Data> {
    /**
     * Operator identifier sent as the $operator variable.
     */
    public final String operator;

    public GenerateNewActivationCodeMutation(final String operator) {
        // Throws NullPointerException on null, so operator is never null afterward and hashCode
        // can call it directly.
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.operator = operator;
    }
    @Override
    public CompiledField rootField() {
        // Root shell typed Mutation under the data key, with no child selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyGenerateNewActivationCode";
    }

    // Operation id
    @Override
    public String id() {
        return "34488a0d147b4e98eabbbe4299e291046dd6bdbd81af0b26c6d71f9b4e5617b6";
    }

    // Operation document
    @Override
    public String document() {
        // $operator feeds the server argument operatorId.
        return "mutation LibertyGenerateNewActivationCode($operator: String!) { generateNewActivationCode(operatorId: $operator) }";
    }

    // Writes the operation variables
    @Override
    public void serializeVariables(final JsonWriter jsonWriter,
            final CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Key must match $operator in document(), written before its value.
        jsonWriter.name("operator");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, operator);
    }

    // Response adapter
    @Override
    public Adapter<Data> adapter() {
        // GenerateNewActivationCodeAdapter parses the response with buffering off.
        return new ObjectAdapter<>(GenerateNewActivationCodeAdapter.INSTANCE, false);
    }

    public boolean equals(final Object obj) {
        // Two mutations with the same operator string are equal.
        return this == obj || (obj instanceof GenerateNewActivationCodeMutation
                && (Intrinsics.areEqual(operator, ((GenerateNewActivationCodeMutation) obj).operator)));
    }

    public int hashCode() {
        return operator.hashCode();
    }

    public String toString() {
        return new StringBuilder("LibertyGenerateNewActivationCodeMutation(operator=").append(operator).append(')').toString();
    }

    // Data
    public static final class Data implements Mutation.Data {
        /**
         * Result string from generateNewActivationCode; it may be null, which hashCode allows for.
         */
        public final String generateNewActivationCode;

        public Data(final String generateNewActivationCode) {
            this.generateNewActivationCode = generateNewActivationCode;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            final Data data = (Data) obj;
            return Intrinsics.areEqual(generateNewActivationCode, data.generateNewActivationCode);
        }

        public int hashCode() {
            final String str = generateNewActivationCode;
            // A null result hashes to 0, consistent with areEqual treating two nulls as equal.
            return str == null ? 0 : str.hashCode();
        }

        public String toString() {
            return new StringBuilder("Data(generateNewActivationCode=").append(generateNewActivationCode).append(')').toString();
        }
    }
}
