/*
 * Converts the top-level data of AccountQuery, one required account object, between JSON and
 * AccountQuery.Data. The nested object goes to AccountAdapter through an ObjectAdapter, which adds
 * the surrounding JSON object.
 */
package app.graphql.adapters;

import app.content.AccountQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDataAdapter implements Adapter<AccountQuery.Data> {

    public static final AccountDataAdapter INSTANCE = new AccountDataAdapter();

    /**
     * selectName returns 0 for account, and any other result ends the loop in fromJson.
     */
    public static final List<String> keys = CollectionsKt.listOf("account");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AccountQuery.Data value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("account");
        // The true flag makes the wrapper buffer the nested object, which the rewind inside
        // AccountAdapter depends on when reading.
        new com.apollographql.apollo3.api.ObjectAdapter<>(AccountAdapter.INSTANCE, true).toJson(writer, customScalarAdapters, value.account);
    }

    @Override
    public AccountQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AccountQuery.Account account = null;
        while (true) {
            switch (reader.selectName(keys)) {
                case 0:
                    // If the key appears more than once, the later object replaces the earlier
                    // one.
                    account = new com.apollographql.apollo3.api.ObjectAdapter<>(AccountAdapter.INSTANCE, true).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // A response without account leaves the local null, and checkNotNull throws
                    // rather than building Data with a null account.
                    Intrinsics.checkNotNull(account);
                    return new AccountQuery.Data(account);
            }
        }
    }
}
