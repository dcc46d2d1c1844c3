/*
 * Defines a GraphQL query that sends an optional list of GalileoEvent objects and reads back one
 * nullable querySucceeded flag. serializeVariables writes the events only when they are Present,
 * encoding each one through AppUtils.INSTANCE, and adapter() parses the reply through
 * GalileoAdapter into GalileoData holding a Galileo. Queries compare and hash by the events
 * Optional alone.
 */
package app.graphql.queries;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;

import app.graphql.adapter2.AppUtils;
import app.graphql.adapters2.GalileoAdapter;
import app.payload.GalileoEvent;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GalileoQuery implements Query<GalileoQuery.GalileoData> {
    /**
     * Absent leaves the events variable out of the request, while Present may carry a null list or
     * null elements.
     */
    public final Optional<List<GalileoEvent>> events;

    public GalileoQuery(Optional<? extends List<GalileoEvent>> events1) {
        // The cast only widens the element type in the generic view, and the same Optional object
        // is stored.
        this.events = (Optional<List<GalileoEvent>>)events1;
    }

    public GalileoQuery() {
        // The no-argument form sends no events variable at all, unlike Present(null), which sends
        // an explicit JSON null.
        this.events = (Optional)Optional.Absent.INSTANCE;
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "Galileo";
    }

    @Override
    public String id() {
        return "56ba8682d8162478277300908190b00c3492412da44b86954f40295acff98a4c";
    }

    @Override
    public String document() {
        // events is declared as a nullable list of nullable items, which matches the two
        // NullableAdapter layers in serializeVariables.
        return "query Galileo($events: [GalileoEvent]) { galileo(events: $events) { querySucceeded } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Skipping Absent keeps the key out of the JSON, so the server sees the argument as not
        // provided.
        if (this.events instanceof Optional.Present) {
            writer.name("events");
            // From outside in: unwrap Present, allow a null list, write each element, allow null
            // elements, then write each event through AppUtils.INSTANCE without buffering.
            new com.apollographql.apollo3.api.PresentAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AppUtils.INSTANCE, false)))))
                    .toJson(writer, customScalarAdapters, (Optional.Present)this.events);
        }

    }

    @Override
    public Adapter<GalileoData> adapter() {
        // The raw casts skip the generic check, so GalileoAdapter must yield GalileoData at run
        // time.
        return (Adapter)new com.apollographql.apollo3.api.ObjectAdapter<>((Adapter)GalileoAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GalileoQuery)) {
            return false;
        } else {
            GalileoQuery that = (GalileoQuery)other;
            // Equality rests on Optional equality, so two queries made with the no-argument
            // constructor share the Absent instance and are equal.
            return Intrinsics.areEqual(this.events, that.events);
        }
    }

    @Override
    public int hashCode() {
        return this.events.hashCode();
    }

    @Override
    public String toString() {
        return "GalileoQuery(events=" + this.events + ')';
    }

    /**
     * Root of the parsed response; galileo may be null, which hashes to 0.
     */
    public static final class GalileoData implements Query.Data {
        public final Galileo galileo;

        public GalileoData(Galileo galileo) {
            this.galileo = galileo;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GalileoQuery.GalileoData)) {
                return false;
            } else {
                GalileoQuery.GalileoData that = (GalileoQuery.GalileoData)other;
                return Intrinsics.areEqual(this.galileo, that.galileo);
            }
        }

        public int hashCode() {
            return this.galileo == null ? 0 : this.galileo.hashCode();
        }

        public String toString() {
            return "Data(galileo=" + this.galileo + ')';
        }
    }

    public static final class Galileo {
        /**
         * The boxed type keeps a null result apart from false.
         */
        public final Boolean querySucceeded;

        public Galileo(Boolean querySucceeded) {
            this.querySucceeded = querySucceeded;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GalileoQuery.Galileo)) {
                return false;
            } else {
                GalileoQuery.Galileo that = (GalileoQuery.Galileo)other;
                return Intrinsics.areEqual(this.querySucceeded, that.querySucceeded);
            }
        }

        public int hashCode() {
            return this.querySucceeded == null ? 0 : this.querySucceeded.hashCode();
        }

        public String toString() {
            return "Galileo(querySucceeded=" + this.querySucceeded + ')';
        }
    }
}
