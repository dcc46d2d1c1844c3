/*
 * View model for the documents screen. Construction checks its dependencies, shows the spinner,
 * builds the screen header with a back button, and as its last step starts DocumentsInitTask in
 * the view model's coroutine scope. The back button posts a NavigateBack command through the
 * inherited commands event and records a click against the same screen constant that
 * getScreenStatus reports. onScreenVisible turns the spinner on through the inherited setter,
 * while getSpinnerState reads the visibility field.
 */
package documents;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.spans.Visibility;

import app.command.NavigateBack;

import app.tracking2.DocumentsElement;

import analytics.AnalyticsRepository;

import analytics.AnalyticsScreen;


import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import ui.model.Header;

import ui.model.UpButton;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DocumentsViewModel extends SharedStateViewModel {
   public final LandingDataSource remoteConfigRepo;
   public final AnalyticsRepository analyticsRepo;
   public TargetedUrls targetedUrls;
   public Visibility visibility;
   public final Header documentsCard;

   public DocumentsViewModel(LandingDataSource remoteConfigRepo, MainViewModel mainViewModel, AnalyticsRepository analyticsRepo) {
      // Java needs the superclass call first; the parameters are checked right after it.
      super(mainViewModel);
      Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
      Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
      Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
      this.remoteConfigRepo = remoteConfigRepo;
      this.analyticsRepo = analyticsRepo;
      // The spinner starts visible, so getSpinnerState reports VISIBLE until the field is changed.
      this.visibility = Visibility.VISIBLE;
      this.documentsCard = new Header(com.solvobex.pm.internet.mobile.android.libertymutual.R.string.documents_title, new UpButton(new DocumentsViewModel.BackButtonClick()), null, null, 28);
      // Launched only after every field is assigned, because the task receives this instance;
      // viewModelScope cancels the task when the view model is cleared.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DocumentsInitTask(this, null));
   }

   @Override
   public Visibility getSpinnerState() {
      return this.visibility;
   }

   @Override
   public AnalyticsScreen getScreenStatus() {
      return AnalyticsScreen.DOCUMENTS_SCREEN;
   }

   @Override
   public void onScreenVisible() {
      this.setSpinnerState(Visibility.VISIBLE);
   }

   // Header back button: navigates back and records the click.
   final class BackButtonClick extends Lambda implements Function0 {
      BackButtonClick() {
         super(0);
      }

      @Override
      public Object invoke() {
         // Navigation is posted before the click is tracked; commands comes from the base class.
         DocumentsViewModel.this.commands.setValue(NavigateBack.INSTANCE);
         DocumentsViewModel.this.analyticsRepo.trackClickEvent(DocumentsElement.BACK_BUTTON, AnalyticsScreen.DOCUMENTS_SCREEN);
         return Unit.INSTANCE;
      }
   }
}
