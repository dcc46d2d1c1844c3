/*
 * Koin factory lambda that wraps the IO-qualified CoroutineDispatcher in a new DispatcherScope.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import kotlin.reflect.KClass;
import org.koin.core.scope.Scope;

public final class ViewStateFactoryDefinition extends Lambda implements Function2 {
    public static final ViewStateFactoryDefinition INSTANCE = new ViewStateFactoryDefinition();

    public ViewStateFactoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope factory = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The KClass key is obtained separately and then combined with the named qualifier, so the
        // lookup reaches the dispatcher registered under that name.
        KClass dispatcherClass = Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class);
        // A new DispatcherScope is created on every invocation. The dispatcher inside keeps
        // whatever lifetime its own binding has.
        return new DispatcherScope((CoroutineDispatcher) factory.get(dispatcherClass, namedQualifier, null));
    }
}
