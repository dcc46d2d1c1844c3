/*
 * Module declaration lambda that adds four singleton bean definitions, each tying a bound type to
 * one definition object. ManagedLifecycle goes to RepositoryFactory, EmailDocumentsRepo to
 * SessionUseCaseFactory, TalvaTra to CookieStoreFactory and AttributesProvider to
 * DefaultFactoryDefinition. Every definition sits in the root scope with no qualifier and no
 * secondary types. Each is handed to KoinModules.addDefinition together with the module that
 * invoke receives.
 */
package app.di;

import org.koin.core.registry.ScopeRegistry;
import app.activation.EmailDocumentsRepo;
import app.authtoken.ManagedLifecycle;
import app.chat.AttributesProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import org.koin.core.module.Module;
import app.network.TalvaTra;
import org.koin.core.qualifier.Qualifier;

public final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
        // The root scope qualifier is fetched again for each definition, so all four live in the
        // root scope and none in a custom scope.
        Qualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // One shared empty list serves as the secondary-types list for all four definitions, so
        // each can be looked up only by its own class.
        EmptyList emptyLists = EmptyList.INSTANCE;
        // The constructor arguments are: scope qualifier, bound class, qualifier (null, so the
        // binding is unnamed), definition lambda, kind and secondary types. Kind.Singleton asks
        // Koin to create one instance and reuse it.
        BeanDefinition lifecycleDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(ManagedLifecycle.class), null, repositoryFactory, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, lifecycleDefinition);
        SessionUseCaseFactory sessionUseCaseFactory = SessionUseCaseFactory.INSTANCE;
        Qualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // EmailDocumentsRepo is served by SessionUseCaseFactory; the binding type and the factory
        // name differ by design of the shown code.
        BeanDefinition emailDocumentsDefinition = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(EmailDocumentsRepo.class), null, sessionUseCaseFactory, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, emailDocumentsDefinition);
        CookieStoreFactory cookieStoreFactory = CookieStoreFactory.INSTANCE;
        Qualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
        // TalvaTra is requested by FeedDefinition, RemoteRepositoryDefinition and
        // UserServiceDefinition, so this registration is the one their lookups target.
        BeanDefinition sessionDefinition = new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(TalvaTra.class), null, cookieStoreFactory, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, sessionDefinition);
        DefaultFactoryDefinition defaultFactoryDefinition = DefaultFactoryDefinition.INSTANCE;
        Qualifier scope4 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition attributesDefinition = new BeanDefinition<>(scope4, Reflection.getOrCreateKotlinClass(AttributesProvider.class), null, defaultFactoryDefinition, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, attributesDefinition);
        // Returning Unit satisfies the Function1 contract for a Kotlin module declaration that
        // yields no value.
        return Unit.INSTANCE;
    }
}
