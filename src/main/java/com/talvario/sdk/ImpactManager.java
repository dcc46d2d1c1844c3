/*
 * Receives phone-only and tag crash impacts through observable subscriptions and posts alerts
 * about them to a server. A processor handler thread tracks at most one active phone impact and
 * one active tag impact. While an impact is active, it builds an alert with filter-engine tick
 * history every 10 seconds and adds it to a shared queue. A network handler thread, started on
 * demand, drains that queue: it retries failures after 5 seconds, drops alerts older than 15
 * minutes and stops itself after 20 idle seconds. Auth transitions become processor messages that
 * re-register or tear down; startProcessor must run before any events are handled.
 */
package com.talvario.sdk;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.ImpactAlert;
import com.talvario.sdk.internal.types.ImpactAlertPhone;
import com.talvario.sdk.internal.types.ImpactAlertTag;
import com.talvario.sdk.internal.types.ImpactData;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.tuple.AuxiliaryPhoneImpactDataTuple;
import com.talvario.sdk.tuple.AuxiliaryTagImpactDataTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observer;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONException;
import org.json.JSONObject;

class ImpactManager {

    /**
     * Guards the three subscription disposables, which are written from subscription callbacks and
     * read when they are disposed.
     */
    private final Object stateLock = new Object();

    /**
     * Impact built from a phone-only event; its timestamp comes from the phone data and its
     * location from the phone's own fixes.
     */
    public class PhoneImpact extends BaseImpact {

        public PhoneImpact(PhoneImpactData impactData, int ring) {
            super(impactData, ring);
        }

        @Override
        public long getImpactTs() {
            return ((PhoneImpactData) data).getPhoneTs();
        }

        @Override
        public Location getLocation() {
            // Prefers the last GPS fix and falls back to the last network location only when there
            // is no GPS fix, so the result is null when neither exists.
            Location gpsLoc = locationManager.getLastGpsLocation();
            if (gpsLoc == null && locationManager.getLastNetlocLocation() != null) {
                gpsLoc = locationManager.getLastNetlocLocation();
            }
            CLog.d(logTag, "Most recent location at time of impact set to "
                    + (gpsLoc != null ? gpsLoc.toString() : "null"));
            return gpsLoc;
        }

        /**
         * Identifier carried in the phone data; it goes into the auxiliary data pushed to the
         * filter engine and into the log line for ignored repeats.
         */
        public long getId2() {
            return ((PhoneImpactData) data).getId();
        }
    }

    /**
     * Impact built from a tag event; it keeps the tag trip so the tag's own location can compete
     * with the phone's.
     */
    public class TagImpact extends BaseImpact {

        public final TagTrip tagTrip;

        /**
         * Elapsed-realtime milliseconds of the most recent repeat of this impact, starting at
         * creation time; getRemainingLifespanMs measures the extension window from it.
         */
        public long lastExtensionMs;

        /**
         * Passes ring 0 to the base, so tag alerts read ticks from ring 0; the ring local in
         * onTagImpact only marks that an impact is new. The base constructor runs before tagTrip
         * is assigned, so its getLocation call sees a null trip, and the location is computed
         * again below.
         */
        public TagImpact(TagTrip tagTrip, TagImpactData impactData) {
            super(impactData, 0);
            this.tagTrip = tagTrip;
            this.lastExtensionMs = startElapsedMs;
            // tagTrip is assigned now, so the tag-obtained location can be considered
            this.location = getLocation();
        }

        /**
         * Example: a filter-engine clock of 5,000,000 and secondsAgo 3 give 5,000 - 3 = 4,997.
         */
        @Override
        public long getImpactTs() {
            // filter-engine time in seconds
            return Clock.getFilterEngineClock() / 1000 - secondsAgo;
        }

        @Override
        public Location getLocation() {
            Location gpsLocation = locationManager.getLastGpsLocation();
            if (gpsLocation == null && locationManager.getLastNetlocLocation() != null) {
                gpsLocation = locationManager.getLastNetlocLocation();
            }

            // Use tag-obtained location if the current GPS location is unavailable, or less recent
            // than the tag-obtained location.
            if (gpsLocation == null && tagTrip != null) {
                gpsLocation = tagTrip.getLocation();
            } else if (gpsLocation != null && tagTrip != null && tagTrip.getLocation() != null) {
                // A strictly newer tag epoch wins; with equal epochs the phone's location is kept.
                if (gpsLocation.epoch < tagTrip.getLocation().epoch) {
                    gpsLocation = tagTrip.getLocation();
                }
            }
            CLog.d(logTag, "Most recent location at time of impact set to "
                    + (gpsLocation != null ? gpsLocation.toString() : "null"));
            return gpsLocation;
        }

        /**
         * Compared against each incoming event's count to tell a repeat of this impact from a new
         * one.
         */
        public long getCount2() {
            return data.getCount();
        }

        /**
         * Moving this forward pushes out the lastExtensionMs-based term of getRemainingLifespanMs.
         */
        public void recordExtension() {
            lastExtensionMs = elapsedRealtime();
        }
    }

