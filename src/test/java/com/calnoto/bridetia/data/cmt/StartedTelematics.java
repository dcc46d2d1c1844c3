package com.calnoto.bridetia.data.cmt;

import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.RtActivationRepoImpl;
import com.calnoto.consumer.presentation.StartedApp;
import org.koin.java.KoinJavaComponent;
import telematics.TelematicsServer;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started (StartedApp) under {@link TelematicsTestApplication}: the SDK is up, its server
 * is the stand-in. {@link #authenticate()} does what the activation flow does with the backend's
 * CMT token for program user CL-5501.
 */
public final class StartedTelematics {
    public StartedApp app;
    public TelematicsServer server;
    public CMTRepositoryImpl cmt;

    public static StartedTelematics start() throws Exception {
        StartedTelematics t = new StartedTelematics();
        t.server = TelematicsTestApplication.server;
        t.app = StartedApp.start();
        t.cmt = (CMTRepositoryImpl) KoinJavaComponent.get(CMTRepository.class);
        // The device's network is validated, as a phone's is once it reaches the internet; the SDK's
        // work waits for that (WorkManager's network constraint on API 26+). Robolectric tells the
        // registered callbacks nothing, so they are told here, as the system would.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
        return t;
    }

    public void stop() {
        // The process ends with the test: its running SDK work (a sync with its 5 s retries) must
        // not outlive it into the next test's app start (the SDK's statics are reset there).
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        java.util.concurrent.Executor executor = androidx.work.impl.WorkManagerImpl
                .getInstance(RuntimeEnvironment.getApplication()).getConfiguration().getExecutor();
        if (executor instanceof java.util.concurrent.ExecutorService) {
            ((java.util.concurrent.ExecutorService) executor).shutdownNow();
            try {
                ((java.util.concurrent.ExecutorService) executor).awaitTermination(30, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // what the cancelled work reports later must not reach this app's scheduler in the next test
        androidx.work.impl.WorkManagerImpl work = androidx.work.impl.WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        for (androidx.work.impl.Scheduler scheduler : work.getSchedulers()) {
            if (scheduler instanceof androidx.work.impl.ExecutionListener) {
                work.getProcessor().removeExecutionListener((androidx.work.impl.ExecutionListener) scheduler);
            }
        }
        app.stop();
        server.stop();
        System.clearProperty("telematics.baseUrl");
        System.clearProperty("aws.s3.endpoint");
    }

    public void authenticate() throws Exception {
        ((RtActivationRepoImpl) KoinJavaComponent.get(ActivationRepository.class)).authorizeWithCmt("cmt-standin-auth", "CL-5501");
        assertTrue(app.idleUntil(() -> cmt.isAuthenticated()));
    }

    /** What the app does on each return to MainActivity and on opening the trips screen: a list pull, waited for. */
    public void pullTrips() throws Exception {
        long lists = count("GET /mobile/v3/get_drive_list");
        cmt.pullTrips();
        assertTrue(app.idleUntil(() -> count("GET /mobile/v3/get_drive_list") > lists && cmt.getTripLabelsRequestCompleted()));
        app.idle(500);
    }

    /** How often the server got this call, e.g. "GET /mobile/v3/get_config". */
    public long count(String call) {
        return server.calls().stream().filter(call::equals).count();
    }
}
