/*
 * Bundles a target and two arguments captured at creation so that a later callback can pass them,
 * together with the value it receives, to one handler. Each of the three callback methods casts
 * the stored fields to the types its own handler expects. Only accept reads the type code; f and
 * apply ignore it. A wrapper must therefore be invoked through the method matching what it was
 * built with, or a cast fails with a ClassCastException.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.internal.MedraConnection;
import com.zenrolix.androidsdk.internal.MedraConnection2;
import com.zenrolix.androidsdk.internal.QueueManager;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.Transport;

import java.util.function.Consumer;

import xl.z_2;

public final class EngagementActionWrapper implements dh.f_2, dh.e_2, z5.b_2.a_2 {

    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects where accept forwards: 1 picks the queue ticket cancel, and every other value picks
     * the session replacement.
     */
    public final int type;

    public EngagementActionWrapper(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public Object f() {
        w5.b_2 owner = (w5.b_2) target;
        t5.i_2 context = (t5.i_2) this.arg1;
        t5.f_2 item = (t5.f_2) this.arg2;
        owner.d.o0(context, item);
        owner.a.b(context, 1);
        // Always returns null, so a caller of f gets no value from this path.
        return null;
    }

    @Override
    public Object apply(Object obj) {
        EngagementApi targetClass = (EngagementApi) this.target;
        String str = (String) this.arg1;
        z_2.c_2 callback = (z_2.c_2) this.arg2;
        String code = (String) obj;
        // The incoming value is the code and goes last; the captured string and callback fill the
        // middle arguments.
        return EngagementApi.applyCode(targetClass, str, callback, code);
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            // Although default is written first, Java still matches case 1 before falling back to
            // it, so 0, 2 or any other non-1 value lands here.
            default:
                MedraConnection2.replaceSessionFrom(
                        (MedraConnection2) this.target, (Transport) this.arg1, (Integer) this.arg2, (MedraConnection) obj);
                return;
            case 1:
                String code = (String) this.arg1;
                Consumer onSuccess = (Consumer) this.arg2;
                QueueManager.cancelTicketOnSite((QueueManager) this.target, code, onSuccess, (SessionToken) obj);
                return;
        }
    }
}
