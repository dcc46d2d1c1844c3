/*
 * Creates settings buttons whose click records analytics and then opens the settings destination.
 * create rejects null arguments, captures the command stream and the screen in a local Function0
 * class, and wraps a new instance of that class in a SettingsButton.
 */
package app.menu;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.command.CommandLiveEvent;
import app.command.NavigateWithAction;
import app.command.Command;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.tracking.EventCategory;
import app.tracking.MenuEvent;

import kotlin.jvm.internal.Lambda;

import app.tracking2.AgentHeaderButton;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

public final class SettingsButtonFactoryImpl implements SettingsButtonFactory {
    public final AnalyticsRepository analyticsRepo;

    public SettingsButtonFactoryImpl(AnalyticsRepository analyticsRepository) {
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        this.analyticsRepo = analyticsRepository;
    }

    @Override
    public final SettingsButton create(CommandLiveEvent<Command> commandLiveEvent, final AnalyticsScreen analyticsScreen) {
        Intrinsics.checkNotNullParameter(commandLiveEvent, "command");
        Intrinsics.checkNotNullParameter(analyticsScreen, "analyticsScreenDestination");
        // The local class reads analyticsRepo from the enclosing factory and the two final
        // parameters, so every button keeps those references for as long as it lives.
        final class OnSettingsClick extends Lambda<Unit> implements Function0<Unit> {
            public OnSettingsClick() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // The three analytics calls run before navigation is posted: the click against the
                // caller's screen, a side-menu open metric, and a side-menu open custom event.
                SettingsButtonFactoryImpl.this.analyticsRepo.trackClickEvent(AgentHeaderButton.SETTINGS_HEADER_BUTTON, analyticsScreen);
                SettingsButtonFactoryImpl.this.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, MenuEvent.SIDE_MENU_OPEN);
                SettingsButtonFactoryImpl.this.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_OPEN);
                // Posts an action-only navigation to the settingsAction id, with no arguments.
                commandLiveEvent.setValue(new NavigateWithAction(new androidx.navigation.ActionOnlyNavDirections(R.id.settingsAction)));
                return Unit.INSTANCE;
            }
        }
        return new SettingsButton(new OnSettingsClick());
    }
}
