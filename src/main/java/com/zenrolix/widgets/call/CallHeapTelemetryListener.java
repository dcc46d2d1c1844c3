/*
 * One object serves several callback interfaces and casts target to whatever the invoked method
 * needs. apply passes a Boolean to ToggleVisitorVideoUseCase, newEngagementLoaded picks a chat
 * head controller by kind, and onXClicked forwards to CallView. a(Throwable) logs the error as
 * text and as JSON, then starts a new thread to report it. Only newEngagementLoaded reads kind.
 */
package com.zenrolix.widgets.call;

import android.util.Log;

import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.widgets.call.domain.ToggleVisitorVideoUseCase;
import com.zenrolix.widgets.core.engagement.domain.GliaOnEngagementUseCase;
import com.zenrolix.widgets.view.head.controller.ApplicationChatHeadLayoutController;
import com.zenrolix.widgets.view.head.controller.ServiceChatHeadController;
import com.zenrolix.widgets.view.header.AppBarView;

import org.json.JSONObject;

import w9.g_2;

public final class CallHeapTelemetryListener
implements AppBarView.OnXClickedListener,
kg.c_2,
GliaOnEngagementUseCase.Listener,
w9.e_2.a_2 {
    public final int kind;
    public final Object target;

    public CallHeapTelemetryListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final Object apply(Object value) {
        value = (Boolean)value;
        return ToggleVisitorVideoUseCase.applyToggle((ToggleVisitorVideoUseCase)this.target, (Boolean)value);
    }

    @Override
    public final void newEngagementLoaded(OmnicoreEngagement object) {
        // Kind 2 uses the application chat head layout controller; every other kind, including 0
        // and 1, treats target as a ServiceChatHeadController.
        switch (this.kind) {
            case 2: {
                ApplicationChatHeadLayoutController.onNewEngagement((ApplicationChatHeadLayoutController)this.target, object);
                return;
            }
            default: 
        }
        ServiceChatHeadController.onNewEngagement((ServiceChatHeadController)this.target, (OmnicoreEngagement)object);
    }

    public final void a(Throwable error) {
        v9.b_2 config = (v9.b_2)this.target;
        com.heapanalytics.android.internal.c_2 state = com.heapanalytics.android.internal.p_2.a;
        // The whole body sits inside the try, including the JSON building and thread start, so any
        // exception is logged as a warning and not rethrown.
        try {
            // The plain toString form is logged first, so the error is recorded even if the JSON
            // conversion below throws.
            Log.i("Heap", error.toString());
            JSONObject object = com.heapanalytics.android.internal.p_2.b(error);
            Log.i("Heap", object.toString());
            new g_2().newThread(new h5.p_2(config, object, 2)).start();
        }
        catch (Exception exception) {
            Log.w("Heap", "Thrown exception when logging telemetry", exception);
        }
    }

    @Override
    public final void onXClicked() {
        CallView.handleXClicked((CallView)this.target);
    }
}
