/*
 * Holds the state of the info screen. The given content is exposed as an observable field, and a
 * toolbar header is built from the content's title. All four constructor arguments are checked for
 * null before any field is set. When the screen becomes visible, the loading spinner is hidden.
 */
package app.info;

import androidx.databinding.ObservableField;

import app.main.MainViewModel;
import app.bridetia.telematics.BrideTiaRepository;
import app.spans.Visibility;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;
import com.calnoto.consumer.presentation.shared.info.InfoContent;

import kotlin.jvm.internal.Intrinsics;

import ui.model.Header;

public final class InfoViewModel extends SharedStateViewModel {
    public final ObservableField<InfoContent> content;
    public final AnalyticsRepository analyticsRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final Header toolbarState;

    @Override
    public AnalyticsScreen getScreenStatus() {
        // Returns no analytics screen, so nothing screen-specific is reported from this override.
        return null;
    }

    @Override
    public void onScreenVisible() {
        // Clears any spinner left showing by the previous screen.
        setSpinnerState(Visibility.GONE);
    }

    public InfoViewModel(InfoContent infoContent, AnalyticsRepository analyticsRepository, BrideTiaRepository brideTiaRepository, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(infoContent, "content");
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(brideTiaRepository, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepository;
        this.rtTelematicsRepo = brideTiaRepository;
        // The title is read once here, so later changes to the content field do not update the
        // toolbar.
        this.toolbarState = new Header(infoContent.getTitle(), null, null, null, 30);
        this.content = new ObservableField<>(infoContent);
    }
}
