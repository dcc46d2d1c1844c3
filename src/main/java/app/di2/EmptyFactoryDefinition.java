package app.di2;

import checks.NullChecks;
import functions.Function2;
import parameter.ParametersHolder;
import roadside.DefaultUrlCommandHandler;
import runtime.Lambda;
import scope.Scope;

/**
 * Single definition that builds a DefaultUrlCommandHandler with no dependencies.
 */
public final class EmptyFactoryDefinition extends Lambda implements Function2 {

   public static final EmptyFactoryDefinition INSTANCE = new EmptyFactoryDefinition();

   public EmptyFactoryDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder it = (ParametersHolder)parametersObject;
      // These checks throw if either argument is null, even though neither is used afterwards.
      NullChecks.checkNotNullParameter(scope, "$this$single");
      NullChecks.checkNotNullParameter(it, "it");
      return new DefaultUrlCommandHandler();
   }
}
