/*
 * Converts the account object of AccountQuery between JSON and AccountQuery.Account. The object
 * carries __typename next to the fields of a fragment handled by ClientAdapter, all in one flat
 * JSON object. Writing emits __typename and then has ClientAdapter write its fields into that same
 * object. Reading picks out __typename, then rewinds so ClientAdapter can read the fragment from
 * the start of the object.
 */
package app.graphql.adapters;

import app.content.AccountQuery;
import app.graphql.adapter.LibertyAccount;
import app.graphql.adapter.ClientAdapter;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAdapter implements Adapter<AccountQuery.Account> {
    public static final AccountAdapter INSTANCE = new AccountAdapter();

    /**
     * Only __typename is matched here; selectName gives 0 for it, and any other result leaves the
     * read loop.
     */
    public static final List<String> keys = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AccountQuery.Account value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
        // No key is written for the fragment, so its fields land directly in the object already
        // holding __typename.
        ClientAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.accountFragment);
    }

    @Override
    public AccountQuery.Account fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The fragment reads its fields from the start of the same object.
                    reader.rewind();
                    LibertyAccount accountFragment = ClientAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    // __typename is checked only after the fragment is decoded; if it never
                    // appeared, checkNotNull throws NullPointerException.
                    Intrinsics.checkNotNull(typename);
                    return new AccountQuery.Account(typename, accountFragment);
            }
        }
    }
}
