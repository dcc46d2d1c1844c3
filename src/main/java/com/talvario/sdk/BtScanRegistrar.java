/*
 * Keeps one scanner's registration state and makes start and stop synchronous on top of the
 * asynchronous BtLeScannerBase calls. The caller blocks on a latch until the setup callback
 * reports or 30 seconds pass. State lives in a three-valued registered flag guarded by this
 * instance's lock, while failure and backoff state come from the shared Bt5ScanCallback.
 * Subclasses only supply the type and log tag.
 */
package com.talvario.sdk;

import com.talvario.sdk.util.ConcurrentUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Consolidated code for interacting with the BT5 java API, restricted to just one type each for
 * TAGs and SVRs.
 */
abstract class BtScanRegistrar  {

    private final BtLeScannerBase scanner;

    private final Bt5ScanCallback callback;

    /** null until a registration attempt is made, or after unregistering failed */
    private Boolean registered;

    public BtScanRegistrar(Bt5ScanCallback callback, BtLeScannerBase scanner) {
        this.registered = null; // no attempt was made, not true or false
        this.callback = callback;
        this.scanner = scanner;
    }

    private synchronized Boolean getRegistered() {
        return registered;
    }

    private synchronized void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public Bt5ScanCallback getCallback() {
        return callback;
    }

    /**
     * Registrations go async when this method returns, so call this on a background thread.
     *
     * @param requestId To identify requests in stdout while debugging
     */
    public void start(final int requestId) throws InterruptedException {
        // Registration is skipped only when registered is true and the callback either has not
        // failed or has failed but its backoff has not elapsed. The never-attempted,
        // failed-to-register and failed-after-backoff cases all register again.
        Boolean isRegistered = getRegistered();
        if (isRegistered != null && isRegistered
                && (!callback.hasFailed() || !callback.isBackoffElapsed())) {
            if (callback.hasFailed() && !callback.isBackoffElapsed()) {
                CLog.di(getTag(), "start", "cannot reregister yet");
            } else {
                CLog.di(getTag(), "start", "already registered " + scanner.type);
            }
            return;
        }

        // If startScan fails before posting, onFailure runs on this thread and counts down first,
        // so the wait returns at once. Otherwise the wait depends on the main-thread runnable,
        // which cannot run while this call blocks the main thread.
        final CountDownLatch latch = new CountDownLatch(1);

        scanner.startScan(requestId, new BtScanSetupCallback() {
            @Override
            public void onFailure(Exception e) {
                CLog.w(getTag(), requestId + "start: failed to register " +
                        ((e != null) ? e.getMessage() : ""));
                setRegistered(false);
                latch.countDown();
            }
            @Override
            public void onSuccess() {
                // The failure suffix is read before recordAttempt clears the flag, so this order
                // matters.
                BuilderInfoLog.appendAndLogInfo(new StringBuilder().append(requestId).append(" start: registered ")
                                .append(scanner.type).append(" "),
                        callback.hasFailed()?" due to previous failure":"", getTag());
                callback.recordAttempt();
                setRegistered(true);
                latch.countDown();
            }
        });
        ConcurrentUtils.timedAwait(latch, getTag(), "start", 30L, TimeUnit.SECONDS, false);
    }


    public void reportFailure() {
        scanner.reportScanFailure();
    }

    /**
     * Registrations go async when this method returns, so call this on a background thread.
     *
     * @param requestId To identify requests in stdout while debugging
     */
    public void stop(final int requestId, boolean permissionsMatch) throws InterruptedException {
        // Without matching permissions the scanner is not called, and the state is simply set to
        // false.
        if (!permissionsMatch) {
            CLog.v(getTag(), requestId + "stop: no permissions " + scanner.type);
            setRegistered(false);
            return;
        }
        Boolean isRegistered = getRegistered();
        if (isRegistered == null) {
            CLog.v(getTag(), requestId + " stop: never started " + scanner.type);
            setRegistered(false);
            return;
        }
        if (isRegistered) {
            final CountDownLatch latch = new CountDownLatch(1);
            scanner.stopScan(requestId, new BtScanSetupCallback() {
                @Override
                public void onSuccess() {
                    setRegistered(false);
                    CLog.i(getTag(), requestId + " stop: unregistered " + scanner.type);
                    latch.countDown();
                }
                @Override
                public void onFailure(Exception e) {
                    CLog.w(getTag(), requestId + " stop: failed to unregister " +
                            ((e != null) ? e.getMessage() : ""));
                    // A failed unregister leaves the state unknown (null). The next start then
                    // registers again, and the next stop treats it as never started.
                    setRegistered(null);
                    latch.countDown();
                }
            });
            ConcurrentUtils.timedAwait(latch, getTag(), "stop", 30L, TimeUnit.SECONDS, false);
        } else {
            CLog.v(getTag(), requestId + " stop: already unregistered " + scanner.type);
        }

    }

    @Override
    public String toString() {
        return "BtScanRegistrar{" + getType() + "}";
    }

    public abstract BtScanType getType();

    public abstract String getTag();
}
