/*
 * Singleton configuration function for ApolloClient.Builder that does nothing; INSTANCE can be
 * passed wherever a builder block is required.
 */
package app.data;

import com.apollographql.apollo3.ApolloClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Builder configuration that leaves the builder unchanged.
public final class NoOpBlock extends Lambda<Unit> implements Function1<ApolloClient.Builder, Unit> {
    public static final NoOpBlock INSTANCE = new NoOpBlock();

    public NoOpBlock() {
        super(1);
    }

    @Override
    public Unit invoke(ApolloClient.Builder builder) {
        // A null receiver throws the Kotlin null-check exception before Unit is returned.
        Intrinsics.checkNotNullParameter(builder, "$this$null");
        return Unit.INSTANCE;
    }
}
