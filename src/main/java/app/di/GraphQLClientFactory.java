/*
 * Koin definition that wires a new GraphQLClientImpl from three unqualified lookups in the calling
 * scope: a TalvaTra, an EndpointProvider and an EventFlow, passed in that order.
 */
package app.di;

import app.data.GraphQLClientImpl;
import app.data.EventFlow;
import app.endpoints.EndpointProvider;
import app.network.TalvaTra;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GraphQLClientFactory extends Lambda<GraphQLClientImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, GraphQLClientImpl> {
    public final static GraphQLClientFactory INSTANCE = new GraphQLClientFactory();

    public GraphQLClientFactory() {
        super(2);
    }

    @Override
    public GraphQLClientImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three are resolved before the constructor runs, so a missing binding makes Koin
        // throw without creating a client; the EventFlow used is whatever the module binds to that
        // type.
        return new GraphQLClientImpl((TalvaTra) $this$single.get(Reflection.getOrCreateKotlinClass(TalvaTra.class), null, null),
                (EndpointProvider) $this$single.get(Reflection.getOrCreateKotlinClass(EndpointProvider.class), null, null),
                (EventFlow) $this$single.get(Reflection.getOrCreateKotlinClass(EventFlow.class), null, null));
    }
}
