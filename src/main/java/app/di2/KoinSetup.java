package app.di2;

import app.di.ServiceModule;
import app.viewmodels.AppModuleHolder;
import com.calnoto.consumer.presentation.ConsumerApplication;
import di.AppModules;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.time.MeasureKt;

import java.util.List;

/**
 * Koin start configuration. It declares the application context, then loads the six fixed modules
 * followed by the application's plugin modules.
 */
public final class KoinSetup extends Lambda implements Function1 {
    public final ConsumerApplication application;

    public KoinSetup(ConsumerApplication consumerApplication) {
        super(1);
        this.application = consumerApplication;
    }

    /** Called by ConsumerApplication inside its startKoin block. */
    public void configure(KoinApplication koinApplication) {
        invoke(koinApplication);
    }

    @Override
    public Object invoke(Object obj) {
        KoinApplication koinAppDeclaration = (KoinApplication) obj;
        ConsumerApplication consumerApplication = this.application;
        Logger logger = koinAppDeclaration.getKoin().getLogger();
        Level level = Level.INFO;
        // registers the application as the Android context (androidContext logs
        // "[init] declare Android Context" at INFO)
        KoinExtKt.androidContext(koinAppDeclaration, consumerApplication);
        // Plugin modules are appended after the six fixed ones, so they come last in the load
        // list.
        List<Module> plus = CollectionsKt.plus(CollectionsKt.listOf(new Module[]{AppModule.appModule, ServiceModule.appModule, CoreModules.module, app.di.AppModule.appModule, AppModules.appModule, AppModuleHolder.appModule}), (Iterable<Module>) this.application.getPlugins());
        // Both branches load the same list; at INFO the load is also timed and the definitions
        // counted. For example, maps holding 2, 5 and 1 definitions log "loaded 8 definitions -
        // 12.5 ms".
        if (logger.isAt(level)) {
            // loads the modules while timing it, then logs the definition count
            double measureTimeMillis = MeasureKt.measureDuration(() -> {
                koinAppDeclaration.getKoin().loadModules(plus, true);
                return Unit.INSTANCE;
            });
            int i = koinAppDeclaration.getKoin().getInstanceRegistry().size();
            Logger logger3 = koinAppDeclaration.getKoin().getLogger();
            logger3.log(Level.INFO, "loaded " + i + " definitions - " + measureTimeMillis + " ms");
        } else {
            koinAppDeclaration.getKoin().loadModules(plus, true);
        }
        return Unit.INSTANCE;
    }
}
