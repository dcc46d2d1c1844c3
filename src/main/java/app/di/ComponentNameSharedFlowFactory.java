/*
 * Koin definition for ComponentNameSharedFlowImpl: invoke resolves a CoroutineDispatcher from the
 * calling scope and passes it to a new instance, so each call builds a fresh flow object.
 */
package app.di;

import app.navigation.component.ComponentNameSharedFlowImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ComponentNameSharedFlowFactory extends Lambda<ComponentNameSharedFlowImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ComponentNameSharedFlowImpl> {
    public final static ComponentNameSharedFlowFactory INSTANCE = new ComponentNameSharedFlowFactory();

    public ComponentNameSharedFlowFactory() {
        super(2);
    }

    @Override
    public ComponentNameSharedFlowImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The ioDispatcherQualifier picks one named dispatcher definition; without it the lookup
        // would ask for an unqualified CoroutineDispatcher instead, and Koin throws if no
        // definition matches.
        return new ComponentNameSharedFlowImpl((CoroutineDispatcher) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null));
    }
}
