/*
 * Builds the fixed content of the scoring info modal once, in the constructor, and handles its
 * interactions. Text comes from the resource provider. The wording and the highlighted table row
 * are chosen from the telematics repository's state at construction time. Expanding or collapsing
 * a section mutates items in the list and posts an UpdateInfoModalItems event on commands that
 * names only the rows that changed. Dismissal, like the back callback, logs a back-button click
 * and then posts NavigateBack.
 */
package app.infomodal;

import androidx.annotation.StringRes;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.infomodal.InfoModalItem.ContentItem;
import app.infomodal.InfoModalItem.DetailItem;
import app.infomodal.InfoModalItem.ExpandableItem;
import app.infomodal.InfoModalItem.LabelModel;
import app.infomodal.InfoModalItem.SubtitleItem;
import app.infomodal.InfoModalItem.TextItem;
import app.bridetia.telematics.BrideTiaRepository;
import app.resources.ResourceProvider;
import app.main.MainViewModel;
import app.spans.Visibility;
import app.graphql.adapter.LibertyAccount;
import app.tracking2.ScreenBackElement;
import app.command.NavigateBack;

import ui.model.Header;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InfoModalViewModel extends SharedStateViewModel {

  @NotNull
  public final AnalyticsRepository analyticsRepo;

  @NotNull
  public final BrideTiaRepository telematicsRepo;

  @NotNull
  public final ResourceProvider resourceClient;

  @NotNull
  public final Header header;

  @NotNull
  public final Function0<Unit> dismissAction;

  /**
   * Holds ten rows in display order: title, three expandable sections, subtitle, table header,
   * three table rows, footnote. The list is built once; expand-state changes are made on the
   * contained items, not by replacing the list.
   */
  @NotNull
  public final List<InfoModalItem> items;

  @Override
  @NotNull
  public AnalyticsScreen getScreenStatus() {
    return AnalyticsScreen.RT_SCORING_MODAL_SCREEN;
  }

  @Override
  public void onScreenVisible() {
    // The modal's content is built synchronously in the constructor, so there is nothing to wait
    // for once the screen is visible and the spinner can be hidden.
    setSpinnerState(Visibility.GONE);
  }

  public InfoModalViewModel(
      @NotNull AnalyticsRepository analyticsRepo,
      @NotNull BrideTiaRepository rtTelematicsRepo,
      @NotNull ResourceProvider resourceClient,
      @NotNull MainViewModel mainViewModel
  ) {
    super(mainViewModel);
    Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
    Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
    Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
    Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
    this.analyticsRepo = analyticsRepo;
    this.telematicsRepo = rtTelematicsRepo;
    this.resourceClient = resourceClient;
    this.header = new Header(R.string.rt_ts_info_modal_title, null, null, null, 30);
    // Mirrors BackPressCallback, so either exit path logs the same click event before navigating
    // back.
    this.dismissAction =
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            analyticsRepo.trackClickEvent(
              ScreenBackElement.BACK_BUTTON,
              AnalyticsScreen.RT_SCORING_MODAL_SCREEN
            );
            commands.setValue(NavigateBack.INSTANCE);
            return Unit.INSTANCE;
          }
        };
    TextItem titleItem = new TextItem(resourceClient.getString(R.string.rt_ts_info_title));
    List expandableItems;
    int calculatedTextRes;
    int scoreMattersTextRes;
    // More than one unconfirmed drive selects the plural wording: a count of 2 uses the multi
    // strings, while 0 or 1 uses the single ones.
    if (rtTelematicsRepo.getUnconfirmedDriveCount() > 1) {
      calculatedTextRes = R.string.rt_ts_info_calculated_text_multi;
      scoreMattersTextRes = R.string.rt_ts_info_score_matters_text_multi;
    } else {
      calculatedTextRes = R.string.rt_ts_info_calculated_text_single;
      scoreMattersTextRes = R.string.rt_ts_info_score_matters_text_single;
    }

    expandableItems =
        CollectionsKt.listOf((ExpandableItem[]) (new ExpandableItem[]{
            expandableItem(R.string.rt_ts_info_calculated_title, calculatedTextRes),
            expandableItem(R.string.rt_ts_info_final_score_title, R.string.rt_ts_info_final_score_text),
            expandableItem(R.string.rt_ts_info_score_matters_title, scoreMattersTextRes)
        }));
    SubtitleItem subtitleItem = new SubtitleItem(
        resourceClient.getString(R.string.rt_ts_info_table_title)
    );
    DetailItem tableHeaderItem =
        new DetailItem(resourceClient.getString(R.string.rt_ts_info_table_header_label),
            resourceClient.getString(R.string.rt_ts_info_table_header_value));
    // Each row compares its own label with the current rating, so at most one row is flagged as
    // long as the three labels differ.
    List labelItems = CollectionsKt.listOf((LabelModel[]) (new LabelModel[]{
        tableRowItem(R.string.rt_ts_info_table_excellent_label, R.string.rt_ts_info_table_excellent_value),
        tableRowItem(R.string.rt_ts_info_table_good_label, R.string.rt_ts_info_table_good_value),
        tableRowItem(R.string.rt_ts_info_table_fair_label, R.string.rt_ts_info_table_fair_value)
    }));
    ContentItem footnoteItem =
        new ContentItem(resourceClient.getString(R.string.rt_ts_info_footnote));
    // Each chained plus call appends a list or a single item and yields a new list, and the final
    // order is the order the adapter displays.
    this.items =
        CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
            CollectionsKt.listOf((InfoModalItem) titleItem),
            expandableItems),
            subtitleItem),
            tableHeaderItem),
            labelItems),
            footnoteItem);
  }

  // Flags the row whose label matches the current score rating.
  public final LabelModel tableRowItem(@StringRes int labelRes, @StringRes int valueRes) {
    String label = this.resourceClient.getString(labelRes);
    // Both sides are lowercased with Locale.ROOT, so the match ignores case and does not vary with
    // the device locale; a label Good matches a rating GOOD.
    String lowerLabel = label.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(lowerLabel, "this as java.lang.String).toLowerCase(Locale.ROOT)");
    LibertyAccount.PerformanceScoreInfo scoreRating = this.telematicsRepo.getStatsCardState();
    String rating;
    String scoreLabel = null;
    // With no stats card state or no phrasing, scoreLabel stays null, areEqual returns false, and
    // no row is flagged.
    if (scoreRating != null && (rating = scoreRating.phrasing) != null) {
      scoreLabel = rating.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(scoreLabel, "this as java.lang.String).toLowerCase(Locale.ROOT)");
    }

    boolean isCurrent = Intrinsics.areEqual(lowerLabel, scoreLabel);
    // The value text goes through getHtmlString, so the table cell can carry markup, unlike the
    // plain label.
    return new LabelModel(label, this.resourceClient.getHtmlString(valueRes), isCurrent);
  }

  public final ExpandableItem expandableItem(@StringRes int titleRes, @StringRes int descriptionRes) {
    String title = this.resourceClient.getString(titleRes);
    // Every section starts collapsed; the callback receives the item and the value being toggled
    // to (ExpandableItemBinding passes !expanded).
    return new ExpandableItem(title, this.resourceClient.getHtmlString(descriptionRes), false,
        new Function2() {
          @Override
          public Object invoke(Object first, Object second) {
            // first is the tapped item itself, and second is the requested state, unboxed here.
            ExpandableItem expandable = (ExpandableItem) first;
            boolean value = (Boolean) second;
            Intrinsics.checkNotNullParameter(expandable, "expandable");
            List updatedItems = new ArrayList();
            // Collapse every other expanded item first
            if (value) {
              // When opening, every currently expanded section in items is closed and recorded so
              // the view rebinds it too; this keeps at most one section open.
              for (InfoModalItem item : InfoModalViewModel.this.items) {
                if (item instanceof ExpandableItem) {
                  ExpandableItem otherItem = (ExpandableItem) item;
                  if (otherItem.expanded) {
                    otherItem.expanded = false;
                    updatedItems.add(item);
                  }
                }
              }
            }

            // Flips the state, so a true value ends expanded and a false value ends collapsed.
            expandable.expanded ^= true;
            // The tapped item is added last, so if one other section was open the event lists two
            // items: the closed one, then the toggled one.
            updatedItems.add(expandable);
            // The event carries only the changed items, which have already been mutated in place
            // inside items.
            commands.setValue((InfoModalEvent) (new UpdateInfoModalItems(updatedItems)));
            return Unit.INSTANCE;
          }
        });
  }
}
