/*
 * Constructs a new PolicyTableBuilder on each call; the scope and the parameter holder are only
 * null-checked, never queried.
 */
package app.di2;

import app.ui.policydetails.PolicyTableBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class FactoryDefinition extends Lambda implements Function2 {

   public static final FactoryDefinition INSTANCE = new FactoryDefinition();

   public FactoryDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder it = (ParametersHolder)parametersObject;
      // The label is used only in the message thrown for a null receiver and has no effect on the
      // result.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      return new PolicyTableBuilder();
   }
}
