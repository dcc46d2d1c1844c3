package com.calnoto.consumer.presentation;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * Robolectric runs this in place of the manifest's ConsumerApplication (its Test* convention): it
 * gives Firebase the options the google-services build step would put into the app's resources
 * (this build has no google-services.json), then starts the app as ConsumerApplication does.
 */
public class TestConsumerApplication extends ConsumerApplication {
    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIzaTestKeyForRobolectricOnly0000000000")
                    .setProjectId("app-start-test")
                    .setGcmSenderId("000000000000")
                    .build());
        }
        super.onCreate();
    }
}
