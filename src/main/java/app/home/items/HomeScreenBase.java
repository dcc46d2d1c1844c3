/*
 * Shared base for home screen builders, holding the analytics repository, a coroutine dispatcher
 * and the settings button factory, and implementing HeaderButtonsLoader. The static click helper
 * records home button taps on the home screen, and the action classes in this package call it with
 * their host. The nested argument type bundles the four header pieces as Deferred handles rather
 * than finished values.
 */
package app.home.items;

import analytics.AnalyticsRepository;

import analytics.AnalyticsScreen;

import app.cards.CardContent;

import app.menu.SettingsButton;

import app.menu.SettingsButtonFactory;

import app.spans.MultipleFontText;

import app.tracking2.HomeButton;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Deferred;

import kotlin.ranges.IntRange;

import kotlin.ranges.RangesKt;

public abstract class HomeScreenBase implements HeaderButtonsLoader {
   /**
    * 0 until 5 covers indices 0 through 4, the first five positions.
    */
   public static final IntRange LEADING_ITEMS_RANGE = RangesKt.until(0, 5);
   /**
    * Starts at 5, right after LEADING_ITEMS_RANGE. Because until excludes its end, it reaches
    * Integer.MAX_VALUE - 1, so the two ranges cover every non-negative index up to that bound
    * without overlap.
    */
   public static final IntRange TRAILING_ITEMS_RANGE = RangesKt.until(5, Integer.MAX_VALUE);
   public final AnalyticsRepository analytics;
   public final CoroutineDispatcher homeSource;
   public final SettingsButtonFactory navigation;

   public HomeScreenBase(AnalyticsRepository analytics, CoroutineDispatcher homeSource, SettingsButtonFactory navigation) {
      this.analytics = analytics;
      this.homeSource = homeSource;
      this.navigation = navigation;
   }

   /**
    * Static so that action objects holding a HomeScreenBase reference can record a click for it;
    * every call is tagged with the home screen.
    */
   public static final void trackButtonClick(HomeScreenBase screen, HomeButton button) {
      screen.analytics.trackClickEvent(button, AnalyticsScreen.HOME_SCREEN);
   }

   public static final class CommonHeaderArguments {
      public final Deferred<CardContent.Header.DocumentsButton> documentsButtonAsync;
      public final Deferred<CardContent.Header.RoadsideButton> roadsideButtonAsync;
      public final Deferred<SettingsButton> settingsButtonAsync;
      public final Deferred<MultipleFontText> welcomeMessageAsync;

      public CommonHeaderArguments(Deferred<MultipleFontText> welcomeMessageAsync, Deferred<SettingsButton> settingsButtonAsync, Deferred<CardContent.Header.RoadsideButton> roadsideButtonAsync, Deferred<CardContent.Header.DocumentsButton> documentsButtonAsync) {
         this.welcomeMessageAsync = welcomeMessageAsync;
         this.settingsButtonAsync = settingsButtonAsync;
         this.roadsideButtonAsync = roadsideButtonAsync;
         this.documentsButtonAsync = documentsButtonAsync;
      }

      @Override
      public boolean equals(Object o) {
         if(this == o) {
            return true;
         } else if(!(o instanceof HomeScreenBase.CommonHeaderArguments)) {
            return false;
         } else {
            HomeScreenBase.CommonHeaderArguments other = (HomeScreenBase.CommonHeaderArguments)o;
            // Compares the Deferred handles with their own equals and never awaits them, so
            // equality says nothing about the values they will produce.
            if(!Intrinsics.areEqual(this.welcomeMessageAsync, other.welcomeMessageAsync)) {
               return false;
            } else if(!Intrinsics.areEqual(this.settingsButtonAsync, other.settingsButtonAsync)) {
               return false;
            } else if(!Intrinsics.areEqual(this.roadsideButtonAsync, other.roadsideButtonAsync)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.documentsButtonAsync, other.documentsButtonAsync);
            }
         }
      }

      @Override
      public int hashCode() {
         // Calls hashCode on each field directly, so unlike equals it requires all four handles to
         // be non-null.
         return ((this.welcomeMessageAsync.hashCode() * 31 + this.settingsButtonAsync.hashCode()) * 31 + this.roadsideButtonAsync.hashCode()) * 31 + this.documentsButtonAsync.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("CommonHeaderArguments(welcomeMessageAsync=");
         builder.append(this.welcomeMessageAsync);
         builder.append(", settingsButtonAsync=");
         builder.append(this.settingsButtonAsync);
         builder.append(", roadsideButtonAsync=");
         builder.append(this.roadsideButtonAsync);
         builder.append(", documentsButtonAsync=");
         builder.append(this.documentsButtonAsync);
         builder.append(')');
         return builder.toString();
      }
   }
}
