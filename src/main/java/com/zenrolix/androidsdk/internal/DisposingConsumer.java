/*
 * Holds two shared consumers chosen by id. DISPOSER (0) calls dispose on the value it receives,
 * and LIST_CLEANER (1) hands a List to MedraConnection.handleCloseAll.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.function.Consumer;

public final class DisposingConsumer implements Consumer {

    public static final DisposingConsumer LIST_CLEANER;

    public static final DisposingConsumer DISPOSER;

    public final int switchCaseId;

    public DisposingConsumer(int id) {
        this.switchCaseId = id;
    }

    static {
        DISPOSER = new DisposingConsumer(0);
        LIST_CLEANER = new DisposingConsumer(1);
    }


    @Override
    public final void accept(Object obj) {
        switch (this.switchCaseId) {
            case 0:
                ((bh.b_2) obj).dispose();
                return;
            // Every id other than 0 lands here, so LIST_CLEANER's value must be a List.
            default:
                MedraConnection.handleCloseAll((List) obj);
        }
    }
}
