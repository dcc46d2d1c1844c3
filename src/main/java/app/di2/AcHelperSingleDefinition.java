/*
 * Returns a new BillingDueIcon on each call, after checking that the scope and the parameter
 * holder are non-null; neither argument is read further, so the one shared INSTANCE needs no
 * state.
 */
package app.di2;

import app.billing.BillingDueIcon;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class AcHelperSingleDefinition extends Lambda implements Function2 {

   public static final AcHelperSingleDefinition INSTANCE = new AcHelperSingleDefinition();

   public AcHelperSingleDefinition() {
      // Arity 2 matches the two arguments that invoke receives.
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder it = (ParametersHolder)parametersObject;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      return new BillingDueIcon();
   }
}
