/*
 * Koin provider lambda that constructs a HomeItemDataAggregatorImpl. It resolves eight
 * collaborators from the scope: UserProfileRepository, SummaryRepository, PoliciesRepository,
 * LandingDataSource, RtUserStateStore, BrideTiaRepository, PermissionChecker and
 * PreferencesRepository.
 */
package app.di2;

import app.auth.state.RtUserStateStore;
import app.home.items.HomeItemDataAggregatorImpl;
import app.permission.checks.PermissionChecker;
import app.policies.PoliciesRepository;
import app.prefs.PreferencesRepository;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.SummaryRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.userprofile.UserProfileRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HomeItemDataAggregatorDefinition extends Lambda implements Function2 {
    public static final HomeItemDataAggregatorDefinition INSTANCE = new HomeItemDataAggregatorDefinition();

    public HomeItemDataAggregatorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // All eight lookups are unqualified and take no parameters, and they run in
        // constructor-argument order. A missing definition for a later type therefore shows up
        // only after the earlier types have been resolved. The parameter holder is ignored.
        return new HomeItemDataAggregatorImpl((UserProfileRepository) scope.get(Reflection.getOrCreateKotlinClass(UserProfileRepository.class), null, null), (SummaryRepository) scope.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null), (PoliciesRepository) scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null), (RtUserStateStore) scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null), (BrideTiaRepository) scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), (PermissionChecker) scope.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null), (PreferencesRepository) scope.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null));
    }
}
