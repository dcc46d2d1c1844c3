package app.di;

import checks.Intrinsics;
import coroutines.CoroutineDispatcher;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import qualifier.NamedQualifier;
import reflect.KClass;
import scope.Scope;

/**
 * Factory definition: a fresh DispatcherScope is built on each resolution, unlike the singles
 * elsewhere.
 */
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
        NamedQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        KClass dispatcherClass = Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class);
        // Resolves the dispatcher registered under the IO qualifier; an unqualified lookup would
        // miss it or pick another dispatcher.
        return new DispatcherScope((CoroutineDispatcher) factory.get(dispatcherClass, namedQualifier, null));
    }
}
