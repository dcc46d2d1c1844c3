package com.talvario.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagSessionKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the SDK jobs rest on: the server circuit breaker behind sync retries, the parsing of the
 * server config stored in preferences, and the local tag and drive stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelematicsRulesTest {

    @Test
    public void circuitOpensAfterRepeatedFailuresAndClosesOnSuccess() {
        CircuitBreaker breaker = new CircuitBreaker();
        for (int i = 0; i < CircuitBreaker.FAILURE_THRESHOLD - 1; i++) {
            breaker.onServerRequestComplete(NetworkResultStatus.NETWORK_FAILURE);
        }
        assertTrue(breaker.isCircuitClosed());
        breaker.onServerRequestComplete(NetworkResultStatus.NETWORK_FAILURE);
        assertFalse(breaker.isCircuitClosed());
        // a client error is an answer from the server: the circuit closes again
        breaker.onServerRequestComplete(NetworkResultStatus.CLIENT_ERROR);
        assertTrue(breaker.isCircuitClosed());
    }

    @Test
    public void configValuesAreParsedWithFallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("config-test", 0);
        InternalConfiguration config = new InternalConfiguration(prefs, prefs);
        assertEquals(LogFormat.RAW, config.getRequestedDeviceLogFormat());
        prefs.edit().putString("device_log_format", "json").commit();
        assertEquals(LogFormat.JSON, config.getRequestedDeviceLogFormat());
        prefs.edit().putString("device_log_format", "yaml").commit();
        assertEquals(LogFormat.RAW, config.getRequestedDeviceLogFormat());
        prefs.edit().putString("crash_detector_app_notification_policy", "never").commit();
        assertEquals(CrashDetectorAppNotificationPolicy.never, config.getCrashDetectorClientNotificationPolicy());
        prefs.edit().putString("crash_detector_app_notification_policy", "sometimes").commit();
        assertEquals(CrashDetectorAppNotificationPolicy.backend_verified_only, config.getCrashDetectorClientNotificationPolicy());
    }

    @Test
    public void tagStoreKeepsCompanySessionKeysAndBlacklist() {
        Application app = RuntimeEnvironment.getApplication();
        TagDb db = TagDb.get(app);
        db.clear();
        assertEquals(-1, db.getCompanyId("aa:bb:cc:dd:ee:ff"));
        db.setCompanyId("aa:bb:cc:dd:ee:ff", (short) 12);
        assertEquals(12, db.getCompanyId("aa:bb:cc:dd:ee:ff"));
        db.setSessionKeys("aa:bb:cc:dd:ee:ff", new TagSessionKey("AAECAw==", "h1"), new TagSessionKey("BAUGBw==", "h0"));
        List<TagSessionKey> keys = db.getSessionKeys("aa:bb:cc:dd:ee:ff");
        assertEquals(2, keys.size());
        assertEquals("h1", keys.get(0).hash_b64);
        assertEquals(3, keys.get(0).key[3]);
        assertFalse(db.isTagBlacklisted("aa:bb:cc:dd:ee:ff"));
        db.blacklistTag("aa:bb:cc:dd:ee:ff", 60);
        assertTrue(db.isTagBlacklisted("aa:bb:cc:dd:ee:ff"));
        assertTrue(db.getTagSummary("aa:bb:cc:dd:ee:ff").isBlacklisted);
    }

    @Test
    public void labelChangesStayDirtyUntilTheServerHasThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Sdk.initTestEnv(app, "TelematicsRulesTest");
        // the host app normally gives the key in its manifest meta-data, and TLS pinning is off in tests
        app.getSharedPreferences("cmt_sdk_persisted", 0).edit().putString("api_key", "test-key").commit();
        TrustKitManager.get(app, true);
        TripManager trips = new FetchNewResultsModel(app).getTripManager();
        trips.setUserTransportationMode("drive-1", com.talvario.sdk.types.UserTransportationMode.PASSENGER);
        trips.setBusinessPrivateMode("drive-1", false, "{\"confirmed\": \"individual\"}");
        List<com.talvario.sdk.types.TripLabel> changed = trips.getChangedLabels();
        assertEquals(1, changed.size());
        assertEquals(com.talvario.sdk.types.UserTransportationMode.PASSENGER, changed.get(0).userTransportationMode);
        // a change made while the request runs keeps the label dirty
        trips.setUserTransportationMode("drive-1", com.talvario.sdk.types.UserTransportationMode.DRIVER);
        trips.markLabelsSynced(changed);
        assertEquals(1, trips.getChangedLabels().size());
        trips.markLabelsSynced(trips.getChangedLabels());
        assertTrue(trips.getChangedLabels().isEmpty());
        // server labels do not overwrite a label changed here and not yet sent
        trips.setUserTransportationMode("drive-1", com.talvario.sdk.types.UserTransportationMode.OTHER);
        trips.updateDriveLabels(java.util.Collections.singletonList(new com.talvario.sdk.types.TripLabel(
                "drive-1", com.talvario.sdk.types.UserTransportationMode.BUS, null, null)));
        assertEquals(com.talvario.sdk.types.UserTransportationMode.OTHER, trips.getDriveLabel("drive-1").userTransportationMode);
    }

    @Test
    public void driveStoreHasNoTripsAfterClear() {
        Application app = RuntimeEnvironment.getApplication();
        DriveDb db = DriveDb.get(app);
        db.clear();
        assertTrue(db.getPendingDriveSummaries().isEmpty());
        assertNull(db.getRecordingDriveSummary());
        assertNull(db.getRestartableDrive());
    }

    @Test
    public void aTenMinuteTripAtDrivingSpeedIsNoPhantomAndOneAtWalkingPaceIs() {
        Application app = RuntimeEnvironment.getApplication();
        // (the classification reads no connection)
        PhoneOnlyStartDetector detector = new PhoneOnlyStartDetector(DriveDetectorConfig.getInstance(app), null);
        PhoneOnlyTrip trip = new PhoneOnlyTrip(com.talvario.sdk.internal.types.PhoneOnlyStartReason.GPS_BURST, null, null, false);
        // ten minutes with a fix every two seconds, at up to 20 m/s
        trip.endTime = trip.startTime + 600_000;
        trip.gpsCount = 300;
        trip.maxSpeed = 20F;
        assertFalse(detector.isPhantomTrip(trip));
        trip.maxSpeed = 0.5F;
        assertTrue(detector.isPhantomTrip(trip));
    }

    @Test
    public void aTripWhoseRecentFixesSpreadOverAKilometerIsNotStationary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneOnlyTrip trip = new PhoneOnlyTrip(com.talvario.sdk.internal.types.PhoneOnlyStartReason.GPS_BURST, null, null, false);
        // started ten minutes ago, past the recent-GPS window the check waits for
        java.lang.reflect.Field start = PhoneOnlyTrip.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(trip, trip.startTime - 600_000);
        // a fix a minute, 330 m apart, each at 4 m/s
        long now = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            trip.addGps(new com.talvario.sdk.tuple.Location(now - (3 - i) * 60_000L, 42.36 + i * 0.003, -71.06, 0, 5F, 4F, 0F,
                    now, true, null, com.talvario.sdk.internal.types.LocationSource.GPS));
        }
        assertFalse(trip.isStationary(DriveDetectorConfig.getInstance(app)));
    }

    @Test
    public void theServerCountryListDecidesWhereTripsAreValid() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfiguration config = keyedConfiguration(app);
        CountryValidator countries = CountryValidator.get(new DefaultCoreEnv(app));
        String here = countries.getCountryCode();
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        values.put("config_version", "7");
        values.put("valid_country_csv", "ZZ");
        config.setServerConfiguration(values);
        assertFalse(countries.isValid());
        values.put("valid_country_csv", "ZZ," + here);
        config.setServerConfiguration(values);
        assertTrue(countries.isValid());
    }

    @Test
    public void serverConfigFlagsAreOnOnlyForTrueOrOnAndAMissingKeyFallsBackToItsDefault() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfiguration config = keyedConfiguration(app);
        InternalConfiguration internal = InternalConfiguration.get(app);
        assertTrue(internal.isS3DownloadEnabled());
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        values.put("config_version", "7");
        values.put("s3_download_trip_results", "off");
        values.put("upload_via_proxy_only", "on");
        config.setServerConfiguration(values);
        assertFalse(internal.isS3DownloadEnabled());
        assertTrue(internal.onlyUploadViaProxy());
        // only the exact "true" or "on" switch a flag on
        values.put("upload_via_proxy_only", "TRUE");
        config.setServerConfiguration(values);
        assertFalse(internal.onlyUploadViaProxy());
        // a key the next config leaves out goes back to the SDK's default
        values.remove("s3_download_trip_results");
        config.setServerConfiguration(values);
        assertTrue(internal.isS3DownloadEnabled());
        // a config whose version is no number is refused whole
        values.put("config_version", "seven");
        values.put("s3_download_trip_results", "off");
        try {
            config.setServerConfiguration(values);
            org.junit.Assert.fail("accepted config_version=seven");
        } catch (RuntimeException expected) {
            assertTrue(internal.isS3DownloadEnabled());
        }
    }

    @Test
    public void drivingTipsLoadedBeforeAnyWereSavedStillAnswerTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        keyedConfiguration(app);
        // the tips are read on a thread of their own, and the answer is posted to the model's handler:
        // here one on a looper of its own, so that the SDK's queued broadcasts stay unrun
        android.os.HandlerThread answers = new android.os.HandlerThread("tips-answers");
        answers.start();
        ScoreManager scores = new ScoreManager(new SimpleModel(app) {
            @Override
            public android.os.Handler getMainHandler() {
                return new android.os.Handler(answers.getLooper());
            }
        });
        scores.registerBus();
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        scores.loadDrivingTips(tips -> {
            if (tips == null) {
                answered.countDown();
            }
        });
        boolean heard = answered.await(10, java.util.concurrent.TimeUnit.SECONDS);
        com.talvario.sdk.bus.BusProvider.getInstance().unregister(scores);
        answers.quit();
        assertTrue(heard);
    }

    @Test
    public void aRawFileThatCannotBeCompressedIsKeptForTheNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.io.File raw = app.getDir("compressor-test", 0);
        // the older file is to be compressed; the newest is taken as one still being written
        java.nio.file.Files.write(new java.io.File(raw, "1000").toPath(), "ticks".getBytes());
        java.nio.file.Files.write(new java.io.File(raw, "2000").toPath(), "ticks".getBytes());
        // an upload folder that does not exist: no compressed file can be written there
        java.io.File uploads = new java.io.File(app.getCacheDir(), "missing/uploads");
        assertTrue(new UploadFileCompressor(new DatasetSyncManager(app), raw, uploads, 0).compressPending());
        assertTrue(new java.io.File(raw, "1000").exists());
    }

    @Test
    public void aLocationAndItsParceledCopyAreEqualAndHashAlike() {
        // a GPS fix given without a source; the parceled copy takes its source from the GPS flag
        com.talvario.sdk.tuple.Location fix = new com.talvario.sdk.tuple.Location(1_500_000_000_000L, 42.36, -71.06, 10d,
                5f, 12f, 90f, 1_500_000_000_000L, true, null, null);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        fix.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.talvario.sdk.tuple.Location copy = com.talvario.sdk.tuple.Location.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(fix, copy);
        assertEquals(fix.hashCode(), copy.hashCode());
    }

    /** The SDK's configuration after a test start with an API key, as the server's config finds it. */
    private static AppConfiguration keyedConfiguration(Application app) {
        Sdk.initTestEnv(app, "TelematicsRulesTest");
        app.getSharedPreferences("cmt_sdk_persisted", 0).edit().putString("api_key", "test-key").commit();
        return (AppConfiguration) AppConfiguration.getConfiguration(app);
    }
}
