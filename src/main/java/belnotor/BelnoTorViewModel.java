/*
 * Drives the invite-drivers screen in three display styles: it builds one alert-row state holding
 * title, description, buttons and a sorted list of driver rows, and turns button presses into
 * navigation commands plus click analytics. buildScreenState reads program dates, the score
 * summary and the operator list from the drivers repository, and screenState stays null until it
 * has run. The observable fields wired into that state (continue enabled, secondary button,
 * footer, status message) are the same objects the view model holds, so setting them later updates
 * the screen without a rebuild. The three click lambdas are created once in the constructor and
 * shared by the alert and every driver row.
 */
package belnotor;

import androidx.databinding.ObservableField;

import app.graphql.adapter.LibertyAccount;

import app.spans.Visibility;

import app.graphql.type.AccountProgramOperatorStatus;
import app.graphql.type.MobileUserTermsConditionsStatus;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

import kotlin.NoWhenBranchMatchedException;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources.ResourceProvider;

import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.component.ComponentNameProvider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.tracking2.InviteElement;
import app.tracking2.UiElementId;

import app.command.NavigateBack;

import app.main.MainViewModel;

import app.tutorial.TutorialContinue;
import app.tutorial.TutorialSkip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dialog.row.RowItem;

import kotlin.jvm.internal.Lambda;

public abstract class BelnoTorViewModel extends SharedStateViewModel {
    /**
     * Null until buildScreenState assigns it; each call replaces it with a new row built from the
     * repository data current at that moment.
     */
    public RowItem.AlertRow screenState;
    /**
     * Operator id of the most recent invite press, recorded even when the press does not launch an
     * invite because one is already in progress.
     */
    public String pendingInviteId;
    /**
     * Set true by the invite action just before it launches an invite; while true, further invite
     * presses launch nothing and the tutorial skip is ignored.
     */
    public boolean isInviting;
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resources;
    public final BrideTiaRepository driversRepo;
    public final ComponentNameProvider configRepo;
    public final BelnoTorDisplayStyle displayStyle;
    public final ActivationRepository activationRepo;
    /**
     * The field object is handed to the screen state, so setting its value updates the continue
     * button; assigning a new field object after buildScreenState would leave the built state
     * holding the old one.
     */
    public ObservableField<Boolean> isContinueEnabled;
    /**
     * Starts from the style's own visibility; updateSecondaryButtonVisibility can later overwrite
     * it.
     */
    public final ObservableField<Visibility> secondaryButtonVisibility;
    /**
     * Starts hidden; like statusMessage, it is shared with the screen state and changes are seen
     * through that same object.
     */
    public ObservableField<Visibility> footerVisibility;
    public final ObservableField<String> statusMessage;
    public final Function0<Unit> onContinue;
    public final Function0<Unit> onDoThisLater;
    public final Function1<String, Unit> onInvitePressed;

