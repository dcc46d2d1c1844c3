/*
 * Koin definition for FAQsRepoImpl that resolves two collaborators from the calling scope, a
 * PolicyDataSource and the qualified IO CoroutineDispatcher, and passes them to the constructor in
 * that order.
 */
package app.di;

import app.faqs2.FAQsRepoImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import rt.graphql.PolicyDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Factory for FAQsRepoImpl.
 */
public final class FaqsRepoFactory extends Lambda<FAQsRepoImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, FAQsRepoImpl> {
    public final static FaqsRepoFactory INSTANCE = new FaqsRepoFactory();

    public FaqsRepoFactory() {
        super(2);
    }

    @Override
    public FAQsRepoImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // PolicyDataSource is looked up without a qualifier, the dispatcher with
        // ServiceModule.ioDispatcherQualifier; both lookups finish before construction, so if
        // either has no matching definition Koin throws and no repo is built.
        return new FAQsRepoImpl((PolicyDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, null),
                (CoroutineDispatcher) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null));
    }
}
