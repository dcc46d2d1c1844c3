/*
 * Koin definition lambda that returns a new EmptyAttributesProvider on every call, ignoring the
 * scope and the parameters Koin passes in.
 */
package app.di;

import app.chat.EmptyAttributesProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DefaultFactoryDefinition extends Lambda implements Function2 {
  public static final DefaultFactoryDefinition INSTANCE = new DefaultFactoryDefinition();

  @Override
  public Object invoke(Object receiver, Object parameters) {
    Object provider;
    Scope single = (Scope) receiver;
    ParametersHolder parametersHolder = (ParametersHolder) parameters;
    // Both arguments are still null-checked, and checkNotNullParameter throws on null, even though
    // neither one feeds the result.
    Intrinsics.checkNotNullParameter(single, "$this$single");
    Intrinsics.checkNotNullParameter(parametersHolder, "it");
    provider = new EmptyAttributesProvider();
    return provider;
  }

  public DefaultFactoryDefinition() {
    super(2);
  }
}
