package app.di2;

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

/**
 * Declares this module's definitions. Each is keyed by the class given to getOrCreateKotlinClass,
 * and callers must ask for exactly that type: Callback2 rather than CallbackImpl,
 * ChatButtonHandler rather than ChatButtonHandlerImpl.
 */
public final class CoreModuleDefinition extends Lambda implements Function1 {
    public static final CoreModuleDefinition INSTANCE = new CoreModuleDefinition();

    public CoreModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        bn.a_2 moduleDefinition = (bn.a_2) obj;
        xm.c_2 options = moduleDefinition.a(false, false);
        // Only the email form uses StringArgViewModelFactory. Every other entry uses the shared
        // INSTANCE of a definition class from this package.
        StringArgViewModelFactory stringArgViewModelFactory = StringArgViewModelFactory.INSTANCE;
        Qualifier moduleScope = moduleDefinition.a;
        EmptyList list = EmptyList.INSTANCE;
        // the first three definitions are view-model factories, the rest are singletons
        xm.a_2 emailFormDefinition = new xm.a_2<>(moduleScope, Reflection.getOrCreateKotlinClass(EmailFormViewModel.class), null, stringArgViewModelFactory, xm.b_2.Factory, list, options, null, 128);
        d0.e_2.c(moduleDefinition.d, emailFormDefinition);
        // Only the three Factory definitions get this second call, right after being added. A new
        // view-model entry should follow the same two steps.
        androidx.biometric.a0_2.k(emailFormDefinition);
        EmailIdConfirmationViewModelDefinition emailIdConfirmationViewModelDefinition = EmailIdConfirmationViewModelDefinition.INSTANCE;
        xm.a_2 emailIdConfirmationDefinition = new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(EmailIdConfirmationViewModel.class), null, emailIdConfirmationViewModelDefinition, xm.b_2.Factory, list, moduleDefinition.a(false, false), null, 128);
        d0.e_2.c(moduleDefinition.d, emailIdConfirmationDefinition);
        androidx.biometric.a0_2.k(emailIdConfirmationDefinition);
        BrideTiaDashboardViewModelDefinition brideTiaDashboardViewModelDefinition = BrideTiaDashboardViewModelDefinition.INSTANCE;
        xm.a_2 brideTiaDashboardDefinition = new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(BrideTiaDashboardViewModel.class), null, brideTiaDashboardViewModelDefinition, xm.b_2.Factory, list, moduleDefinition.a(false, false), null, 128);
        d0.e_2.c(moduleDefinition.d, brideTiaDashboardDefinition);
        androidx.biometric.a0_2.k(brideTiaDashboardDefinition);
        HeaderItemProviderDefinition headerItemProviderDefinition = HeaderItemProviderDefinition.INSTANCE;
        // Single definitions give one shared instance to every request for their key, unlike the
        // Factory entries above.
        d0.e_2.c(moduleDefinition.d, new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(HeaderItemProvider.class), null, headerItemProviderDefinition, xm.b_2.Single, list, moduleDefinition.a(false, false), null, 128));
        SettingsButtonFactoryDefinition settingsButtonFactoryDefinition = SettingsButtonFactoryDefinition.INSTANCE;
        d0.e_2.c(moduleDefinition.d, new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, settingsButtonFactoryDefinition, xm.b_2.Single, list, moduleDefinition.a(false, false), null, 128));
        EmptyServiceDefinition emptyServiceDefinition = EmptyServiceDefinition.INSTANCE;
        d0.e_2.c(moduleDefinition.d, new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(Callback2.class), null, emptyServiceDefinition, xm.b_2.Single, list, moduleDefinition.a(false, false), null, 128));
        ChatButtonHandlerDefinition chatButtonHandlerDefinition = ChatButtonHandlerDefinition.INSTANCE;
        d0.e_2.c(moduleDefinition.d, new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(ChatButtonHandler.class), null, chatButtonHandlerDefinition, xm.b_2.Single, list, moduleDefinition.a(false, false), null, 128));
        ResourceClientHolderDefinition resourceClientHolderDefinition = ResourceClientHolderDefinition.INSTANCE;
        // DebugMenuBuilder is the lookup key here, but the instance comes from
        // ResourceClientHolderDefinition. A request for DebugMenuBuilder, as in
        // SettingsViewModelDefinition, receives that holder.
        d0.e_2.c(moduleDefinition.d, new xm.a_2<>(moduleDefinition.a, Reflection.getOrCreateKotlinClass(DebugMenuBuilder.class), null, resourceClientHolderDefinition, xm.b_2.Single, list, moduleDefinition.a(false, false), null, 128));
        return Unit.INSTANCE;
    }
}
