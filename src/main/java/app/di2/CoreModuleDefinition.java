/*
 * Fills a Koin Module with the core definitions. It creates one BeanDefinition per provided type
 * and adds each one with KoinModules.addDefinition. Each definition binds a type, looked up as a
 * Kotlin class, in the root scope to a provider lambda held as a singleton INSTANCE, with no
 * qualifier and no secondary types. CoreModules passes this lambda to ModuleKt.module, which runs
 * it while building the module.
 */
package app.di2;

import app.di.KoinModules;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.module.Module;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import app.callback.Callback2;
import app.dashboard.BrideTiaDashboardViewModel;
import app.devsettings.DebugMenuBuilder;
import app.email.navigation.EmailFormViewModel;
import app.emailconfirmation.EmailIdConfirmationViewModel;
import app.home.items.HeaderItemProvider;
import chat.ChatButtonHandler;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import settingsbutton.SettingsButtonFactory;

public final class CoreModuleDefinition extends Lambda implements Function1 {
    public static final CoreModuleDefinition INSTANCE = new CoreModuleDefinition();

    public CoreModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Koin hands over the module under construction as the single argument, and super(1) gives
        // this lambda arity one.
        Module moduleDefinition = (Module) obj;
        StringArgViewModelFactory stringArgViewModelFactory = StringArgViewModelFactory.INSTANCE;
        // Every definition is placed under the root scope qualifier, so it resolves from the root
        // scope rather than from a custom scope.
        Qualifier moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        // The shared empty list is the secondary-types argument for every definition, so each one
        // is found only under its primary type.
        EmptyList list = EmptyList.INSTANCE;
        // the first three definitions are view-model factories, the rest are singletons
        BeanDefinition emailFormDefinition = new BeanDefinition<>(moduleScope, Reflection.getOrCreateKotlinClass(EmailFormViewModel.class), null, stringArgViewModelFactory, Kind.Factory, list);
        // A Factory definition makes Koin call the provider on every request, so each request gets
        // a new instance.
        KoinModules.addDefinition(moduleDefinition, emailFormDefinition);
        EmailIdConfirmationViewModelDefinition emailIdConfirmationViewModelDefinition = EmailIdConfirmationViewModelDefinition.INSTANCE;
        // The root qualifier is fetched again for each definition, but it names the same root
        // scope every time.
        BeanDefinition emailIdConfirmationDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EmailIdConfirmationViewModel.class), null, emailIdConfirmationViewModelDefinition, Kind.Factory, list);
        KoinModules.addDefinition(moduleDefinition, emailIdConfirmationDefinition);
        BrideTiaDashboardViewModelDefinition brideTiaDashboardViewModelDefinition = BrideTiaDashboardViewModelDefinition.INSTANCE;
        BeanDefinition brideTiaDashboardDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BrideTiaDashboardViewModel.class), null, brideTiaDashboardViewModelDefinition, Kind.Factory, list);
        KoinModules.addDefinition(moduleDefinition, brideTiaDashboardDefinition);
        ResourceSummarizerDefinition resourceSummarizerDefinition = ResourceSummarizerDefinition.INSTANCE;
        // A Singleton definition is created on first request and reused afterwards.
        // HeaderItemProvider is bound to whatever ResourceSummarizerDefinition returns, and
        // callers receive that value cast to HeaderItemProvider.
        KoinModules.addDefinition(moduleDefinition, new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HeaderItemProvider.class), null, resourceSummarizerDefinition, Kind.Singleton, list));
        SettingsButtonFactoryImplDefinition settingsButtonFactoryDefinition = SettingsButtonFactoryImplDefinition.INSTANCE;
        KoinModules.addDefinition(moduleDefinition, new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, settingsButtonFactoryDefinition, Kind.Singleton, list));
        EmptyServiceDefinition emptyServiceDefinition = EmptyServiceDefinition.INSTANCE;
        // Callback2 resolves to the EmptyCallback that EmptyServiceDefinition builds, ignoring
        // scope and parameters.
        KoinModules.addDefinition(moduleDefinition, new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Callback2.class), null, emptyServiceDefinition, Kind.Singleton, list));
        ChatButtonHandlerDefinition chatButtonHandlerDefinition = ChatButtonHandlerDefinition.INSTANCE;
        // ChatButtonHandler resolves to the ChatButtonHandlerImpl from
        // ChatButtonHandlerDefinition, which pulls six more dependencies from the scope on first
        // use.
        KoinModules.addDefinition(moduleDefinition, new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatButtonHandler.class), null, chatButtonHandlerDefinition, Kind.Singleton, list));
        ResourceClientHolderDefinition resourceClientHolderDefinition = ResourceClientHolderDefinition.INSTANCE;
        // DebugMenuBuilder is served by ResourceClientHolderDefinition, which returns a
        // ResourceClientHolder built from ResourceProvider.
        KoinModules.addDefinition(moduleDefinition, new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DebugMenuBuilder.class), null, resourceClientHolderDefinition, Kind.Singleton, list));
        // The module is changed in place, so the Function1 body only returns Unit.
        return Unit.INSTANCE;
    }
}
