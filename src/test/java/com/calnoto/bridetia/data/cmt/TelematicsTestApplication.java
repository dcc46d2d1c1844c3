package com.calnoto.bridetia.data.cmt;

import app.auth.state.RtUserState;
import app.talvatra.SharedPrefsSessionStorage;
import com.calnoto.consumer.presentation.TestConsumerApplication;
import com.talvario.sdk.SdkStatics;
import com.talvario.sdk.TrustKitManager;
import com.talvario.sdk.types.Device;
import telematics.TelematicsServer;

/**
 * The app as it starts for a program user who activated on an earlier run and has the tutorial
 * ahead (stored telematics user state NEEDS_TUTORIAL: ready for trips, and the start still lands on
 * the registration screen, while the program dashboard is not in the build), so ConsumerApplication's CMTRepository.start() starts the
 * SDK. The SDK's server is the loopback stand-in (stubs/telematics), named by the telematics.baseUrl
 * setting; the native filter engine can't be had, so the SDK runs on its own fake-environment path.
 */
public class TelematicsTestApplication extends TestConsumerApplication {
    public static TelematicsServer server;

    @Override
    public void onCreate() {
        // a new process for the SDK and the chat SDK, as each app start on a device (TestConsumerApplication
        // does it for Koin, WorkManager and the process lifecycle)
        for (String glia : new String[]{"initialized", "applicationHolder", "components"}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(com.zenrolix.androidsdk.Glia.class, glia,
                    glia.equals("initialized") ? (Object) false : null);
        }
        SdkStatics.reset();
        if (System.getProperty("sdk.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            com.talvario.sdk.CLog.enableVerboseLogcat(true);
        }
        // Android names the app's process after its package when the manifest names none;
        // WorkManager runs work only in that process.
        getApplicationInfo().processName = getPackageName();
        try {
            server = TelematicsServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("telematics.baseUrl", server.url());
        // the SDK's S3 client downloads trip results from the same stand-in
        System.setProperty("aws.s3.endpoint", server.url());
        Device.setIsFakeEnvironment(true);
        // The SDK checks that the package of its component names is loaded (AppConfiguration
        // .setComponentName); on a device the app's own classes are, here its R class is the first.
        try {
            Class.forName(getPackageName() + ".R");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // TLS pinning is off in tests (the stand-in speaks plain HTTP), the SDK's own switch for it.
        TrustKitManager.get(this, true);
        SharedPrefsSessionStorage session = new SharedPrefsSessionStorage(this);
        session.setUserState(RtUserState.NEEDS_TUTORIAL);
        super.onCreate();
    }
}
