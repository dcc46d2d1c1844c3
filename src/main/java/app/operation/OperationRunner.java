/*
 * Runs one GraphQL operation through a client's interceptor chain and suspends until a single
 * response is available. execute builds the request's execution context by layering, in order, the
 * client's concurrency and scalar-adapter defaults, the client's extra context and this runner's
 * own context. It then gives the request a fresh random UUID and starts the first interceptor with
 * a chain positioned after it. The executionContext field can be replaced before execute is called
 * to add per-call context.
 */
package app.operation;

import base.Lazy;

import collections.CollectionUtils;

import coroutines.Continuation;

import app.spans.FlowExtensions;

import graphql.ApolloRequest;
import graphql.ApolloResponse;
import graphql.CustomScalarAdapters;
import graphql.ExecutionContext;
import graphql.ExecutionContexts;
import graphql.ServiceDefinitionAA;

import interceptor.ApolloInterceptor;
import interceptor.InterceptorChain;

import intrinsics.Intrinsics;

import scheduling.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class OperationRunner<D extends ServiceDefinitionAA.Data> {
    public final ApolloClient config;
    /**
     * This is not final. It starts as ExecutionContexts.EMPTY and is read once per execute call.
     */
    public ExecutionContext executionContext;
    public final ServiceDefinitionAA<D> operation;

    public OperationRunner(ApolloClient apolloClient, ServiceDefinitionAA<D> operation) {
        this.config = apolloClient;
        this.operation = operation;
        this.executionContext = ExecutionContexts.EMPTY;
    }

    public final Object execute(Continuation<? super ApolloResponse<D>> continuation) {
        ServiceDefinitionAA<D> operation = this.operation;
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullExpressionValue(UUID.randomUUID(), "randomUUID()");
        ExecutionContext callContext = this.executionContext;
        Intrinsics.checkNotNullParameter(callContext, "executionContext");
        ApolloClient apolloClient = this.config;
        Objects.requireNonNull(apolloClient);
        Lazy lazy = Dispatchers.Default;
        ConcurrencyInfo concurrencyInfo = apolloClient.concurrencyInfo;
        CustomScalarAdapters customScalarAdapters = apolloClient.customScalarAdapters;
        Objects.requireNonNull(concurrencyInfo);
        // Client defaults, then the client's extra context, then this call's context.
        ExecutionContext clientContext = ExecutionContext.Companion.Factory.create(concurrencyInfo, customScalarAdapters).plus(apolloClient.extraContext).plus(callContext);
        // Each execute call gets a new request UUID, so reusing a runner still produces distinct
        // request ids.
        UUID requestUuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(requestUuid, "randomUUID()");
        ConcurrencyInfo concurrencyInfo2 = apolloClient.concurrencyInfo;
        Intrinsics.checkNotNullParameter(concurrencyInfo2, "executionContext");
        CustomScalarAdapters customScalarAdapters2 = apolloClient.customScalarAdapters;
        Intrinsics.checkNotNullParameter(customScalarAdapters2, "executionContext");
        ExecutionContext baseContext = ExecutionContext.Companion.Factory.create(concurrencyInfo2, customScalarAdapters2);
        Intrinsics.checkNotNullParameter(baseContext, "<set-?>");
        Intrinsics.checkNotNullParameter(clientContext, "executionContext");
        // The client defaults are laid under clientContext once more, and the call context is
        // added again on top. This ordering makes call-specific elements the last ones merged.
        ExecutionContext mergedContext = baseContext.plus(clientContext);
        Intrinsics.checkNotNullParameter(mergedContext, "<set-?>");
        ExecutionContext requestContext = mergedContext.plus(callContext);
        Intrinsics.checkNotNullParameter(requestContext, "<set-?>");
        ApolloRequest request = new ApolloRequest<>(operation, requestUuid, requestContext, null, null, null, null, null, null, null);
        // The fallback interceptor is appended after the client's interceptors, so it sits at the
        // end of the chain.
        List interceptors = CollectionUtils.plus(apolloClient.interceptors, apolloClient.fallbackInterceptor);
        ArrayList interceptorList = (ArrayList) interceptors;
        // An empty list throws an IllegalStateException with the message "Check failed." before
        // any interceptor runs.
        if (!(interceptorList.size() > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The first interceptor is called directly with a chain starting at index 1, so each
        // interceptor moves to the next through the chain. The resulting flow is reduced to a
        // single response through the continuation.
        return FlowExtensions.single(((ApolloInterceptor) interceptorList.get(0)).intercept(request, new InterceptorChain(interceptors, 1)), continuation);
    }
}
