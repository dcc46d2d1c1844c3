/*
 * Koin definition lambda that builds an ApplicationLifecycleImpl around a CoroutineScope resolved
 * from the calling scope. ServiceModuleDefinition registers it as the singleton behind
 * ForegroundStateSource.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import app.lifecycle.ApplicationLifecycleImpl;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ScopeFactoryDefinition extends Lambda implements Function2 {
  public static final ScopeFactoryDefinition INSTANCE = new ScopeFactoryDefinition();

  public ScopeFactoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object receiver, Object parameters) {
    ApplicationLifecycleImpl applicationLifecycleImpl;
    Scope scope = (Scope) receiver;
    ParametersHolder parametersHolder = (ParametersHolder) parameters;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(parametersHolder, "it");
    // Resolves CoroutineScope with no qualifier and no parameters. That type is registered as a
    // factory, so this lifecycle object gets a fresh scope of its own and keeps it for as long as
    // the singleton lives.
    Object coroutineScope = scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
    applicationLifecycleImpl = new ApplicationLifecycleImpl((CoroutineScope) coroutineScope);
    return applicationLifecycleImpl;
  }
}