    public BelnoTorViewModel(AnalyticsRepository analyticsRepo, ResourceProvider resources, BrideTiaRepository driversRepo,
            MainViewModel sharedStateStore, ComponentNameProvider configRepo, BelnoTorDisplayStyle displayStyle,
            ActivationRepository activationRepo) {
        super(sharedStateStore);
        // Every switch in this class dispatches on displayStyle, so a null style is rejected here
        // rather than failing at the first click.
        Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
        this.analyticsRepo = analyticsRepo;
        this.resources = resources;
        this.driversRepo = driversRepo;
        this.configRepo = configRepo;
        this.displayStyle = displayStyle;
        this.activationRepo = activationRepo;
        // The continue button starts disabled and stays so until this field is set true.
        isContinueEnabled = new ObservableField<>(Boolean.FALSE);
        secondaryButtonVisibility = new ObservableField<>(displayStyle.getSecondaryButtonVisibility());
        footerVisibility = new ObservableField<>(Visibility.GONE);
        statusMessage = new ObservableField<>("");
        // Tracks the click, then TUTORIAL advances the tutorial while SCREEN and SOFT_ROADBLOCK
        // both navigate back; the command is posted through the commands live value of the base
        // class.
        final class ContinueAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BelnoTorViewModel.trackClick(BelnoTorViewModel.this, InviteElement.CONTINUE_BUTTON);
                BelnoTorDisplayStyle style = BelnoTorViewModel.this.displayStyle;
                switch (style) {
                    case TUTORIAL:
                        BelnoTorViewModel.this.commands.setValue(TutorialContinue.INSTANCE);
                        break;
                    case SCREEN:
                        BelnoTorViewModel.this.commands.setValue(NavigateBack.INSTANCE);
                        break;
                    case SOFT_ROADBLOCK:
                        BelnoTorViewModel.this.commands.setValue(NavigateBack.INSTANCE);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            public ContinueAction() {
                super(0);
            }
        }
        onContinue = new ContinueAction();
        // Tracks the click; TUTORIAL skips the tutorial only when no invite is in progress,
        // otherwise the press has no effect beyond analytics; SOFT_ROADBLOCK navigates back;
        // SCREEN issues no command.
        final class DoThisLaterAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BelnoTorViewModel.trackClick(BelnoTorViewModel.this, InviteElement.DO_THIS_LATER_BUTTON);
                BelnoTorDisplayStyle style = BelnoTorViewModel.this.displayStyle;
                switch (style) {
                    case TUTORIAL:
                        {
                            BelnoTorViewModel viewModel = BelnoTorViewModel.this;
                            if (!viewModel.isInviting) {
                                viewModel.commands.setValue(TutorialSkip.INSTANCE);
                            }
                            break;
                        }
                    case SOFT_ROADBLOCK:
                        BelnoTorViewModel.this.commands.setValue(NavigateBack.INSTANCE);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            public DoThisLaterAction() {
                super(0);
            }
        }
        onDoThisLater = new DoThisLaterAction();
        // Receives the operator id from a driver row's invite button; it tracks the click and
        // records the id as pending, and launches an invite only if none is running, so a second
        // press during an invite only overwrites pendingInviteId.
        final class InviteAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                String operatorId = (String) value;
                // A null id throws here, before anything is tracked or stored.
                Intrinsics.checkNotNullParameter(operatorId, "id");
                BelnoTorViewModel.trackClick(BelnoTorViewModel.this, InviteElement.INVITE_BUTTON);
                BelnoTorViewModel viewModel = BelnoTorViewModel.this;
                viewModel.pendingInviteId = operatorId;
                // Only one invite is sent at a time
                if (!viewModel.isInviting) {
                    // The flag is set before the launch so any press arriving while the launch
                    // runs is refused.
                    viewModel.isInviting = true;
                    InviteDriverTask.launchInvite(viewModel, operatorId);
                }
                return Unit.INSTANCE;
            }

