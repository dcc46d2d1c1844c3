package app.di2;

import app.di.DataModule;
import app.di.ServiceModule;
import app.viewmodels.AppModuleHolder;
import com.calnoto.consumer.presentation.ConsumerApplication;
import di.AppModules;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Koin start configuration. It declares the application context, then loads the six fixed modules
 * followed by the application's plugin modules.
 */
public final class KoinStartAction extends Lambda implements Function1 {
    public final ConsumerApplication application;

    public KoinStartAction(ConsumerApplication consumerApplication) {
        super(1);
        this.application = consumerApplication;
    }

    @Override
    public Object invoke(Object obj) {
        um.b_2 koinAppDeclaration = (um.b_2) obj;
        ConsumerApplication consumerApplication = this.application;
        an.c_2 logger = koinAppDeclaration.a.b;
        an.b_2 level = an.b_2.INFO;
        // This level check keeps the log string from being built when INFO is off.
        if (logger.c(level)) {
            an.c_2 logger2 = koinAppDeclaration.a.b;
            logger2.b(level, "[init] declare Android Context");
        }
        // registers the application as the Android context
        um.a_2.b(koinAppDeclaration.a, qh.e_2.q(e.b_2.z(false, false, new qm.b_2(consumerApplication), 3)), false, 2);
        // Plugin modules are appended after the six fixed ones, so they come last in the load
        // list.
        List plus = CollectionsKt.plus(qh.e_2.r(new bn.a_2[]{AppModule.appModule, ServiceModule.appModule, CoreModules.module, DataModule.module, AppModules.appModule, AppModuleHolder.appModule}), (Iterable) this.application.plugins);
        // Both branches load the same list; at INFO the load is also timed and the definitions
        // counted. For example, maps holding 2, 5 and 1 definitions log "loaded 8 definitions -
        // 12.5 ms".
        if (koinAppDeclaration.a.b.c(level)) {
            // loads the modules while timing it, then logs the definition count
            double measureTimeMillis = qh.e_2.u(new um.c_2(koinAppDeclaration, plus));
            Iterable values = ((HashMap) koinAppDeclaration.a.a.a).values();
            Iterator it = values.iterator();
            int i = 0;
            while (it.hasNext()) {
                i += ((fn.b_2) it.next()).a.size();
            }
            an.c_2 logger3 = koinAppDeclaration.a.b;
            logger3.b(an.b_2.INFO, "loaded " + i + " definitions - " + measureTimeMillis + " ms");
        } else {
            um.a_2.b(koinAppDeclaration.a, plus, false, 2);
        }
        return Unit.INSTANCE;
    }
}
