package app.di2;

import app.chat.EngagementStateHolder;
import com.calnoto.consumer.presentation.ConsumerApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Resolves EngagementStateHolder only when invoked, not when constructed. Koin must be started,
 * with that definition loaded, before this runs.
 */
public final class ExpandedTextStyle extends Lambda<Unit> implements Function0<Unit> {
    public final ConsumerApplication application;

    @Override
    public Unit invoke() {
        ((EngagementStateHolder) ComponentCallbackExtKt.getKoin(this.application).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EngagementStateHolder.class), null, null)).start();
        return Unit.INSTANCE;
    }

    public ExpandedTextStyle(ConsumerApplication consumerApplication) {
        super(0);
        this.application = consumerApplication;
    }
}