            public InviteAction() {
                super(1);
            }
        }
        onInvitePressed = new InviteAction();
    }

    /**
     * Reports the click against the analytics screen for the current style; the null check lets an
     * overriding getScreenStatus return null, in which case nothing is reported.
     */
    public static final void trackClick(BelnoTorViewModel viewModel, UiElementId elementId) {
        AnalyticsScreen screen = viewModel.getScreenStatus();
        if (screen != null) {
            viewModel.analyticsRepo.trackClickEvent(elementId, screen);
        }
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        BelnoTorDisplayStyle style = displayStyle;
        AnalyticsScreen screen;
        switch (style) {
            case TUTORIAL:
                screen = AnalyticsScreen.RT_TUTORIAL_ADD_DRIVERS_SCREEN;
                break;
            case SOFT_ROADBLOCK:
                screen = AnalyticsScreen.RT_INVITE_DRIVERS_ROADBLOCK_SCREEN;
                break;
            case SCREEN:
                screen = AnalyticsScreen.RT_INVITE_DRIVERS_SCREEN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return screen;
    }

    public final void setSecondaryButtonVisibility(Visibility visibility) {
        secondaryButtonVisibility.set(visibility);
    }

    /** "I'll do this later" stays possible while days to register remain. */
    public final boolean isSecondaryActionAvailable() {
        // Null program dates make the action unavailable; otherwise at least one day must remain,
        // e.g. 2 days left gives true, 0 gives false.
        return driversRepo.getProgramDates() != null && driversRepo.getProgramDates().daysLeftToRegister > 0;
    }

    /**
     * Visible only for SOFT_ROADBLOCK with registration days left; TUTORIAL and SCREEN are set to
     * GONE whatever their initial style visibility. E.g. SOFT_ROADBLOCK with 3 days left gives
     * VISIBLE, with 0 days gives GONE.
     */
    public void updateSecondaryButtonVisibility() {
        setSecondaryButtonVisibility(isSecondaryActionAvailable() && displayStyle == BelnoTorDisplayStyle.SOFT_ROADBLOCK
                ? Visibility.VISIBLE : Visibility.GONE);
    }

    /**
     * Runs in order: title, description, filtered and converted driver rows, grouping by status,
     * then the AlertRow that combines them with the shared fields and lambdas.
     */
    public final void buildScreenState() {
        BelnoTorDisplayStyle style = displayStyle;
        // In this map SOFT_ROADBLOCK is 2, so the roadblock style gets the countdown title and
        // roadblock description while TUTORIAL (1) and SCREEN (3) take the default branches.
        int[] styleMap = WhenMappings.$SwitchMap$com$calnoto$bridetia$presentation$belnoTor$BelnoTorDisplayStyle;
        String title;
        switch (styleMap[style.ordinal()]) {
            case 2:
                {
                    // The roadblock style requires program dates to be present; a null result
                    // throws here, unlike isSecondaryActionAvailable which checks for null.
                    int daysRemaining = this.driversRepo.getProgramDates().daysLeftToRegister;
                    // The plural form is picked from the day count, e.g. 1 and 5 can select
                    // different wordings; the count is also passed as text into the title.
                    String dayVerb = resources.getQuantityString2(R.plurals.rt_invite_drivers_day_verb, daysRemaining);
                    title = resources.getString(R.string.rt_tutorial_invite_drivers_roadblock_title,
                            String.valueOf(daysRemaining), dayVerb);
                    break;
                }
            default:
                title = resources.getString(R.string.rt_tutorial_invite_drivers_title);
                break;
        }
        // A missing summary or a null clientCode leaves an empty name in the description instead
        // of failing.
        LibertyAccount.Program program = this.driversRepo.getScoreSummary();
        String name;
        if (program == null || (name = program.clientCode) == null) {
            name = "";
        }
        CharSequence description;
        switch (styleMap[displayStyle.ordinal()]) {
            case 2:
                description = resources.getHtmlString(R.string.rt_invite_drivers_roadblock_description, name);
                break;
            default:
                description = resources.getHtmlString(R.string.rt_invite_drivers_description, name);
                break;
        }
        // Keeps operators that are ACTIVE with terms ACCEPTED or PENDING, plus those
        // INACTIVE_INCOMPATIBLE_PHONE whatever their terms status; a null list becomes an empty
        // list, giving a screen with no rows.
        Iterable operators = this.driversRepo.getStatsHistory();
        Iterable shownOperators;
        if (operators != null) {
            ArrayList filtered = new ArrayList<>();
            shownOperators = filtered;
            for (Object item : operators) {
                LibertyAccount.Operator2 operator = (LibertyAccount.Operator2) item;
                AccountProgramOperatorStatus status = operator.status;
                // Active drivers who accepted or are pending, and drivers removed for an incompatible phone
                boolean shown;
                if (status == AccountProgramOperatorStatus.ACTIVE
                        && (operator.termsStatus == MobileUserTermsConditionsStatus.ACCEPTED
                        || operator.termsStatus == MobileUserTermsConditionsStatus.PENDING)) {
                    shown = true;
                } else {
                    shown = status == AccountProgramOperatorStatus.INACTIVE_INCOMPATIBLE_PHONE;
                }
                if (shown) {
                    filtered.add(item);
                }
            }
        } else {
            shownOperators = EmptyList.INSTANCE;
        }
        // The first kept operator is dropped and only the rest become rows; e.g. three kept
        // operators yield two rows, and one or zero yield none.
        Iterable otherOperators = CollectionsKt.drop(shownOperators, 1);
        // Pre-sizes the row list to the remaining operator count, falling back to 10 only for a
        // non-Collection iterable.
        ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherOperators, 10));
        for (LibertyAccount.Operator2 operator : (Iterable<LibertyAccount.Operator2>) otherOperators) {
            AccountProgramOperatorStatus status = operator.status;
            AccountProgramOperatorStatus active = AccountProgramOperatorStatus.ACTIVE;
            // These two flags decide the invite button and the success icon below, independently
            // of the status text.
            boolean needsInvite = status == active && operator.termsStatus == MobileUserTermsConditionsStatus.PENDING;
            boolean accepted = status == active && operator.termsStatus == MobileUserTermsConditionsStatus.ACCEPTED;
            DriverStatus driverStatus;
            // Status is chosen in this order: active and accepted gives ACTIVATED, incompatible
            // phone gives REMOVED, active and pending gives NEEDS_INVITE; after the filter above,
            // each row gets one of these three.
            if (status == active && operator.termsStatus == MobileUserTermsConditionsStatus.ACCEPTED) {
                driverStatus = DriverStatus.ACTIVATED;
            } else if (status == AccountProgramOperatorStatus.INACTIVE_INCOMPATIBLE_PHONE) {
                driverStatus = DriverStatus.REMOVED;
            } else if (status == active && operator.termsStatus == MobileUserTermsConditionsStatus.PENDING) {
                driverStatus = DriverStatus.NEEDS_INVITE;
            } else {
                driverStatus = DriverStatus.UNKNOWN;
            }
            String statusText;
            // NEEDS_INVITE and UNKNOWN get no status text; a NEEDS_INVITE row shows its invite
            // button instead.
            switch (driverStatus) {
                case ACTIVATED:
                    statusText = resources.getString(R.string.rt_invite_driver_status_activated);
                    break;
                case INVITED:
                    statusText = resources.getString(R.string.rt_invite_driver_status_invited);
                    break;
                case REMOVED:
                    statusText = resources.getString(R.string.rt_invite_driver_status_removed);
                    break;
                default:
                    statusText = null;
                    break;
            }
            String operatorFirstName = operator.firstName;
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String firstName = operatorFirstName.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(firstName, "this as java.lang.String).toUpperCase(locale)");
            String fullNameFirst = operator.firstName;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String upperFirstName = fullNameFirst.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperFirstName, "this as java.lang.String).toUpperCase(locale)");
            String upperLastName = operator.lastName.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperLastName, "this as java.lang.String).toUpperCase(locale)");
            // E.g. first name Ann and last name Lee give ANN LEE.
            String fullName = upperFirstName + " " + upperLastName;
            ObservableField inviteButtonVisibility = new ObservableField<>(needsInvite ? Visibility.VISIBLE : Visibility.GONE);
            // Every row shares the view model's invite lambda, and the row supplies its own
            // operator id when pressed.
            Function1<String, Unit> onInvitePressed = this.onInvitePressed;
            String operatorId = operator.id;
            Visibility successIconVisibility = accepted ? Visibility.VISIBLE : Visibility.GONE;
            ObservableField statusField = new ObservableField<>(driverStatus);
            ObservableField statusTextField = new ObservableField<>(statusText);
            // All rows start with dark gray status text; the field lets the colour change later
            // without rebuilding the row.
            ObservableField statusTextColor = new ObservableField<>(Integer.valueOf(R.color.darkGray));
            rows.add(new DriverRowListItem(firstName, fullName, operatorId, inviteButtonVisibility, successIconVisibility,
                    statusTextField, statusField, statusTextColor, onInvitePressed));
        }
        // Rows are grouped by status before they are shown
        ArrayList firstRows = new ArrayList<>();
        ArrayList middleRows = new ArrayList<>();
        ArrayList lastRows = new ArrayList<>();
        // Case numbers come from the status map: ACTIVATED (1) and INVITED (2) go first, REMOVED
        // (3) next, NEEDS_INVITE (4) last, each group keeping input order. E.g. NEEDS_INVITE,
        // ACTIVATED, REMOVED becomes ACTIVATED, REMOVED, NEEDS_INVITE.
        for (DriverRowListItem row : (ArrayList<DriverRowListItem>) rows) {
            DriverStatus rowStatus = row.status.get();
            int order;
            if (rowStatus == null) {
                // A null status gets -1, which matches no group, so that row is dropped.
                order = -1;
            } else {
                order = WhenMappings.$SwitchMap$df$DriverStatus[rowStatus.ordinal()];
            }
            // Rows with no mapping value (UNKNOWN) are never added.
            if (order == 1 || order == 2) {
                firstRows.add(row);
            } else if (order == 3) {
                middleRows.add(row);
            } else if (order == 4) {
                lastRows.add(row);
            }
        }
        // Concatenation builds a new list, so the three group lists are not shared with the screen
        // state.
        List sortedRows = CollectionsKt.plus(CollectionsKt.plus(firstRows, middleRows), lastRows);
        ObservableField descriptionField = new ObservableField<>(description);
        RowItem.Kind kind = RowItem.Kind.STATIC;
        ObservableField<Boolean> isContinueEnabled = this.isContinueEnabled;
        Function0<Unit> onContinue = this.onContinue;
        ObservableField continueVisibility = new ObservableField<>(Visibility.VISIBLE);
        ObservableField continueLabel = new ObservableField<>(resources.getString(R.string.rt_continue_button));
        ObservableField<Visibility> secondaryButtonVisibility = this.secondaryButtonVisibility;
        String laterLabel = resources.getString(R.string.rt_ill_do_this_later_button);
        Function0<Unit> onDoThisLater = this.onDoThisLater;
        ObservableField<Visibility> footerVisibility = this.footerVisibility;
        ObservableField<String> statusMessage = this.statusMessage;
        // Title and description are fixed until the next build, but the continue-enabled,
        // secondary button, footer and status message fields are the live view model objects, so
        // later sets show on screen directly.
        screenState = new RowItem.AlertRow(R.drawable.tutorial_add_drivers, kind,
                title, descriptionField, continueLabel, continueVisibility, onContinue, laterLabel, secondaryButtonVisibility,
                onDoThisLater, isContinueEnabled, footerVisibility, statusMessage, sortedRows);
    }

    /**
     * Popup clicks report against the popup modal screen regardless of display style, unlike
     * trackClick.
     */
    public final void trackPopupClick(InviteElement elementID) {
        Intrinsics.checkNotNullParameter(elementID, "elementID");
        analyticsRepo.trackClickEvent(elementID, AnalyticsScreen.RT_INVITE_DRIVERS_POPUP_MODAL);
    }

    /**
     * Maps enum ordinals to fixed case numbers used by the switches above; an ordinal not set
     * stays 0 and matches no case, which is how UNKNOWN falls out of the row grouping.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$calnoto$bridetia$presentation$belnoTor$BelnoTorDisplayStyle;
        public static final int[] $SwitchMap$df$DriverStatus;

        static {
            int[] styleMap = new int[BelnoTorDisplayStyle.values().length];
            styleMap[BelnoTorDisplayStyle.TUTORIAL.ordinal()] = 1;
            styleMap[BelnoTorDisplayStyle.SOFT_ROADBLOCK.ordinal()] = 2;
            styleMap[BelnoTorDisplayStyle.SCREEN.ordinal()] = 3;
            $SwitchMap$com$calnoto$bridetia$presentation$belnoTor$BelnoTorDisplayStyle = styleMap;
            int[] statusMap = new int[DriverStatus.values().length];
            statusMap[DriverStatus.ACTIVATED.ordinal()] = 1;
            statusMap[DriverStatus.INVITED.ordinal()] = 2;
            statusMap[DriverStatus.REMOVED.ordinal()] = 3;
            statusMap[DriverStatus.NEEDS_INVITE.ordinal()] = 4;
            $SwitchMap$df$DriverStatus = statusMap;
        }
    }
}
