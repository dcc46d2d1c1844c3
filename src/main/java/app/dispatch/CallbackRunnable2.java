/*
 * Holds two argument objects, a callback and an integer kind, and replays one of four calls when
 * run. Kinds 0 to 2 cast the stored objects and hand them to an SDK static method. Any other kind
 * shows a pairing-code confirmation dialog. If the dialog returns false, it logs a warning, calls
 * the unpairer and moves the pairing state to IDLE. All fields are final and set once by either
 * constructor, so the caller must store the types that the chosen branch will cast to.
 */
package app.dispatch;

import android.util.Log;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.internal.d0_2;

import java.io.File;
import java.util.Objects;

import support.DialogHelper;
import support.ErrorReporter;

public final class CallbackRunnable2 implements Runnable {

    /**
     * The fields are typed Object so one class can carry differently typed argument sets; a type
     * mismatch only surfaces as a ClassCastException inside run.
     */
    public final Object second;
    public final Object first;
    public final Object callback;
    /**
     * Only 0, 1 and 2 have their own branch; every other value falls through to the pairing-dialog
     * branch.
     */
    public final int kind;

    public CallbackRunnable2(Object second, Object first, RequestCallback callback, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.callback = callback;
    }

    @Override
public final void run() {
        switch (kind) {
            case 0:
    Glia.z((String) second, (VisitorContext) first,
            (RequestCallback) callback);
                return;
            case 1:
    d0_2.b((d0_2) second, (File) first, (RequestCallback) callback);
                return;
            case 2:
    // Here first is passed before second, the reverse of the order used in the two branches above.
    d0_2.f((d0_2) first, (String) second, (RequestCallback) callback);
                return;
            default:
    com.heapanalytics.android.eventdef.l_2 pairing =
            (com.heapanalytics.android.eventdef.l_2) first;
    String code = (String) second;
    com.heapanalytics.android.eventdef.f_2 unpairer =
            (com.heapanalytics.android.eventdef.f_2) callback;
    // This check sits outside the try, so a null pairing throws NullPointerException out of run
    // instead of reaching ErrorReporter.
    Objects.requireNonNull(pairing);
            try {
        if (!DialogHelper.Dialogs.confirm(
                String.format(
                        String.format(
                                "Please confirm that the following pairing code matches the one in your browser: %s.",
                                code),
                        new Object[0]),
                "Reject",
                "Accept",
                pairing)) {
            // A false result from confirm leads here, undoing the pairing on both the unpairer and
            // the state holder.
            Log.w(
                    "HeapPostPairStart",
                   "Failed to display pairing dialog for EV pairing flow. Unpairing.");
            unpairer.a();
            pairing
                    .a
                    .c(
                            com.heapanalytics.android
                                    .eventdef
                                    .n_2.a_2.IDLE);
            }
    } catch (ThreadDeath death) {
        // ThreadDeath is rethrown so stopping the thread still works; any other Throwable is
        // reported and swallowed.
        throw death;
    } catch (Throwable ex) {
        ErrorReporter.report(ex);
    }
 }
}

    /**
     * Same fields as the first constructor, but first comes before second, so argument order picks
     * which one is used.
     */
    public CallbackRunnable2(Object first, String second, Object callback, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}
