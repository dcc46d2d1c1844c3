package app.di;

import app.data.ApiService;
import checks.Intrinsics;
import config.ConfigStore;
import coroutines.CoroutineDispatcher;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import preferences.PreferencesRepository;
import app.userprofile.UserProfileRepoImpl;
import qualifier.NamedQualifier;
import scope.Scope;

/**
 * Single definition building UserProfileRepoImpl, despite the class name.
 */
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
        // The qualifier selects the IO dispatcher for this repository.
        NamedQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;

        // Argument order is dispatcher, ApiService, PreferencesRepository, ConfigStore; all must
        // be bound before first use.
        return new UserProfileRepoImpl(
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (ConfigStore) single.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null)
        );
    }
}
