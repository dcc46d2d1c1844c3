package roadside;

import app.tracking2.RoadsideElement;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import com.zenrolix.widgets.chat.c0_2;

import java.util.Objects;

import stdlib.Unit;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * The request button: the click is always tracked, and the browser only opens when a request URL
 * is configured.
 */
public final class OnRequestClick extends Lambda implements ActionCallback {
   public final RoadsideViewModel viewModel;

   public OnRequestClick(RoadsideViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      RoadsideViewModel viewModel = this.viewModel;
      Objects.requireNonNull(viewModel);
      viewModel.trackClick(RoadsideElement.ROADSIDE_ASSISTANCE_AGERO_REQUEST_BUTTON);
      TargetedUrls urls = viewModel.requestAssistanceUrl;
      // With no URL set, only the click tracking happens.
      if (urls != null) {
         viewModel.launchExternalBrowser(urls.url);
         c0_2.a(urls, viewModel.commands);
      }
      return Unit.INSTANCE;
   }
}