    /**
     * Snapshot of one impact taken at construction: the times are back-dated by secondsAgo so that
     * they point at the moment of impact rather than the moment of delivery.
     */
    public abstract class BaseImpact {
        public final ImpactData data;
        public final int ring;
        // seconds ago that the impact happened
        public int secondsAgo;
        // when created
        public final long startElapsedMs;
        // filter-engine time
        public final long filterEngineTs;
        /**
         * Elapsed realtime in whole seconds, back-dated. Example: startElapsedMs 120,500 and
         * secondsAgo 4 give 120 - 4 = 116.
         */
        public final long elapsedSec;
        // approx epoch time
        public final long timestampSec;
        // monotonically incremented sequence number of impact alerts that get sent to server
        public int sequence = 0;
        // most recent location at time of impact
        public Location location;

        /**
         * Calls the abstract getImpactTs and getLocation from the constructor, so any subclass
         * field is still unassigned while they run. secondsAgo is set first because getImpactTs
         * reads it. Example: Clock.now 10,000 ms and secondsAgo 2 give timestampSec 8.
         */
        public BaseImpact(ImpactData impactData, int ring) {
            this.data = impactData;
            this.ring = ring;
            this.secondsAgo = impactData.getSecondsAgo();
            startElapsedMs = elapsedRealtime();
            elapsedSec = startElapsedMs / 1000 - secondsAgo;
            final long nowMs = Clock.now();
            timestampSec = nowMs / 1000 - secondsAgo;
            filterEngineTs = getImpactTs();
            CLog.i(logTag, "start",
                "new impact phTs=" + timestampSec +
                    " sec=" + secondsAgo +
                    " fe=" + filterEngineTs +
                    " ela=" + elapsedSec +
                    " count=" + impactData.getCount());
            // PhoneImpact keeps this value; TagImpact overwrites it once its trip is set.
            location = getLocation();
        }

        public abstract long getImpactTs();

        public abstract Location getLocation();

        /**
         * Post-increment, so the first call returns 0, and buildTagAlert and buildPhoneAlert treat
         * 0 as the first alert that needs full tick history.
         */
        public int nextSequence() {
            return sequence++;
        }
    }

    /**
     * Runs on the processor thread and owns the current impacts; its messages use the codes 1000
     * to 1006, and the enqueue loops keep rescheduling themselves until an impact is cleared.
     */
    public class ProcessorHandler extends ConcurrentUtils.MonitoredHandler {

        /**
         * Last known auth state; handleAuthState sends a message only when a new value differs
         * from it.
         */
        private boolean authenticated;

        public ProcessorHandler(Looper looper) {
            super("CmtImpactProcessor", looper);
        }

        /**
         * Null when no impact of that kind is active; set by onPhoneImpact and onTagImpact and
         * cleared by the stop methods, which ends the matching enqueue loop.
         */
        public PhoneImpact phoneImpact;
        public TagImpact tagImpact;

        /**
         * Subscribes to phone impacts, tag impacts and secrets-provider updates, storing each
         * disposable under stateLock. onError and onComplete do nothing, so a terminated stream
         * just stops delivering events.
         */
        public void registerReceivers() {
            recorder.subscribeToPhoneOnlyImpacts(new Observer<PhoneImpactData>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    synchronized (stateLock) {
                        phoneDisposable = d;
                    }
                }

                @Override
                public void onNext(PhoneImpactData impactData) {
                    CLog.i(logTag, "Received phone-only impact data: " + impactData.toString());
                    onPhoneImpact(impactData);
                }

                @Override
                public void onError(Throwable e) {
                    // ignore
                }

                @Override
                public void onComplete() {
                    // ignore
                }
            });
            recorder.subscribeToTagImpacts(new Observer<TagTripAndImpactData>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    synchronized (stateLock) {
                        tagDisposable = d;
                    }
                }

                @Override
                public void onNext(TagTripAndImpactData impactData) {
                    onTagImpact(impactData);
                }

                @Override
                public void onError(Throwable e) {
                    // ignore
                }

