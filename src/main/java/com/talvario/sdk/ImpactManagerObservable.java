package com.talvario.sdk;

import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.util.ConcurrentUtils;

import gg.o;

/**
 * Process-wide holder of recording state and impact streams. State is pushed to subscribers on a
 * shared scheduler.
 */
class ImpactManagerObservable {
    private static ImpactManagerObservable instance;

    private ImpactManager manager;
    private final yh.a_2<Boolean> phoneRecordingState = new yh.a_2<>();
    private final yh.a_2<Boolean> tagRecordingState = new yh.a_2<>();
    private final yh.a_2<Boolean> sendingState = new yh.a_2<>();
    private final yh.a_2<Boolean> recordingState = new yh.a_2<>();
    private final yh.a_2<Boolean> anyRecordingState = new yh.a_2<>();
    private final yh.a_2<PhoneImpactData> phoneImpacts = new yh.a_2<>();
    private final yh.a_2<TagTripAndImpactData> tagImpacts = new yh.a_2<>();


    /**
     * Each state stream is seeded with false so that reading it or subscribing to it returns a
     * value before the first update.
     */
    public ImpactManagerObservable() {
        // init these to false, they may never get set
        phoneRecordingState.onNext(false);
        tagRecordingState.onNext(false);
        sendingState.onNext(false);
        recordingState.onNext(false);
        anyRecordingState.onNext(false);
    }

    public static synchronized ImpactManagerObservable getInstance() {
        if (instance == null) {
            instance = new ImpactManagerObservable();
        }
        return instance;
    }

    private void onImpactReceived() {
        if (manager != null) {
            manager.onImpact();
        }
    }

    private void updateAnyRecording() {
        // True if a phone drive or tag drive is recording, or if data is being sent.
        anyRecordingState.onNext(phoneRecordingState.e() || tagRecordingState.e() || sendingState.e());
    }

    private void updateRecording() {
        // Recording covers phone and tag drives only. Sending is not included.
        recordingState.onNext(phoneRecordingState.e() || tagRecordingState.e());
    }

    public void subscribeToTagRecording(o<Boolean> recordingObserver) {
        tagRecordingState.a(ConcurrentUtils.getScheduler()).b(recordingObserver);
    }

    public void setSendingState(boolean sending) {
        StateLog.log("setSendingState ", sending, "ImpactManagerObservable");
        sendingState.onNext(sending);
        updateAnyRecording();
    }

    public boolean isRecording() {
        return anyRecordingState.e();
    }

    /**
     * The state setters must run on the manager's looper thread, and a call from any other thread
     * throws. If no manager is set, the resulting NullPointerException is only logged.
     */
    private void checkThread() {
        try {
            long tid = Thread.currentThread().getId();
            long managerTid = manager.getHandler().getLooper().getThread().getId();
            if (managerTid != tid) {
                throw new IllegalStateException("setState called from tid=" + tid + " instead of tid=" + managerTid);
            }
        } catch (NullPointerException e) {
            // no manager is currently set
            CLog.e("ImpactManagerObservable", "setState called without known ImpactManager", e);
        }
    }

    /**
     * Notifies the current manager before dropping it. Calling this with no manager set does
     * nothing.
     */
    public synchronized void clearManager(){
        if (manager != null) {
            CLog.v("ImpactManagerObservable", "clearing manager");
            manager.onCleared();
            manager = null;
        }
    }

    /**
     * updates the tag drive recording state
     *
     * @param recording whether a tag drive is being recorded
     */
    public void setTagRecordingState(boolean recording) {
        StateLog.log("setTagRecordingState ", recording, "ImpactManagerObservable");
        checkThread();

        // The tag state is updated first so that the derived states read the new value.
        tagRecordingState.onNext(recording);
        updateRecording();
        updateAnyRecording();
    }

    /**
     * updates the phone drive recording state
     *
     * @param recording whether a phone drive is being recorded
     */
    public void setPhoneRecordingState(boolean recording) {
        StateLog.log("setPhoneRecordingState ", recording, "ImpactManagerObservable");
        checkThread();

        phoneRecordingState.onNext(recording);
        updateRecording();
        updateAnyRecording();
    }

    public void subscribeToPhoneOnlyImpacts(o<PhoneImpactData> impactObserver) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpacts " + impactObserver);
        phoneImpacts.a(ConcurrentUtils.getScheduler()).b(impactObserver);
    }

    public void subscribeToTagImpacts(o<TagTripAndImpactData> impactObserver) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpact " + impactObserver);
        tagImpacts.a(ConcurrentUtils.getScheduler()).b(impactObserver);
    }

    public synchronized void setManager(ImpactManager manager) {
        CLog.v("ImpactManagerObservable", "setting manager");
        this.manager = manager;
    }

    public void onReceivePhoneOnlyImpact(PhoneImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceivePhoneOnlyImpact " + impact);
        phoneImpacts.onNext(impact);
        // The event is published first, then the manager is notified, if there is one.
        onImpactReceived();
    }

    public void onReceiveTagImpact(TagTripAndImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceiveTagImpact " + impact);
        tagImpacts.onNext(impact);
        onImpactReceived();
    }
}
