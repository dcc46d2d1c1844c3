package app.di;

import app.activation.ActivationService;
import app.authtoken.ManagedLifecycle;
import app.chat.AttributesProvider;
import checks.Intrinsics;
import collections.EmptyLists;
import definition.BeanDefinition;
import definition.DefinitionKind;
import definition.DefinitionOptions;
import functions.Function1;
import jvm.Lambda;
import jvm.Reflection;
import lang.Unit;
import modules.Module;
import network.ApiSession;
import qualifier.ModuleScope;
import registry.ModuleRegistry;

/**
 * Registers four single definitions in the root scope of the module it is applied to.
 */
public final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The receiver arrives untyped through Function1 and must be a Module, else the cast
        // throws.
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
        // Each definition gets its own options object, so changing flags for one binding leaves
        // the others untouched.
        DefinitionOptions options = module.makeOptions(false, false);
        ModuleScope scope = module.rootScope;
        EmptyLists emptyLists = EmptyLists.INSTANCE;
        // Binds ManagedLifecycle to RepositoryFactory as a single, so every lookup returns the
        // same instance once created.
        BeanDefinition lifecycleDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(ManagedLifecycle.class), null, repositoryFactory, DefinitionKind.Single, emptyLists, options, null, 128);
        // Adding a second definition for the same class in this module would collide with this
        // one.
        ModuleRegistry.addDefinition(module.definitions, lifecycleDefinition);
        SessionUseCaseFactory sessionUseCaseFactory = SessionUseCaseFactory.INSTANCE;
        DefinitionOptions options2 = module.makeOptions(false, false);
        ModuleScope scope2 = module.rootScope;
        // ActivationService is served by SessionUseCaseFactory; the binding type and the factory
        // name differ by design of the shown code.
        BeanDefinition activationDefinition = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(ActivationService.class), null, sessionUseCaseFactory, DefinitionKind.Single, emptyLists, options2, null, 128);
        ModuleRegistry.addDefinition(module.definitions, activationDefinition);
        CookieStoreFactory cookieStoreFactory = CookieStoreFactory.INSTANCE;
        DefinitionOptions options3 = module.makeOptions(false, false);
        ModuleScope scope3 = module.rootScope;
        // ApiSession, which several other definitions in this package resolve, is produced by
        // CookieStoreFactory.
        BeanDefinition sessionDefinition = new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(ApiSession.class), null, cookieStoreFactory, DefinitionKind.Single, emptyLists, options3, null, 128);
        ModuleRegistry.addDefinition(module.definitions, sessionDefinition);
        DefaultFactoryDefinition defaultFactoryDefinition = DefaultFactoryDefinition.INSTANCE;
        DefinitionOptions options4 = module.makeOptions(false, false);
        ModuleScope scope4 = module.rootScope;
        // AttributesProvider, required by the chat client definition, is produced by
        // DefaultFactoryDefinition.
        BeanDefinition attributesDefinition = new BeanDefinition<>(scope4, Reflection.getOrCreateKotlinClass(AttributesProvider.class), null, defaultFactoryDefinition, DefinitionKind.Single, emptyLists, options4, null, 128);
        ModuleRegistry.addDefinition(module.definitions, attributesDefinition);
        // The module is built by side effect; the return value carries nothing.
        return Unit.INSTANCE;
    }
}
