package app.di;

import app.data.GraphQLClientImpl;
import app.data.EventFlow;
import app.endpoints.EndpointProvider;
import app.network.TalvaTra;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for GraphQLClientImpl.
 */
public final class GraphQLClientFactory extends Lambda implements Function2<Scope, cn.a_2, GraphQLClientImpl> {
    public final static GraphQLClientFactory INSTANCE = new GraphQLClientFactory();

    public GraphQLClientFactory() {
        super(2);
    }

    @Override
    public GraphQLClientImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Session, endpoints and event flow are resolved unqualified, in constructor order; each
        // must have exactly one binding.
        return new GraphQLClientImpl((TalvaTra) $this$single.a(Reflection.a(TalvaTra.class), null, null),
                (EndpointProvider) $this$single.a(Reflection.a(EndpointProvider.class), null, null),
                (EventFlow) $this$single.a(Reflection.a(EventFlow.class), null, null));
    }
}
