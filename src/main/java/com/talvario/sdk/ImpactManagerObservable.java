/*
 * Publishes drive recording state and impact data through RxJava behavior subjects, held by one
 * shared instance from getInstance. Callers push phone and tag recording flags and a sending flag.
 * After each push, the combined recording flag (phone or tag) and the any-recording flag (phone,
 * tag or sending) are recomputed and published. Impacts received from the phone or a tag are
 * published to their subjects and then reported to the registered impact manager, if one is set.
 * The recording setters expect to run on the manager's processor looper thread.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
class ImpactManagerObservable {
    private static ImpactManagerObservable instance;

    private ImpactManager manager;
    /**
     * Behavior subjects keep their latest value and replay it to each new subscriber, so a late
     * subscriber still sees the current state.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> phoneRecordingState = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> tagRecordingState = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> sendingState = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> recordingState = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Derived only: written by updateRecording and updateAnyRecording, never set directly by
     * callers.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> anyRecordingState = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * The impact subjects are not seeded, so subscribers receive nothing until the first impact
     * arrives.
     */
    private final io.reactivex.subjects.BehaviorSubject<PhoneImpactData> phoneImpacts = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<TagTripAndImpactData> tagImpacts = io.reactivex.subjects.BehaviorSubject.create();


    /**
     * Seeding each state subject with false keeps getValue from returning null, which the Boolean
     * unboxing in the update methods and isRecording relies on.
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

    /**
     * Example: phone false, tag true and sending false publish true; all three false publish
     * false.
     */
    private void updateAnyRecording() {
        anyRecordingState.onNext(phoneRecordingState.getValue() || tagRecordingState.getValue() || sendingState.getValue());
    }

    private void updateRecording() {
        recordingState.onNext(phoneRecordingState.getValue() || tagRecordingState.getValue());
    }

    public void subscribeToTagRecording(Observer<Boolean> recordingObserver) {
        tagRecordingState.observeOn(ConcurrentUtils.getScheduler()).subscribe(recordingObserver);
    }

    /**
     * Unlike the recording setters, this skips the thread check and leaves the combined recording
     * flag unchanged.
     */
    public void setSendingState(boolean sending) {
        CLog.i("ImpactManagerObservable", "setSendingState " + sending);
        sendingState.onNext(sending);
        updateAnyRecording();
    }

    public boolean isRecording() {
        return anyRecordingState.getValue();
    }

    /**
     * Compares the calling thread with the looper thread of the manager's processor handler. A
     * mismatch throws IllegalStateException to the caller, while a missing manager surfaces as a
     * NullPointerException that is only logged, so the state change still goes ahead.
     */
    private void checkThread() {
        try {
            long tid = Thread.currentThread().getId();
            long managerTid = manager.getProcessorHandler().getLooper().getThread().getId();
            if (managerTid != tid) {
                throw new IllegalStateException("setState called from tid=" + tid + " instead of tid=" + managerTid);
            }
        } catch (NullPointerException e) {
            // no manager is currently set
            CLog.e("ImpactManagerObservable", "setState called without known ImpactManager", e);
        }
    }

    /**
     * Tells the manager it is being cleared before dropping the reference; synchronized with
     * setManager so the two cannot interleave.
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
        CLog.i("ImpactManagerObservable", "setTagRecordingState " + recording);
        // Runs before publishing, so a wrong-thread call throws without changing any state.
        checkThread();

        tagRecordingState.onNext(recording);
        // The combined flag is recomputed before the any-recording flag, and both read the value
        // just published.
        updateRecording();
        updateAnyRecording();
    }

    /**
     * updates the phone drive recording state
     *
     * @param recording whether a phone drive is being recorded
     */
    public void setPhoneRecordingState(boolean recording) {
        CLog.i("ImpactManagerObservable", "setPhoneRecordingState " + recording);
        checkThread();

        phoneRecordingState.onNext(recording);
        updateRecording();
        updateAnyRecording();
    }

    /**
     * Observers are notified on the scheduler from ConcurrentUtils, not on the thread that
     * published the impact.
     */
    public void subscribeToPhoneOnlyImpacts(Observer<PhoneImpactData> impactObserver) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpacts " + impactObserver);
        phoneImpacts.observeOn(ConcurrentUtils.getScheduler()).subscribe(impactObserver);
    }

    public void subscribeToTagImpacts(Observer<TagTripAndImpactData> impactObserver) {
        CLog.v("ImpactManagerObservable", "subscribeToPhoneOnlyImpact " + impactObserver);
        tagImpacts.observeOn(ConcurrentUtils.getScheduler()).subscribe(impactObserver);
    }

    public synchronized void setManager(ImpactManager manager) {
        CLog.v("ImpactManagerObservable", "setting manager");
        this.manager = manager;
    }

    public void onReceivePhoneOnlyImpact(PhoneImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceivePhoneOnlyImpact " + impact);
        phoneImpacts.onNext(impact);
        // The manager is told only after the impact has been pushed to its subject.
        onImpactReceived();
    }

    public void onReceiveTagImpact(TagTripAndImpactData impact) {
        CLog.v("ImpactManagerObservable", "onReceiveTagImpact " + impact);
        tagImpacts.onNext(impact);
        onImpactReceived();
    }
}
