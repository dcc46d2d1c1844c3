package app.graphql.queries;

import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import api.ObservableValue;
import api.Operation;
import api.Query;

import app.graphql.adapter2.TypeDescriptorAdapter;
import app.graphql.adapters2.AbTestingAdapter;
import app.payload.AbTestFeature;
import app.payload.AbTestGroup;
import app.payload.Payload;

import json.JsonWriter;

import lang.Intrinsics;

import java.util.List;

/**
 * The query sends testName always and dataPayload only when it is present.
 */
public final class ABTestingQuery implements Query<ABTestingQuery.ABTestingData> {
    public final AbTestFeature testName;

    public final ObservableValue<List<Payload>> dataPayload;

    /**
     * testName must not be null; dataPayload is not checked here.
     */
    public ABTestingQuery(AbTestFeature testName, ObservableValue<? extends List<Payload>> dataPayload) {
        Intrinsics.checkParameter(testName, "testName");

        this.testName = testName;
        // The wildcard is narrowed by an unchecked cast; the list is only read.
        this.dataPayload = (ObservableValue<List<Payload>>) dataPayload;
    }

    @Override
    public String operationId() {
        // The operation id and the document text go together; changing the document without it
        // makes the two disagree.
        return "2f63645c9627e67bb528322e22d29a971d6594669e3532d4a6fcd05c9cdd195d";
    }

    @Override
    public String name() {
        return "ABTesting";
    }

    @Override
    public String document() {
        return "query ABTesting($testName: TestName!, $dataPayload: [Payload]) { abTesting(testName: $testName, dataPayload: $dataPayload) { testName testGroup isTestActive } }";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkParameter(writer, "writer");
        Intrinsics.checkParameter(customScalarAdapters, "customScalarAdapters");

        writer.name("testName");
        AbTestFeature value = this.testName;
        Intrinsics.checkParameter(value, "value");
        // The enum goes out by its raw value, not by its Java name.
        writer.value(value.getRawValue());

        // Absent values are left out of the JSON altogether instead of being written as null.
        if (this.dataPayload instanceof ObservableValue.Present) {
            writer.name("dataPayload");
            // The adapter chain writes a non-null wrapper around a nullable list of nullable
            // payload entries.
            AdapterRegistry.notNull(AdapterRegistry.nullable(AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.wrap(TypeDescriptorAdapter.DEFAULT, false, 1)))))
                    .toJson(writer, customScalarAdapters, (ObservableValue.Present) this.dataPayload);
        }
    }

    @Override
    public Adapter<ABTestingQuery.ABTestingData> responseAdapter() {
        return AdapterRegistry.wrap(AbTestingAdapter.INSTANCE, false, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ABTestingQuery)) {
            return false;
        } else {
            ABTestingQuery that = (ABTestingQuery) other;
            // testName is compared by reference, which is enough for enum constants.
            if (this.testName != that.testName) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dataPayload, that.dataPayload);
            }
        }
    }

    @Override
    public int hashCode() {
        // Result is testName hash times 31 plus the dataPayload hash.
        int result = this.testName.hashCode() * 31;
        return this.dataPayload.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ABTestingQuery(testName=" + this.testName + ", dataPayload=" + this.dataPayload + ')';
    }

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
            // Throws NullPointerException if testName or testGroup is null, although equals
            // accepts nulls.
            int result = this.testName.hashCode();
            result = result * 31 + this.testGroup.hashCode();
            result = result * 31 + (this.isTestActive ? 1 : 0);
            return result;
        }

        public String toString() {
            return "AbTesting(testName=" + this.testName + ", testGroup=" + this.testGroup + ", isTestActive=" + this.isTestActive + ')';
        }
    }

    public static final class ABTestingData implements Operation.Data {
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
            // abTesting may be null in a response; it then hashes to 0.
            return this.abTesting == null ? 0 : this.abTesting.hashCode();
        }

        public String toString() {
            return "Data(abTesting=" + this.abTesting + ')';
        }
    }
}
