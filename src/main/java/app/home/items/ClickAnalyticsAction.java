/*
 * Runs when a home-screen resource card is clicked. It records the card's label as a home-screen
 * click event through the mapper's analytics repository, then asks the navigator to open the
 * card's targeted URLs. Each step is skipped on its own when its value is null, so a card may
 * track without navigating, or navigate without tracking.
 */
package app.home.items;

import analytics.AnalyticsScreen;

import app.command.CommandLiveEvent;

import app.command.SimpleCommand;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClickAnalyticsAction extends Lambda implements Function0 {
   public final String label;
   public final ResourceSummaryMapper mapper;
   public final CommandLiveEvent<SimpleCommand> navigator;
   public final TargetedUrls urls;

   public ClickAnalyticsAction(String label, ResourceSummaryMapper mapper, TargetedUrls urls, CommandLiveEvent<SimpleCommand> navigator) {
      super(0);
      this.label = label;
      this.mapper = mapper;
      this.urls = urls;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      String label = this.label;
      if(label != null) {
         this.mapper.analytics.trackClickEvent(label, AnalyticsScreen.HOME_SCREEN);
      }

      TargetedUrls urls = this.urls;
      if(urls != null) {
         this.navigator.setValue(new app.command.NavigateTargetedAppUrl(urls));
      }

      return Unit.INSTANCE;
   }
}
