/*
 * Describes one GraphQL query for the Apollo client: it holds the two variables, the query text, a
 * fixed operation id and the adapter that turns the reply into nested value objects.
 * serializeVariables writes the variables as JSON when a request is built, and adapter() parses
 * the reply into an ABTestingData that wraps one AbTesting result. Both fields are final, and
 * queries compare and hash by those two variables, so two queries built from equal inputs are
 * interchangeable as map keys.
 */
package app.graphql.queries;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;

import app.graphql.adapter2.TypeDescriptorAdapter;
import app.graphql.adapters2.AbTestingAdapter;
import app.payload.AbTestFeature;
import app.payload.AbTestGroup;
import app.payload.Payload;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ABTestingQuery implements Query<ABTestingQuery.ABTestingData> {
    /**
     * Required: the constructor throws if it is null, so hashCode can dereference it without a
     * check.
     */
    public final AbTestFeature testName;

    /**
     * Absent leaves the variable out of the request, while Present may carry a null list or a list
     * with null elements, as the nullable adapters in serializeVariables allow.
     */
    public final Optional<List<Payload>> dataPayload;

    public ABTestingQuery(AbTestFeature testName, Optional<? extends List<Payload>> dataPayload) {
        Intrinsics.checkNotNullParameter(testName, "testName");

        this.testName = testName;
        // The cast only changes the generic view from a list of some Payload subtype to
        // List<Payload>, and the same Optional object is stored.
        this.dataPayload = (Optional<List<Payload>>) dataPayload;
    }

    @Override
    public String id() {
        // Fixed operation identifier, returned unchanged for every instance whatever the variables
        // hold.
        return "2f63645c9627e67bb528322e22d29a971d6594669e3532d4a6fcd05c9cdd195d";
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "ABTesting";
    }

    @Override
    public String document() {
        // Variable names and types here must match what serializeVariables writes: testName is
        // declared non-null and dataPayload is a nullable list of nullable items.
        return "query ABTesting($testName: TestName!, $dataPayload: [Payload]) { abTesting(testName: $testName, dataPayload: $dataPayload) { testName testGroup isTestActive } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        // testName is always written, as the value from getRawValue rather than the Java constant
        // name.
        writer.name("testName");
        AbTestFeature value = this.testName;
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());

        // Skipping Absent keeps the key out of the JSON, so the server sees the argument as not
        // provided, whereas Present(null) still writes the key with a JSON null.
        if (this.dataPayload instanceof Optional.Present) {
            writer.name("dataPayload");
            // Adapters unwrap from outside in: PresentAdapter takes the value out of Present, the
            // outer NullableAdapter allows a null list, ListAdapter writes each element, the inner
            // NullableAdapter allows null elements, and ObjectAdapter writes each Payload through
            // TypeDescriptorAdapter.DEFAULT without buffering.
            new com.apollographql.apollo3.api.PresentAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TypeDescriptorAdapter.DEFAULT, false)))))
                    .toJson(writer, customScalarAdapters, (Optional.Present) this.dataPayload);
        }
    }

    @Override
    public Adapter<ABTestingQuery.ABTestingData> adapter() {
        // Response data is read through AbTestingAdapter; the false flag means the object is read
        // as it streams in rather than being buffered first.
        return new com.apollographql.apollo3.api.ObjectAdapter<>(AbTestingAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ABTestingQuery)) {
            return false;
        } else {
            ABTestingQuery that = (ABTestingQuery) other;
            // testName is compared by reference and dataPayload with null-safe equals, the same
            // two fields that hashCode combines.
            if (this.testName != that.testName) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dataPayload, that.dataPayload);
            }
        }
    }

    @Override
    public int hashCode() {
        // A testName hash of 2 and a dataPayload hash of 5 give 2*31+5 = 67.
        int result = this.testName.hashCode() * 31;
        return this.dataPayload.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ABTestingQuery(testName=" + this.testName + ", dataPayload=" + this.dataPayload + ')';
    }

    /**
     * One abTesting result as selected in the query text: the feature, the assigned group and
     * whether the test is active.
     */
    public static final class AbTesting {
        public final AbTestFeature testName;

        public final AbTestGroup testGroup;

        public final boolean isTestActive;

        public AbTesting(AbTestFeature testName, AbTestGroup testGroup, boolean isTestActive) {

            this.testName = testName;
            this.testGroup = testGroup;
            this.isTestActive = isTestActive;

        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ABTestingQuery.AbTesting)) {
                return false;
            } else {
                ABTestingQuery.AbTesting that = (ABTestingQuery.AbTesting) other;
                if (!Intrinsics.areEqual(this.testName, that.testName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.testGroup, that.testGroup)) {
                    return false;
                } else {
                    return this.isTestActive == that.isTestActive;
                }
            }
        }

        public int hashCode() {
            // Each step multiplies by 31 and adds the next field, so hashes 1 and 2 with
            // isTestActive true give (1*31+2)*31+1 = 1024.
            int result = this.testName.hashCode();
            result = result * 31 + this.testGroup.hashCode();
            result = result * 31 + (this.isTestActive ? 1 : 0);
            return result;
        }

        public String toString() {
            return "AbTesting(testName=" + this.testName + ", testGroup=" + this.testGroup + ", isTestActive=" + this.isTestActive + ')';
        }
    }

    /**
     * Root of the parsed response; abTesting may be null, and both equals and hashCode handle
     * that, with a null result hashing to 0.
     */
    public static final class ABTestingData implements Query.Data {
        public final AbTesting abTesting;

        public ABTestingData(AbTesting abTesting) {
            this.abTesting = abTesting;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ABTestingQuery.ABTestingData)) {
                return false;
            } else {
                ABTestingQuery.ABTestingData that = (ABTestingQuery.ABTestingData) other;
                return Intrinsics.areEqual(this.abTesting, that.abTesting);
            }
        }

        public int hashCode() {
            return this.abTesting == null ? 0 : this.abTesting.hashCode();
        }

        public String toString() {
            return "Data(abTesting=" + this.abTesting + ')';
        }
    }
}
