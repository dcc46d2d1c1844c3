package app.content;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

import app.graphql.adapters.DismissNotificationAdapter;
import app.graphql.type.DismissStatus;

/**
 * Dismisses one dashboard notification of the telematics program by its id; the answer is the
 * dismiss status. (Operation class no file held: rt/graphql/GraphQlRepoImpl sends it,
 * app.graphql.adapters.DismissNotificationAdapter reads its Data.)
 */
public final class DismissNotificationMutation implements Mutation<DismissNotificationMutation.Data> {
    public final int notificationId;

    public DismissNotificationMutation(final int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }

    @Override
    public String name() {
        return "LibertyDismissNotification";
    }

    @Override
    public String id() {
        return Integer.toHexString(document().hashCode());
    }

    @Override
    public String document() {
        return "mutation LibertyDismissNotification($notificationId: Int!) { dismissNotification(notificationId: $notificationId) }";
    }

    @Override
    public void serializeVariables(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters) throws IOException {
        jsonWriter.name("notificationId");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, notificationId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Adapter<Data> adapter() {
        return new ObjectAdapter<>((Adapter<Data>) (Adapter<?>) DismissNotificationAdapter.instance, false);
    }

    public boolean equals(final Object obj) {
        return this == obj || (obj instanceof DismissNotificationMutation && ((DismissNotificationMutation) obj).notificationId == notificationId);
    }

    public int hashCode() {
        return notificationId;
    }

    public String toString() {
        return "LibertyDismissNotificationMutation(notificationId=" + notificationId + ')';
    }

    public static final class Data implements Mutation.Data {
        public final DismissStatus dismissNotification;

        public Data(final DismissStatus dismissNotification) {
            this.dismissNotification = dismissNotification;
        }

        public boolean equals(final Object obj) {
            return this == obj || (obj instanceof Data && ((Data) obj).dismissNotification == dismissNotification);
        }

        public int hashCode() {
            return dismissNotification == null ? 0 : dismissNotification.hashCode();
        }

        public String toString() {
            return "Data(dismissNotification=" + dismissNotification + ')';
        }
    }
}
