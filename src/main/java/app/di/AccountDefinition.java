/*
 * Koin definition lambda that builds a UserProfileRepoImpl from four dependencies taken from the
 * scope being resolved. Koin calls invoke with that scope and the call's parameters. The
 * parameters are checked for null but not otherwise used. INSTANCE gives one stateless object for
 * other code to reference.
 */
package app.di;

import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import app.userprofile.UserProfileRepoImpl;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class AccountDefinition extends Lambda implements Function2 {
    public static final AccountDefinition INSTANCE = new AccountDefinition();

    public AccountDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;

        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The dispatcher is looked up under this named qualifier. Koin keys qualified and
        // unqualified bindings separately, so the lookup here and the registration must use the
        // same qualifier.
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;

        // Each get resolves by class and qualifier and passes no parameters. The order of the four
        // arguments must match UserProfileRepoImpl's constructor.
        return new UserProfileRepoImpl(
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)
        );
    }
}
