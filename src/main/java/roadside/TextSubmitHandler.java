package roadside;

import checks.Checks;

import stdlib.Unit;

import functions.ValueCallback;

import lambdas.Lambda;

/**
 * Takes a single string argument (arity 1) and opens it in the external browser.
 */
public final class TextSubmitHandler extends Lambda implements ValueCallback {
   public final RoadsideViewModel viewModel;

   public TextSubmitHandler(RoadsideViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object value) {
      String it = (String)value;
      // A null string is rejected before the browser is launched.
      Checks.checkParameter(it, "it");
      this.viewModel.launchExternalBrowser(it);
      return Unit.INSTANCE;
   }
}
