/*
 * One-argument callback that opens the given string in the external browser via the roadside view
 * model.
 */
package roadside;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TextSubmitHandler extends Lambda implements Function1 {
   public final RoadsideViewModel viewModel;

   public TextSubmitHandler(RoadsideViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object value) {
      // A non-String argument throws ClassCastException here, and a null one is rejected by the
      // next check.
      String it = (String)value;
      Intrinsics.checkNotNullParameter(it, "it");
      this.viewModel.launchExternalBrowser(it);
      return Unit.INSTANCE;
   }
}
