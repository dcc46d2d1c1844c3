package app.di2;

import app.chat.EngagementStateHolder;
import com.calnoto.consumer.presentation.ConsumerApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves EngagementStateHolder only when invoked, not when constructed. Koin must be started,
 * with that definition loaded, before this runs.
 */
public final class StartServiceAction extends Lambda implements Function0 {
    public final ConsumerApplication application;

    @Override
    public Object invoke() {
        ((EngagementStateHolder) qh.e_2.k(this.application).a.e().get(Reflection.getOrCreateKotlinClass(EngagementStateHolder.class), null, null)).start();
        return Unit.INSTANCE;
    }

    public StartServiceAction(ConsumerApplication consumerApplication) {
        super(0);
        this.application = consumerApplication;
    }
}
