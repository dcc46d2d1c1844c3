/*
 * Starts the chat SDK from remote configuration. initialize first hands the Application to
 * GliaWidgets.onAppCreate on the calling thread. It then launches a coroutine in the injected
 * scope, which builds a GliaInitializer from this object, the data source and the callback and
 * runs its initGlia. initialize returns once that coroutine is launched, not when setup ends.
 */
package app.chat;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.app.Application;

import com.zenrolix.widgets.GliaWidgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.remoteconfig.LandingDataSource;
import kotlinx.coroutines.CoroutineScope;

public final class ChatRemoteConfigInitializerImpl implements RemoteConfigInitializer {
    public final Application app;
    public final ChatRepository chatRepo;
    public final CoroutineScope coroutineScope;
    
    public ChatRemoteConfigInitializerImpl(Application app, ChatRepository chatRepo, CoroutineScope coroutineScope) {
        // All three dependencies are rejected here when null, so later calls can use them without
        // checks.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(chatRepo, "chatRepo");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.app = app;
        this.chatRepo = chatRepo;
        this.coroutineScope = coroutineScope;
    }
    
    @Override
    public void initialize(LandingDataSource remoteConfigRepo, Function0<Unit> callback) {
        // Only the data source is checked; the callback is passed on as given.
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        GliaWidgets.onAppCreate(this.app);
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GliaInitializer(this, remoteConfigRepo, callback).initGlia(continuation));
    }
}
