/*
 * Produces a flow of home header state by combining three flows with values read synchronously
 * from the remote config cache, user state store, telematics repository, permission checker and
 * preferences. Helper flow classes build the three flows, and each receives this instance and one
 * display flag. The constructor only null-checks and stores its eight collaborators. The combine
 * transform reads the non-flow values each time it runs. A change in a toggle, permission or drive
 * count therefore reaches collectors only when one of the three source flows emits again.
 */
package app.home.items;

import app.auth.state.RtUserStateStore;
import app.permission.checks.PermissionChecker;
import app.policies.PoliciesRepository;
import app.prefs.PreferencesRepository;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.SummaryRepository;
import app.bridetia.telematics.BrideTiaRepository;
import kotlinx.coroutines.flow.FlowKt;
import app.userprofile.UserProfileRepository;
import com.calnoto.consumer.data.remoteconfig.AppToggles;
import com.calnoto.consumer.data.remoteconfig.RemoteConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

/**
 * Builds the home screen header model by combining three source flows with values read directly
 * from the toggle, BrideTia, permission and preference stores.
 */
public final class HomeItemDataAggregatorImpl implements HeaderStateSource {
    /**
     * The inner transform reads these through the outer instance; each is set once in the
     * constructor and never reassigned.
     */
    public final PermissionChecker permissionRepo;
    public final PoliciesRepository policiesRepo;
    public final LandingDataSource remoteConfigRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final RtUserStateStore rtUserStateRepo;
    public final PreferencesRepository sharedPreferencesRepo;
    public final SummaryRepository resourcesSummaryRepo;
    public final UserProfileRepository userProfileRepo;


