/*
 * View model for the tutorial pager. The constructor checks and stores its repositories, then
 * reads the drive ids and stats cards from the telematics repository. It also builds two
 * callbacks: one wraps a navigation target in a command, the other authorizes the user when the
 * tutorial ends. The tutorial pages live in an observable delegate, so each assignment through
 * setTutorialItems posts an UpdateTutorial command on the shared commands channel. Helpers map a
 * page title to its analytics screen and forward granted permissions to the telematics repository.
 */
package app.tutorial;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.navigation.NavDirections;

import app.graphql.adapter.LibertyAccount;
import app.main.MainViewModel;
import app.spans.Visibility;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.auth.state.RtUserStateStore;
import app.command.NavigateWithAction;
import app.navigation.component.ComponentNameProvider;
import app.permission.checks.PermissionChecker;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.bridetia.telematics.ActivationRepository;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import belnotor.BelnoTorViewModel;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import model.groups.GroupRepository;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialViewModel extends BelnoTorViewModel {
    /**
     * Holds one reference to the tutorialItems property. It is passed to the delegate on every get
     * and set.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resourceClient;
    public final GroupRepository abTestingRepo;
    public final RtUserStateStore rtUserStateRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final PermissionChecker permissionRepo;
    public final boolean isFromSettings;
    public final ActivationRepository rtActivationRepo;

    /**
     * Starts false; the loading indicator is off until something sets it.
     */
    public final ObservableField<Boolean> isLoading = new ObservableField<>(Boolean.FALSE);

    /**
     * Starts true, so Next is usable from the first page. enableNext restores it.
     */
    public final ObservableField<Boolean> isNextEnabled = new ObservableField<>(Boolean.TRUE);

    /**
     * The initial value is an empty list, and only later assignments post a command.
     */
    public final ReadWriteProperty tutorialItems$delegate;

    /**
     * Pending drive ids come first, followed by the other drive ids.
     */
    public final List<String> tutorialTitles;
    public final List<LibertyAccount.Operator2> driverItems;
    public final Function1<NavDirections, Unit> onNavigate;
    public final Function0<Unit> onFinishTutorial;

    static {
        Class<TutorialViewModel> cls = TutorialViewModel.class;
        delegatedProperties = new KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(cls, "tutorialItems", "getTutorialItems()Ljava/util/List;", 0)};
    }

    @Override
    public void updateSecondaryButtonVisibility() {
        setSecondaryButtonVisibility(Visibility.GONE);
    }

    public TutorialViewModel(AnalyticsRepository analyticsRepository, ResourceProvider resourceProvider, GroupRepository groupRepository, RtUserStateStore rtUserStateStore, BrideTiaRepository brideTiaRepository, PermissionChecker permissionChecker, MainViewModel mainViewModel, ComponentNameProvider componentNameProvider, boolean isFromSettings, ActivationRepository activationRepository) {
        super(analyticsRepository, resourceProvider, brideTiaRepository, mainViewModel, componentNameProvider, BelnoTorDisplayStyle.TUTORIAL, activationRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(groupRepository, "abTestingRepo");
        Intrinsics.checkNotNullParameter(rtUserStateStore, "rtUserStateRepo");
        Intrinsics.checkNotNullParameter(brideTiaRepository, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(permissionChecker, "permissionRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(componentNameProvider, "componentNameSharedFlow");
        Intrinsics.checkNotNullParameter(activationRepository, "rtActivationRepo");
        this.analyticsRepo = analyticsRepository;
        this.resourceClient = resourceProvider;
        this.abTestingRepo = groupRepository;
        this.rtUserStateRepo = rtUserStateStore;
        this.rtTelematicsRepo = brideTiaRepository;
        this.permissionRepo = permissionChecker;
        this.isFromSettings = isFromSettings;
        this.rtActivationRepo = activationRepository;
        // The empty list makes getTutorialItems return an empty list, not null, before any pages
        // are set.
        EmptyList emptyLists = EmptyList.INSTANCE;
        this.tutorialItems$delegate = new TutorialItemsObservable(emptyLists, this);
        // For example, pending ids [p1] and drive ids [d1, d2] give [p1, d1, d2].
        this.tutorialTitles = CollectionsKt.plus((java.util.Collection<String>) brideTiaRepository.getPendingDriveIds(), (Iterable<String>) brideTiaRepository.getDriveIds());
        // Read once at construction, so later changes in the repository do not change the drivers
        // invite check.
        this.driverItems = brideTiaRepository.getStatsCards();
        final class OnNavigate extends Lambda<Object> implements Function1<Object, Object> {
            @Override
            public Object invoke(Object arg) {
                NavDirections directions = (NavDirections) arg;
                Intrinsics.checkNotNullParameter(directions, "it");
                // Navigation goes through the shared commands channel, so the observing screen
                // performs it.
                TutorialViewModel.this.commands.setValue(new NavigateWithAction(directions));
                return Unit.INSTANCE;
            }

            public OnNavigate() {
                super(1);
            }
        }
        this.onNavigate = (Function1) new OnNavigate();
        final class OnFinishTutorial extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // Ending the tutorial only marks the user as authorized in the state store. Any
                // navigation is left to the caller.
                TutorialViewModel.this.rtUserStateRepo.authorize();
                return Unit.INSTANCE;
            }

            public OnFinishTutorial() {
                super(0);
            }
        }
        this.onFinishTutorial = (Function0) new OnFinishTutorial();
    }

    /** The tutorial runs full screen, without the bottom bar. */
    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    /** The repository the tutorial's pages track their loads and clicks with. */
    public final AnalyticsRepository getAnalyticsRepo2() {
        return this.analyticsRepo;
    }

    @SuppressWarnings("unchecked")
    public final List<app.dialog.row.RowItem> getTutorialItems() {
        // Reads through the delegate, using the property reference from the static block.
        return (List<app.dialog.row.RowItem>) this.tutorialItems$delegate.getValue(this, delegatedProperties[0]);
    }

    /** Posts the pages to the screen (UpdateTutorial) through the observable delegate. */
    public final void setTutorialItems(List<? extends app.dialog.row.RowItem> items) {
        // Each call posts a new UpdateTutorial, even with the same list.
        this.tutorialItems$delegate.setValue(this, delegatedProperties[0], items);
    }

    /** The invite-drivers page (built by loadTutorialData), null before. */
    public final app.dialog.row.RowItem.AlertRow getAlertRow() {
        return this.screenState;
    }

    /** The invite-drivers page is offered when the program has other drivers on the account. */
    public final boolean isDriversInviteEnabled() {
        // Needs at least two stats cards. One card gives false, two or more give true, and a null
        // list gives false.
        return this.driverItems != null && this.driverItems.size() > 1;
    }

    public final void initialize() {
        // Hides the secondary button.
        updateSecondaryButtonVisibility();
    }

    /** "Leave" in the invite-drivers popup: past the invite page without inviting. */
    public final void confirmLeave() {
        this.commands.setValue(TutorialContinue.INSTANCE);
    }

    public final void enableNext() {
        // Sets the flag unconditionally. It is a no-op if Next is already enabled.
        this.isNextEnabled.set(Boolean.TRUE);
    }

    /**
     * Matches a page title against the localized title strings, testing them in the order written,
     * so the first equal string wins. A null or unknown title yields null. Each call reads the
     * strings again from the resource provider.
     */
    public final AnalyticsScreen screenForTitle(String str) {
        AnalyticsScreen analyticsScreen;
        if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_start_saving_title))) {
            return AnalyticsScreen.RT_TUTORIAL_START_SAVING_SCREEN;
        }
        if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_drive_safely_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_DRIVE_SAFETY_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_confirm_trips_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_CONFIRM_TRIPS_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_share_location_step_1_title)) || Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_share_location_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_SHARE_LOCATION_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_enable_physical_activity_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_MOTION_DETECTION_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_get_started_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_GET_STARTED_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_get_more_title))) {
            analyticsScreen = AnalyticsScreen.RT_TUTORIAL_GET_MORE_SCREEN;
        } else if (Intrinsics.areEqual(str, this.resourceClient.getString(R.string.rt_tutorial_invite_drivers_title))) {
            return AnalyticsScreen.RT_TUTORIAL_ADD_DRIVERS_SCREEN;
        } else {
            return null;
        }
        return analyticsScreen;
    }

    /**
     * Steps through the grant results, using a running index into the permissions array. Only
     * granted entries are forwarded. For example, permissions [A, B] with results [0, -1] forward
     * only A. The permissions array must be at least as long as the results.
     */
    public final void handlePermissionResults(Context context, String[] permissions, int[] grantResults) {
        int index = 0;
        for (int result : grantResults) {
            int next = index + 1;
            // Zero is PackageManager.PERMISSION_GRANTED, and any other value is skipped.
            if (result == 0) {
                this.rtTelematicsRepo.handleGrantedPermission(context, permissions[index]);
            }
            index = next;
        }
    }
}
