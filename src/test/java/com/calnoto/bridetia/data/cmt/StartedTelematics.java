package com.calnoto.bridetia.data.cmt;

import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.RtActivationRepoImpl;
import com.calnoto.consumer.presentation.StartedApp;
import org.koin.java.KoinJavaComponent;
import telematics.TelematicsServer;

import static org.junit.Assert.assertTrue;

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
        return t;
    }

    public void stop() {
        app.stop();
        server.stop();
        System.clearProperty("telematics.baseUrl");
    }

    public void authenticate() throws Exception {
        ((RtActivationRepoImpl) KoinJavaComponent.get(ActivationRepository.class)).authorizeWithCmt("cmt-standin-auth", "CL-5501");
        assertTrue(app.idleUntil(() -> cmt.isAuthenticated()));
    }

    /** How often the server got this call, e.g. "GET /mobile/v3/get_config". */
    public long count(String call) {
        return server.calls().stream().filter(call::equals).count();
    }
}
