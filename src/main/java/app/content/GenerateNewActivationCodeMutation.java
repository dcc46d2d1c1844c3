package app.content;

import app.graphql.adapters.GenerateNewActivationCodeAdapter;

import i4.m_2;
import i4.v_2;
import i4.y;

/**
 * Sends one operator id and expects a single string result back.
 */
public final class GenerateNewActivationCodeMutation implements
        v_2<GenerateNewActivationCodeMutation.Data> {
    public final String operator;

    public GenerateNewActivationCodeMutation(final String operator) {
        n3.f_2.f(operator, "operator");
        this.operator = operator;
    }

    @Override
    public String name() {
        return "LibertyGenerateNewActivationCode";
    }

    // Operation id
    @Override
    public String c() {
        // Must match the text returned by d(); edit the two together.
        return "34488a0d147b4e98eabbbe4299e291046dd6bdbd81af0b26c6d71f9b4e5617b6";
    }

    // Operation document
    @Override
    public String d() {
        return "mutation LibertyGenerateNewActivationCode($operator: String!) { generateNewActivationCode(operatorId: $operator) }";
    }

    // Writes the operation variables
    @Override
    public void a(final m4.f_2 jsonWriter,
            final m_2 customScalarAdapters) {
        n3.f_2.f(jsonWriter, "writer");
        n3.f_2.f(customScalarAdapters, "customScalarAdapters");
        // The name must equal $operator in the document, not the operatorId argument it feeds.
        jsonWriter.name("operator");
        ((i4.c_2.e) i4.c_2.a).e(jsonWriter, customScalarAdapters, operator);
    }

    // Response adapter
    @Override
    public i4.a_2<Data> b() {
        return i4.c_2.d(GenerateNewActivationCodeAdapter.INSTANCE, false, 1);
    }

    public boolean equals(final Object obj) {
        return this == obj || (obj instanceof GenerateNewActivationCodeMutation
                && (n3.f_2.b(operator,
                        ((GenerateNewActivationCodeMutation) obj).operator)));
    }

    public int hashCode() {
        // The operator was checked for null in the constructor, so this call cannot throw.
        return operator.hashCode();
    }

    public String toString() {
        return android.support.v4.media.b_2.a(
                android.support.v4.media.b_2.c("LibertyGenerateNewActivationCodeMutation(operator="), operator, ')');
    }

    // Data
    public static final class Data implements y.a_2 {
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
            return n3.f_2.b(generateNewActivationCode, data.generateNewActivationCode);
        }

        public int hashCode() {
            final String str = generateNewActivationCode;
            // A null result hashes to 0 here, unlike the other string results in this package.
            return str == null ? 0 : str.hashCode();
        }

        public String toString() {
            return android.support.v4.media.b_2.a(
                    android.support.v4.media.b_2.c("Data(generateNewActivationCode="), generateNewActivationCode,
                    ')');
        }
    }
}
