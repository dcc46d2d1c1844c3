package com.calnoto.consumer.presentation.shared.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.command.SendSms;
import app.daltavia.FragmentCommandHandler;
import app.fragment.BaseFragment;
import app.navigation.component.ComponentNameProvider;

import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share chooser result: a screen's SendSms command opens the system chooser with the
 * app's PendingIntent; when the user picks an app, Android fills in the chosen component and fires
 * it, PendingIntentBroadcastReceiver receives it and hands it to ComponentNameProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingIntentBroadcastReceiverTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theAppPickedInTheChooserReachesComponentNameProvider() throws Exception {
        ComponentNameProvider provider = (ComponentNameProvider) KoinJavaComponent.get(ComponentNameProvider.class);
        List<ComponentName> received = new CopyOnWriteArrayList<>();
        Job collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> provider.componentNames().collect((FlowCollector<ComponentName>) (name, c) -> {
                    received.add(name);
                    return kotlin.Unit.INSTANCE;
                }, continuation));

        Fragment screen = ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentById(R.id.navigationHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        new FragmentCommandHandler((BaseFragment) screen).deliverCommand(new SendSms("Drive with me"));
        Application context = RuntimeEnvironment.getApplication();
        Intent chooser = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Drive with me", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // What Android does when the user picks an app in the chooser: it fills the chosen component into the
        // app's PendingIntent (the chooser's IntentSender) and sends it.
        ComponentName picked = new ComponentName("com.example.messages", "com.example.messages.ComposeActivity");
        PendingIntent sender = PendingIntent.getBroadcast(context, 1, new Intent(context, PendingIntentBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(sender);
        sender.send(context, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked));

        assertTrue(app.idleUntil(() -> !received.isEmpty()));
        assertEquals(picked, received.get(0));
        collector.cancel(null);
    }
}
