package com.calnoto.consumer.presentation;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.impl.WorkManagerImpl;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zenrolix.androidsdk.Glia;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in place of the manifest's ConsumerApplication (its Test* convention) and
 * starts the app as ConsumerApplication does. Tests
 * share one JVM, so the statics an earlier test's app left (Koin's global context, WorkManager, the local
 * broadcast manager, the process lifecycle owner, the chat SDK) are cleared first, and the manifest's Firebase and lifecycle providers, which Robolectric
 * does not create, are set up as Android would (FirebaseApp, static too, stays as the first test's app started it from the app's resources).
 */
public class TestConsumerApplication extends ConsumerApplication {
    @Override
    public void onCreate() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // its constraint trackers too (they hold the receivers an earlier test's app registered)
        ReflectionHelpers.setStaticField(androidx.work.impl.constraints.trackers.Trackers.class, "sInstance", null);
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // ProcessLifecycleOwner's instance is static final: reset its counters and give it a fresh registry
        // (which also drops the observers of earlier tests' apps).
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ReflectionHelpers.setField(owner, "mRegistry", new androidx.lifecycle.LifecycleRegistry(owner));
        ReflectionHelpers.setStaticField(Glia.class, "applicationHolder", null);
        ReflectionHelpers.setStaticField(Glia.class, "initialized", false);
        ReflectionHelpers.setStaticField(Glia.class, "components", null);
        Glia.setCurrentEngagement(null);
        // Android names the app's process after its package when the manifest names none;
        // WorkManager runs work only in that process.
        getApplicationInfo().processName = getPackageName();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, getPackageName() + ".lifecycle-process");
        super.onCreate();
    }
}