                @Override
                public void onComplete() {
                    // ignore
                }
            });

            // Read before subscribing to the secrets provider, so its first value sends a message
            // only if it disagrees with the current state.
            authenticated = env.getUserManager().isAuthenticated();
            env.getSecretsProvider().subscribe(new OnNextObserver<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    synchronized (stateLock) {
                        secretDisposable = d;
                    }
                }

                @Override
                public void onNext(Long lastSync) {
                    handleAuthState(lastSync);
                }
            });
        }

        /**
         * Tells listeners that state changed and asks the anomaly checker to check the network
         * environment right away.
         */
        public void scheduleNetworkCheck() {
            broadcastNotifyListener();
            anomalyChecker.checkNetworkEnvironmentNow(true);
        }

        /**
         * Removing both pending messages stops the lifespan timer and the enqueue loop, so no
         * further phone alert is built after this returns.
         */
        public void stopPhoneImpact() {
            removeMessages(1004); // STOP_RECORDING_PHONE
            removeMessages(1002); // ENQUEUE_MSG_PHONE
            recorder.setPhoneRecordingState(false);
            phoneImpact = null;
            broadcastNotifyListener();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Drops pending enqueue messages and subscribes again; active impacts are left as
                // they are.
                case 1006://ON_AUTH
                    CLog.w(logTag, "Weird state: handleMessage: ON_AUTH");
                    removeMessages(1002);
                    removeMessages(1001);
                    registerReceivers();
                    break;
                case 1000://REGISTER
                    CLog.v(logTag, "handleMessage: REGISTER");
                    registerReceivers();
                    break;
                case 1005://ON_NO_AUTH
                    CLog.v(logTag, "handleMessage: ON_NO_AUTH");
                    // Stops the network thread, stops both impacts and disposes the two impact
                    // subscriptions. The secrets subscription stays, so a later login can still
                    // deliver ON_AUTH.
                    boolean stoppedNetworkThread = stopNetworkHandler();
                    CLog.v(logTag, "The Network Handler was stopped: " + stoppedNetworkThread);
                    stopPhoneImpact();
                    stopTagImpact();
                    final io.reactivex.disposables.Disposable tagImpactSubscription, phoneImpactSubscription;
                    synchronized (stateLock) {
                        tagImpactSubscription = tagDisposable;
                        phoneImpactSubscription = phoneDisposable;
                    }
                    if (tagImpactSubscription != null && !tagImpactSubscription.isDisposed()) {
                        tagImpactSubscription.dispose();
                    }
                    if (phoneImpactSubscription != null && !phoneImpactSubscription.isDisposed()) {
                        phoneImpactSubscription.dispose();
                    }
                    CLog.i(logTag, "User has logged out. Dropping any pending Impact messages");
                    break;
                case 1003://STOP_RECORDING_TAG
                    CLog.v(logTag, "handleMessage: STOP_RECORDING_TAG");
                    stopTagImpact();
                    break;
                case 1004://STOP_RECORDING_PHONE
                    CLog.v(logTag, "handleMessage: STOP_RECORDING_PHONE");
                    stopPhoneImpact();
                    break;
                case 1001://ENQUEUE_MSG_TAG
                    CLog.v(logTag, "handleMessage: ENQUEUE_MSG_TAG");
                    // Removing copies first keeps a single loop per impact; each pass queues one
                    // alert and schedules the next one 10 seconds later.
                    removeMessages(1001);
                    if (tagImpact != null) {
                        enqueueAlert(buildTagAlert());
                        sendEmptyMessageDelayed(1001, 10000);
                    } else {
                        CLog.v(logTag, "ENQUEUE_MSG_TAG: impact finished");
                    }
                    break;
                case 1002://ENQUEUE_MSG_PHONE
                    CLog.v(logTag, "handleMessage: ENQUEUE_MSG_PHONE");
                    // Same loop as the tag case: one alert every 10 seconds until stopPhoneImpact
                    // clears phoneImpact.
                    removeMessages(1002);
                    if (phoneImpact != null) {
                        enqueueAlert(buildPhoneAlert());
                        sendEmptyMessageDelayed(1002, 10000);
                    } else {
                        CLog.v(logTag, "ENQUEUE_MSG_PHONE: impact finished");
                    }
                    break;
                default:
                    CLog.e(logTag, "Received unexpected message " + msg.what);
                    break;
            }
        }

        /**
         * Mirror of stopPhoneImpact for the tag side: it cancels the lifespan timer and the
         * enqueue loop, then clears tagImpact.
         */
        public void stopTagImpact() {
            removeMessages(1003); // STOP_RECORDING_TAG
            removeMessages(1001); // ENQUEUE_MSG_TAG
            recorder.setTagRecordingState(false);
            tagImpact = null;
            broadcastNotifyListener();
        }

        /**
         * Copies the disposables under stateLock and disposes them outside it, skipping any that
         * are null or already disposed. The secrets subscription is included, unlike in
         * ON_NO_AUTH.
         */
        public void unregisterReceivers() {
            final io.reactivex.disposables.Disposable tagImpactSubscription, phoneImpactSubscription, secretsSubscription;
            synchronized (stateLock) {
                tagImpactSubscription = tagDisposable;
                phoneImpactSubscription = phoneDisposable;
                secretsSubscription = secretDisposable;
            }
            if (tagImpactSubscription != null && !tagImpactSubscription.isDisposed()) {
                tagImpactSubscription.dispose();
            }
            if (phoneImpactSubscription != null && !phoneImpactSubscription.isDisposed()) {
                phoneImpactSubscription.dispose();
            }
            if (secretsSubscription != null && !secretsSubscription.isDisposed()) {
                secretsSubscription.dispose();
            }

            CLog.i(logTag, "unregistered impact receivers");
        }

        /**
         * Chooses the filter-engine ring and decides whether to drop the event. With a tag-based
         * drive detector the simultaneous-crashes policy decides: suppress always drops it,
         * preempt drops it while a tag impact is active, and otherwise ring 2 is used. In app-only
         * mode the ring stays 0.
         */
        public void onPhoneImpact(PhoneImpactData impactData) {
            if (impactData == null) {
                CLog.e(logTag, "Attempting to start or extend impact with null impact data");
                return;
            }

            // filter-engine ring the ticks are read from
            int ring = 0;
            CrashDetectorSimultaneousCrashesPolicy policy;
            if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG
                || env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG) {
                policy = env.getInternalConfiguration().getCrashDetectorSimultaneousCrashesPolicy();
                switch (policy) {
                    case allow_phone_impacts:
                        CLog.i(logTag, "Received phone-only impact with policy " + policy.toString());
                        ring = 2;
                        break;
                    case suppress_phone_impacts:
                        CLog.i(logTag,
                            "Received phone-only impact event but muting because tag user"
                                + " with policy " + policy.toString());
                        return;
                    case tag_impacts_preempt_phone_impacts:
                        if (tagImpact != null) {
                            CLog.i(logTag,
                                "Received phone-only impact but preempted by existing tag impact with"
                                    + " policy " + policy.toString());
                            return;
                        } else {
                            CLog.i(logTag, "Received phone-only impact with policy "
                                + policy.toString());
                            ring = 2;
                        }
                        break;
                    default:
                        ring = 2;
                        break;
                }
            } else {
                CLog.d(logTag, "Received phone impact in app-only mode");
            }
            // Only one phone impact runs at a time; repeats while it is active are dropped and,
            // unlike tag repeats, do not extend it.
            if (null != phoneImpact) {
                CLog.i(logTag,
                    "Received phone impact event but muting because existing phone-only impact"
                        + " id=" + phoneImpact.getId2());
                return;
            }

            // Example: a lifespan of 300,000 ms schedules STOP_RECORDING_PHONE 300 seconds from
            // now and gives the location manager the same window.
            phoneImpact = new PhoneImpact(impactData, ring);

            long dur = env.getInternalConfiguration().getImpactAlertLifespan();
            CLog.i(logTag, "onPhoneImpact: impactDurationMs=" + dur);
            removeMessages(1004);
            sendEmptyMessageDelayed(1004, dur);
            scheduleNetworkCheck();
            recorder.setPhoneRecordingState(true);
            locationManager.onStartOrExtendAlert(dur);

            long id = phoneImpact.getId2();
            Long driveAgeSeconds = getDriveAgeSeconds();
            // Nulls are serialized, so driveAgeSeconds appears as an explicit null when no drive
            // is recording.
            AuxiliaryPhoneImpactDataTuple auxData = new AuxiliaryPhoneImpactDataTuple(
                driveAgeSeconds,
                id);
            GsonBuilder builder = GsonHelper.getBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            String auxJson = gson.toJson(auxData, new com.google.gson.reflect.TypeToken<AuxiliaryPhoneImpactDataTuple>() {
            }.getType());
            try {
                env.getFilterEngine().pushJSON("impact_auxiliary_data", auxJson);
            } catch (Exception e) {
                // The error is wrapped and rethrown, so when the push fails the first enqueue
                // below is not sent.
                throw FilterEngineErrors.wrapFilterEngineError(e,
                    new StringBuilder("exception thrown when trying to push impact_auxiliary_data json entry "
                        + "to filterengine: "),
                    logTag, e);
            }
            CLog.v(logTag, "phone impact_auxiliary_data " + auxJson);
            // The first alert is built immediately; the loop in ENQUEUE_MSG_PHONE then repeats it
            // every 10 seconds.
            removeMessages(1002);
            sendEmptyMessage(1002);
        }

        /**
         * Ignores events missing the wrapper, the trip or the impact data. An event with the
         * current impact's count extends it; any other count replaces the current tag impact with
         * a new one whose sequence starts again at 0.
         */
        public void onTagImpact(TagTripAndImpactData tagTripImpactData) {
            if (tagTripImpactData == null) {
                CLog.e(logTag, "Attempting to start or extend impact with null impact data");
                return;
            }

            if (tagTripImpactData.getTagTrip() == null) {
                CLog.e(logTag, "Attempting to start or extend tag-impact with null TagTrip data");
                return;
            }

            if (tagTripImpactData.getImpactData() == null) {
                CLog.e(logTag, "Attempting to start or extend tag-impact with null impact data");
                return;
            }

            // set when a new impact starts
            int ring = 0;
            // Example: with an active impact of count 7, an event of count 7 only records an
            // extension, while count 8 builds a new TagImpact.
            if (tagImpact != null && tagImpact.getCount2() == tagTripImpactData.getImpactData()
                .getCount()) {
                CLog.d(logTag, "onTagImpact: received duplicate impact id=" + tagImpact.getCount2());
                // a duplicate of the current impact extends it
                tagImpact.recordExtension();
            } else {
                // this is a new impact
                tagImpact = new TagImpact(tagTripImpactData.getTagTrip(), tagTripImpactData
                    .getImpactData());
                ring = 1;
            }

            // Recomputed for new and repeated events alike, so every event moves the
            // STOP_RECORDING_TAG deadline.
            long extensionMs = getRemainingLifespanMs();
            CLog.i(logTag, "onTagImpact: extensionMs=" + extensionMs);
            locationManager.onStartOrExtendAlert(extensionMs);
            removeMessages(1003);
            sendEmptyMessageDelayed(1003, extensionMs);

            // Only a new impact pushes auxiliary data and restarts the enqueue loop; a repeat
            // relies on the loop that is already running.
            if (ring != 0) {
                // this is a new impact
                scheduleNetworkCheck();
                recorder.setTagRecordingState(true);

                String macAddress = tagImpact.tagTrip.tagMacAddress;
                Long driveAgeSeconds = getDriveAgeSeconds();
                AuxiliaryTagImpactDataTuple auxData = new AuxiliaryTagImpactDataTuple(
                    macAddress,
                    driveAgeSeconds,
                    tagTripImpactData.getImpactData().getLogOffset(),
                    tagTripImpactData.getImpactData().getCount());
                GsonBuilder builder = GsonHelper.getBuilder();
                builder.serializeNulls();
                Gson gson = builder.create();
                String auxJson = gson.toJson(auxData, new com.google.gson.reflect.TypeToken<AuxiliaryTagImpactDataTuple>() {
                }.getType());
                try {
                    env.getFilterEngine().pushJSON("impact_auxiliary_data", auxJson);
                } catch (Exception e) {
                    throw FilterEngineErrors.wrapFilterEngineError(e,
                        new StringBuilder("exception thrown when trying to push impact_auxiliary_data json entry "
                            + "to filterengine: "),
                        logTag, e);
                }
                CLog.v(logTag, "tag impact_auxiliary_data " + auxJson);
                removeMessages(1001);
                sendEmptyMessage(1001);
            }
            // Runs for both new and repeated tag events and does not check the drive detector
            // type, so under this policy any tag event stops an active phone impact.
            if (env.getInternalConfiguration().getCrashDetectorSimultaneousCrashesPolicy()
                == CrashDetectorSimultaneousCrashesPolicy.tag_impacts_preempt_phone_impacts) {
                if (phoneImpact != null) {
                    CLog.i(logTag, "Tag impact preempting active phone impact");
                    stopPhoneImpact();
                }
            }
        }

        /**
         * Snapshots the current tag impact into an alert; sequence 0 fetches history, and later
         * sequences fetch only the ticks added since.
         */
        public ImpactAlertTag buildTagAlert() {
            assert (tagImpact != null);
            int seq = tagImpact.nextSequence();
            ImpactAlertTag alert = new ImpactAlertTag(seq, tagImpact.tagTrip, (TagImpactData) tagImpact
                .data, tagImpact.elapsedSec, tagImpact.timestampSec, tagImpact.filterEngineTs,
                tagImpact.location, getDriveId(), env.getNonStartReasons());
            alert.ticks = retrieveTicks(seq == 0,
                false,
                tagImpact.secondsAgo,
                tagImpact.ring);
            return alert;
        }

        /**
         * Phone counterpart of buildTagAlert: it passes true so the phone history length is used,
         * and it uses the phone impact's ring.
         */
        public ImpactAlertPhone buildPhoneAlert() {
            assert (phoneImpact != null);
            int seq = phoneImpact.nextSequence();
            ImpactAlertPhone alert = new ImpactAlertPhone(seq, (PhoneImpactData) phoneImpact
                .data, phoneImpact
                .elapsedSec, phoneImpact.timestampSec, phoneImpact.filterEngineTs, phoneImpact
                .location, getDriveId(), env.getNonStartReasons());
            alert.ticks = retrieveTicks(seq == 0, true, phoneImpact.secondsAgo, phoneImpact.ring);
            return alert;
        }

        /**
         * Example: start 100,000 with a 300,000 lifespan gives 400,000; last extension 350,000
         * plus 120 extension seconds gives 470,000. At an elapsed time of 360,000 the result is
         * 110,000 ms. A past deadline gives a negative value, which Handler treats as zero delay.
         */
        public long getRemainingLifespanMs() {
            assert (tagImpact != null);

            // The impact lasts until max(firstReceivedImpact + impactDurationMs,
            // lastReceivedImpact + impactTimerExtensionSeconds), so a repeated impact
            // extends the existing one.
            long lifespanMs = env.getInternalConfiguration().getImpactAlertLifespan();
            long fromFirst = tagImpact.startElapsedMs + lifespanMs;
            long fromLast = tagImpact.lastExtensionMs + env.getInternalConfiguration()
                .getImpactTimerExtensionSeconds() * 1000;
            long stopTimeMs = Math.max(fromFirst, fromLast);
            long extensionMs = stopTimeMs - elapsedRealtime();
            return extensionMs;
        }

        /**
         * Returns the age in seconds of the drive currently recording, or null if no drive is
         * recording.
         */
        public Long getDriveAgeSeconds() {
            // Example: now 1,000,000 ms and a drive start of 400,000 ms give 600 seconds.
            TripSummary tripSummary = driveDb.getRecordingDriveSummary();
            if (tripSummary != null) {
                long ageSeconds = (Clock.now() - tripSummary.start.ts.getTime()) / 1000;
                return ageSeconds;
            }
            return null;
        }

        /**
         * For the first alert, fetches secondsAgo plus the configured buffer history, for example
         * 3 + 30 = 33 seconds of ticks from the given ring. Later alerts ask only for an update.
         * Filter-engine errors are wrapped and rethrown out of the enqueue message, and the log
         * shows at most the first 20 characters.
         */
        public String retrieveTicks(boolean newImpact, boolean phoneImpact, int secondsAgo,
            int ring) {
            String ticks;
            if (newImpact) {
                int impactBufferHistorySeconds =
                    phoneImpact
                        ? env.getInternalConfiguration().getPhoneImpactBufferHistorySeconds()
                        : env.getInternalConfiguration().getTagImpactBufferHistorySeconds();
                int tickHyst = secondsAgo + impactBufferHistorySeconds;
                CLog.i(logTag, String.format(Locale.US,
                    "Fetching %d seconds of historical tick data for for first impact"
                        + " posting (impactBufferHistorySeconds = %d, impactTimeDelta = %d).",
                    tickHyst, impactBufferHistorySeconds, secondsAgo));
                try {
                    ticks = env.getFilterEngine().retrieveTicksHistory(ring, tickHyst);
                } catch (Exception e) {
                    throw FilterEngineErrors.wrapFilterEngineError(e,
                        new StringBuilder("exception thrown when trying to retrieve ticks history from filterengine: "),
                        logTag, e);
                }
                CLog.i(logTag, "Retrieve ticks... " + ticks.length() + " bytes: " +
                    ticks.substring(0, Math.min(20, ticks.length())) + " ring=" + ring);
            } else {
                // after the first alert, fetch only the ticks since the previous fetch
                try {
                    ticks = env.getFilterEngine().updateTicksHistory(ring);
                } catch (Exception e) {
                    throw FilterEngineErrors.wrapFilterEngineError(e,
                        new StringBuilder("exception thrown when trying to update ticks history in filterengine: "),
                        logTag, e);
                }
                CLog.i(logTag, "Update ticks... " + ticks.length() + " bytes: " +
                    ticks.substring(0, Math.min(20, ticks.length())) + " ring=" + ring);
            }

            return ticks;
        }

        /**
         * Sends ON_AUTH or ON_NO_AUTH to the processor when the auth state changes.
         *
         * @param lastSync positive when authenticated
         */
        private void handleAuthState(Long lastSync) {
            // Updating authenticated before sending means repeated values of the same sign produce
            // no further messages.
            boolean nowAuthenticated = lastSync > 0;
            if (nowAuthenticated != authenticated) {
                CLog.v(logTag, "TimingHandler auth " + authenticated + "->" + nowAuthenticated);
                authenticated = nowAuthenticated;
                // The message is sent to processor, the field read under handlerLock, so the
                // response runs on the processor thread whatever thread the secrets provider emits
                // on.
                synchronized (handlerLock) {
                    if (null != processor) {
                        processor.sendEmptyMessage(nowAuthenticated ? 1006 : 1005);
                    }
                }
            }
        }

        /**
         * Returns the recording drive's id, or null when no drive is recording; the alerts carry
         * it as is.
         */
        public String getDriveId() {
            TripSummary ds = driveDb.getRecordingDriveSummary();
            if (ds != null) {
                return ds.driveId;
            } else {
                return null;
            }
        }
    }

    private final CoreEnv env;
    /**
     * Supplies both impact streams and is told when phone recording, tag recording and sending
     * turn on or off.
     */
    private final ImpactManagerObservable recorder;
    private final DriveDb driveDb;
    private final CmtLocationManager locationManager;
    private final AnomalyChecker anomalyChecker;

    /**
     * An impact was received: its events are queued on the processor by the subscriptions, and
     * the network thread is made ready to send the alert.
     */
    public void onImpact() {
        // Starting the network thread here means it is already running when the first alert is
        // queued.
        CLog.i(logTag, "onImpact");
        startNetworkHandler();
    }

    /**
     * This manager is no longer the observable's current one: its receivers are unregistered.
     */
    public void onCleared() {
        ProcessorHandler handler = getProcessorHandler();
        CLog.i(logTag, "onCleared");
        if (handler != null) {
            // Posted rather than called directly, so disposal runs on the processor thread after
            // the messages already queued there.
            handler.post(handler::unregisterReceivers);
        }
    }

    public ProcessorHandler getProcessorHandler() {
        synchronized (handlerLock) {
            return processor;
        }
    }

    /**
     * Guarded by handlerLock; null before startProcessor and after stopProcessor.
     */
    private ProcessorHandler processor;

    /**
     * Last notification policy seen; it is used only to log changes between uploads.
     */
    private CrashDetectorAppNotificationPolicy crashPolicy = null;

    /**
     * Written by the processor thread and polled by the network thread, hence the concurrent
     * deque; a failed alert goes back to the head so the order is kept.
     */
    private final Deque<ImpactAlert> networkQueue = new ConcurrentLinkedDeque<>();

    public class NetworkHandler extends ConcurrentUtils.MonitoredHandler {

        public NetworkHandler(Looper looper) {
            super("CmtImpactNetwork", looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2000://POST_MSG
                    CLog.v(logTag, "handleMessage: POST_MSG");
                    // Removing both keeps a single post chain and cancels any pending shutdown
                    // once work arrives.
                    removeMessages(2000);
                    removeMessages(2001);
                    ImpactAlert alert = networkQueue.poll();
                    // if network queue is empty, schedule a shutdown that will be cancelled if we get
                    // a new message in the meantime.
                    if (alert == null) {
                        CLog.v(logTag, "network queue is empty, scheduling shutdown");
                        // If nothing new arrives within these 20 seconds, the watchdog stops the
                        // thread; enqueueAlert's POST_MSG cancels that through the removal above.
                        final int shutDownTime = 20 * 1000;
                        sendEmptyMessageDelayed(2001, shutDownTime);

                    } else if (isExpired(alert)) {
                        CLog.i(logTag, "msg " + alert.getSequence() + " expired");
                        sendEmptyMessage(2000);
                    } else if (uploadImpact(alert)) {
                        CLog.i(logTag, "msg " + alert.getSequence() + " complete");
                        sendEmptyMessage(2000);
                    } else {
                        CLog.i(logTag,
                            "sent msg " + alert.getSequence() + " failed, will try again soon");
                        networkQueue.addFirst(alert);
                        int retryTime = 5000;
                        sendEmptyMessageDelayed(2000, retryTime);
                    }

                    break;
                case 2001://NETWORK_WATCHDOG
                    CLog.v(logTag, "handleMessage: NETWORK_WATCHDOG");
                    // remove msg in case we have several
                    removeMessages(2001);
                    // only act when no post is pending
                    if (!hasMessages(2000)) {
                        if (networkQueue.size() > 0) {
                            CLog.w(logTag, "watchdog restarting posts");
                            sendEmptyMessage(2000);
                        } else {
                            stopNetworkHandler();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Guards processor and networkHandler, which several threads start, stop and read.
     */
    private final Object handlerLock = new Object();

    private NetworkHandler networkHandler;

    /**
     * Creates the network thread at most once per run and returns the running handler, so callers
     * can always send POST_MSG to the result.
     */
    public NetworkHandler startNetworkHandler() {
        synchronized (handlerLock) {
            if (networkHandler == null) {
                CLog.v(logTag, "startNetworkHandler: starting thread");
                HandlerThread networkThread = new ConcurrentUtils.MonitoredHandlerThread(
                    "CmtImpactNetwork",
                    true);
                networkThread.start();
                networkHandler = new NetworkHandler(networkThread.getLooper());
                recorder.setSendingState(true);
            } else {
                CLog.v(logTag, "startNetworkHandler: already running");
            }
            return networkHandler;
        }
    }

    /**
     * Stops the network handler.
     *
     * @return true if the thread was stopped, false otherwise
     */
    public boolean stopNetworkHandler() {
        // Clears every pending message before quitSafely, so no further post or watchdog runs. The
        // join is skipped on the network thread, where it would wait on itself.
        synchronized (handlerLock) {
            if (networkHandler != null) {
                CLog.v(logTag, "stopNetworkHandler: stopping thread");
                networkHandler.removeCallbacksAndMessages(null);
                networkHandler.getLooper().quitSafely();
                // joining from the network thread itself would deadlock
                if (!"CmtImpactNetwork".equals(Thread
                    .currentThread().getName())) {
                    try {
                        networkHandler.getLooper().getThread().join();
                    } catch (InterruptedException e) {
                        CLog.e(logTag, "stopNetworkHandler", e);
                    }
                }
                networkHandler = null;
                recorder.setSendingState(false);
                broadcastNotifyListener();
                return true;
            } else {
                CLog.v(logTag, "stopNetworkHandler: not running");
                return false;
            }
        }
    }

    /**
     * Returns true when the alert should leave the queue: on success, on a 4xx code, or on a local
     * failure. Other results return false for a retry. Example: 404 is dropped, while 503 without
     * a local failure is retried.
     */
    public boolean uploadImpact(ImpactAlert impact) {
        AppServerTask<ImpactAlert, JSONObject> task;
        if (impact.isTagImpact()) {
            task = new AppServerImpactAlertTask(env.getContext(), (ImpactAlertTag) impact);
        } else {
            task = new AppServerImpactAlertTask(env.getContext(), (ImpactAlertPhone) impact);
        }

        // update impactTimeDelta just before sending
        impact.updateImpactTimeDelta();
        CLog.d(logTag, "phoneTs tagTimeDelta=" + impact.getImpactTimeDelta());
        NetworkResultStatus status = task.makeRequest();

        // Read on every upload, so a policy change applies to the very next response.
        CrashDetectorAppNotificationPolicy policy = env.getInternalConfiguration()
            .getCrashDetectorClientNotificationPolicy();
        if (policy != crashPolicy) {
            CLog.i(logTag, "crash_detector_app_notification_policy: " + crashPolicy + " -> " +
                policy);
            crashPolicy = policy;
        }

        if (status == NetworkResultStatus.SUCCESS) {
            JSONObject json = task.getResponse();
            // Only a non-empty JSON body can lead to an app notification; a success with an empty
            // body is still removed from the queue.
            if (json != null && json.length() != 0) {
                CLog.i(logTag, "impact body response received");
                if (Sp.getBooleanPreference(env.getSp(),
                    "log_impact_response_body",
                        AppConfiguration.PREF_CRASH_DETECTOR_LOG_RESPONSE_BODY_DEFAULT)) {
                    BuilderInfoLog.appendAndLogInfo(new StringBuilder("impact response body: "),
                        task.getResponseBody(),
                        logTag);
                } else {
                    CLog.d(logTag, "impact response body: " + task.getResponseBody());
                }
                switch (policy) {
                    case never:
                        CLog.i(logTag,
                            "NOT sending notification for local id " + impact.getImpactId() + " to" +
                                " app");
                        break;
                    case always:
                        broadcastImpactDetected(impact, task.getResponseBody());
                        break;
                    case backend_verified_only:
                        Boolean isVerified = null;
                        // A missing or non-boolean verified flag leaves isVerified null, which
                        // suppresses the notification.
                        if (json.has("cmt_verified")) {
                            try {
                                isVerified = json.getBoolean("cmt_verified");
                            } catch (JSONException jex) {
                                // keep isVerified null
                            }
                        }
                        if (isVerified != null && isVerified) {
                            broadcastImpactDetected(impact, task.getResponseBody());
                        } else {
                            CLog.i(logTag, "NOT sending notification for local id " + impact
                                .getImpactId() + " to" + " app: cmt_verified=" + isVerified);
                        }
                        break;
                }
            } else {
                CLog.i(logTag, "impact body response empty");
            }
            return true;
        } else if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(logTag, "server rejected impact, code=" + task.getCode() + " " + impact);
            return true;
        } else if (status == NetworkResultStatus.LOCAL_FAILURE) {
            if (policy != CrashDetectorAppNotificationPolicy.never) {
                CLog.w(logTag, "error in deserializing the response, not going to send raw data " +
                    "to app");
            }
            return true;
        } else {
            CLog.v(logTag, "post impact failed, sleeping");
            return false;
        }
    }

    /**
     * Returns true if the impact alert was created more than 15 minutes ago and can be discarded.
     *
     * @return true if expired, false otherwise.
     */
    public boolean isExpired(ImpactAlert impact) {
        // Example: an alert created 960,000 ms ago exceeds 900,000 and is dropped.
        return Clock.now() - impact.getCreateTs() > IMPACT_SENDING_MAX_AGE_MS;
    }

    /**
     * Appends at the tail, makes sure the network thread is running, and triggers a post, which
     * also cancels any pending idle shutdown.
     */
    public void enqueueAlert(ImpactAlert impact) {
        CLog.v(logTag, "enqueue " + impact);
        networkQueue.add(impact);
        startNetworkHandler().sendEmptyMessage(2000); // POST_MSG
    }

    /**
     * Sent through the local broadcast manager, so only this app's receivers get it.
     */
    private void broadcastNotifyListener() {
        Intent intent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The raw response body is attached as an extra, so receivers get the server's JSON and not
     * the alert object.
     */
    private void broadcastImpactDetected(ImpactAlert impactAlert, String impactResponseJson) {
        CLog.i(logTag,
            "sending notification for local id " + impactAlert.getImpactId() + " to app");
        Intent intent = new Intent("com.talvario.action.ACTION_IMPACT_DETECTED");
        intent.putExtra("com.talvario.extra.EXTRA_IMPACT_JSON", impactResponseJson);
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }

    private final int instanceId;
    private final String logTag;
    /**
     * Shared by all instances; the first manager logs as ImpactManager-0, the next as
     * ImpactManager-1.
     */
    private static int instanceCounter;
    /**
     * The three subscription handles, guarded by stateLock.
     */
    private io.reactivex.disposables.Disposable tagDisposable;
    private io.reactivex.disposables.Disposable phoneDisposable;
    private io.reactivex.disposables.Disposable secretDisposable;

    public ImpactManager(CoreEnv env, DriveDb db, CmtLocationManager locationManager,
        AnomalyChecker anomalyChecker, ImpactManagerObservable impactRecorder) {
        this.env = env;
        this.driveDb = db;
        this.locationManager = locationManager;
        this.anomalyChecker = anomalyChecker;
        this.recorder = impactRecorder;

        instanceId = instanceCounter++;
        logTag = "ImpactManager-" + instanceId;
    }

    /**
     * Does nothing if the processor already exists; otherwise it starts the thread and queues
     * REGISTER, so subscribing happens on that thread.
     */
    public void startProcessor() {
        synchronized (handlerLock) {
            if (null == processor) {
                HandlerThread processorThread = new HandlerThread("CmtImpactProcessor");
                processorThread.start();
                processor = new ProcessorHandler(processorThread.getLooper());
                // register for impact events and auth state changes
                processor.sendEmptyMessage(1000); // REGISTER
            }
        }
    }

    /**
     * 15 × 60 × 1000 = 900,000 ms.
     */
    private static final long IMPACT_SENDING_MAX_AGE_MS = 15 * 60 * 1000L;

    /**
     * Unregisters, clears messages and quits under handlerLock, then joins outside it, so a
     * processor message that waits for handlerLock, such as an auth change, can finish. An
     * interrupted join is only logged.
     */
    public void stopProcessor() {
        try {
            ProcessorHandler stopped = null;
            synchronized (handlerLock) {
                if (null != processor) {
                    processor.unregisterReceivers();
                    if (secretDisposable != null) {
                        secretDisposable.dispose();
                    }
                    processor.removeCallbacksAndMessages(null);
                    processor.getLooper().quitSafely();
                    stopped = processor;
                    processor = null;
                }
            }
            // wait for the processor thread to finish
            if (stopped != null) {
                stopped.getLooper().getThread().join();
            }
        } catch (InterruptedException e) {
            CLog.e(logTag, "Failed to unregister", e);
        }
    }

    /**
     * Delegates to Clock, so all elapsed times in this class come from the same source.
     */
    private long elapsedRealtime() {
        return Clock.elapsedRealtime();
    }
}
