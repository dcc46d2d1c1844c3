/*
 * Intercepts the system back press for the scoring info modal and routes it through the fragment's
 * view model: it records a back-button click for the modal screen, then posts a navigate-back
 * command, the same two steps as the view model's dismiss action.
 */
package app.infomodal;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.scoring.RTScoringInfoModalFragment;

import app.tracking2.ScreenBackElement;

import analytics.AnalyticsScreen;

import app.command.NavigateBack;

import org.jetbrains.annotations.NotNull;

public final class BackPressCallback extends OnBackPressedCallback {

  @NotNull
  public final RTScoringInfoModalFragment fragment;

  public BackPressCallback(@NotNull RTScoringInfoModalFragment fragment) {
    // Passing true enables the callback at once, so it consumes back presses as soon as it is
    // registered.
    super(true);
    this.fragment = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    InfoModalViewModel viewModel = this.fragment.getViewModel();
    viewModel.analyticsRepo.trackClickEvent(
        ScreenBackElement.BACK_BUTTON,
        AnalyticsScreen.RT_SCORING_MODAL_SCREEN
    );
    viewModel.commands.setValue(NavigateBack.INSTANCE);
  }
}
