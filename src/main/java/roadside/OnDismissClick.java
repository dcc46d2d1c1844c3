/*
 * Dismiss-button click callback: it only records the click on the roadside view model and returns
 * Unit.
 */
package roadside;

import app.tracking2.RoadsideElement;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OnDismissClick extends Lambda implements Function0 {
   public final RoadsideViewModel viewModel;

   public OnDismissClick(RoadsideViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      RoadsideViewModel viewModel = this.viewModel;
      // Fails fast with NullPointerException when built with a null view model.
      Objects.requireNonNull(viewModel);
      viewModel.trackClick(RoadsideElement.ROADSIDE_ASSISTANCE_AGERO_DISMISS_BUTTON);
      return Unit.INSTANCE;
   }
}