    /**
     * Every argument is null-checked before any field is assigned, so a null makes construction
     * fail with nothing stored; the check messages name the field, not the parameter.
     */
    public HomeItemDataAggregatorImpl(UserProfileRepository userProfileRepository, SummaryRepository summaryRepository, PoliciesRepository policiesRepository,
                                      LandingDataSource landingDataSource,
                                      RtUserStateStore rtUserStateStore, BrideTiaRepository brideTiaRepository, PermissionChecker permissionChecker, PreferencesRepository preferencesRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepo");
        Intrinsics.checkNotNullParameter(summaryRepository, "resourcesSummaryRepo");
        Intrinsics.checkNotNullParameter(policiesRepository, "policiesRepo");
        Intrinsics.checkNotNullParameter(landingDataSource, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(rtUserStateStore, "rtUserStateRepo");
        Intrinsics.checkNotNullParameter(brideTiaRepository, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(permissionChecker, "permissionRepo");
        Intrinsics.checkNotNullParameter(preferencesRepository, "sharedPreferencesRepo");
        this.userProfileRepo = userProfileRepository;
        this.resourcesSummaryRepo = summaryRepository;
        this.policiesRepo = policiesRepository;
        this.remoteConfigRepo = landingDataSource;
        this.rtUserStateRepo = rtUserStateStore;
        this.rtTelematicsRepo = brideTiaRepository;
        this.permissionRepo = permissionChecker;
        this.sharedPreferencesRepo = preferencesRepository;
    }

    /**
     * Each flag reaches exactly one helper flow: forceCache goes to the resource summary,
     * hideResourceLinks to the greeting and hidePolicyList to the policy information. The three
     * flows are built here, but combine returns a cold flow, so nothing is collected until the
     * caller collects the result.
     */
    @Override 
    public Flow<HomeItemMetadata> observeHeaderState(final boolean forceCache, boolean hideResourceLinks, boolean hidePolicyList) {
        Flow resourceSummary = new ResourceSummaryFlow(this, forceCache).build();
        Flow userGreeting = new UserGreetingFlow(this, hideResourceLinks).build();
        Flow policyInformation = new PolicyInformationFlow(this, hidePolicyList).build();

        // Merges the latest resource items, user name and policy data with the current toggles and BrideTia state
        @DebugMetadata(c = "com.calnoto.consumer.presentation.home.recyclerview.builder.HomeItemDataAggregatorImpl$getHomeItemMetadata$1", f = "HomeItemDataAggregator.kt", l = {}, m = "invokeSuspend")
        final class HomeItemDataAggregatorImpl$getHomeItemMetadata$1 extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
            // Latest values from the three sources, written by invoke on a fresh instance just
            // before invokeSuspend reads them.
            public Object items;
            public Object summary;
            public Object userName;

            @Override 
            public final Object invokeSuspend(Object $result) {
                // Rethrows only when resumed with a failure; invoke always passes Unit, so
                // execution continues straight through.
                ResultKt.throwOnFailure($result);
                List items = (List) this.items;
                String userName = (String) this.userName;
                PolicyMetadata summary = (PolicyMetadata) this.summary;
                // Takes the newest cached config without suspending; before any config has been
                // emitted the cache is empty and the result is null.
                RemoteConfig remoteConfig = CollectionsKt.firstOrNull(HomeItemDataAggregatorImpl.this.remoteConfigRepo.getRemoteConfig().getReplayCache());
                AppToggles appToggles = remoteConfig != null ? remoteConfig.getAppToggles() : null;
                // Example: with no cached config, or a config without toggles, both idCardEnabled
                // and policyListEnabled end up false instead of failing.
                boolean idCardEnabled = appToggles != null && appToggles.isIdCardEnabled();
                AppToggles appToggles2 = remoteConfig != null ? remoteConfig.getAppToggles() : null;
                boolean policyListEnabled = appToggles2 != null && appToggles2.isPolicyListEnabled();
                // summary is dereferenced for its count and card list, so a null from the policy
                // flow would throw NullPointerException here. The size of the drive list becomes
                // the trip count, and the pending drive ids go to the permission check.
                return new HomeItemMetadata(items, userName, idCardEnabled, summary.idCardCount, summary.policyIdCards, policyListEnabled, HomeItemDataAggregatorImpl.this.rtUserStateRepo.getState(), HomeItemDataAggregatorImpl.this.rtTelematicsRepo.getDrives().size(), HomeItemDataAggregatorImpl.this.permissionRepo.isBatteryOptimizationIgnored(), HomeItemDataAggregatorImpl.this.sharedPreferencesRepo.isNotificationsReminderDismissed2(), HomeItemDataAggregatorImpl.this.permissionRepo.areAllPermissionsGranted(HomeItemDataAggregatorImpl.this.rtTelematicsRepo.getPendingDriveIds()));
            }

            public HomeItemDataAggregatorImpl$getHomeItemMetadata$1(Continuation<? super HomeItemDataAggregatorImpl$getHomeItemMetadata$1> $completion) {
                super(4, (Continuation) $completion);
            }

            // Builds a new lambda for each call, so overlapping emissions never share the three
            // fields; the casts throw ClassCastException if a source flow emits an unexpected
            // type.
            @Override 
            public Object invoke(Object list, Object str, Object policyMetadata, Object continuation) {
                HomeItemDataAggregatorImpl$getHomeItemMetadata$1 lambda = new HomeItemDataAggregatorImpl$getHomeItemMetadata$1((Continuation) continuation);
                lambda.items = (List) list;
                lambda.userName = (String) str;
                lambda.summary = (PolicyMetadata) policyMetadata;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }

        // Created with a null continuation; it serves only as the factory whose invoke spawns a
        // fresh instance for each emission.
        HomeItemDataAggregatorImpl$getHomeItemMetadata$1 transform = new HomeItemDataAggregatorImpl$getHomeItemMetadata$1(null);
        // combine waits until all three flows have emitted at least once, then reruns the
        // transform with the latest trio whenever any of them emits.
        return FlowKt.combine(resourceSummary, userGreeting, policyInformation, transform);
    }
}
