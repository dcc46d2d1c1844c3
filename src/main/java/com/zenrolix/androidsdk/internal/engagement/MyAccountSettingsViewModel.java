package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;

import java.util.function.Consumer;

/**
 * Forwards a callback result to the emitter: type 0 emits the file, any other type signals an
 * error.
 */
public final class MyAccountSettingsViewModel implements Consumer {
    // Selects which lambda body this instance runs.
    public final int type;
    public final p_2 emitter;

    public MyAccountSettingsViewModel(p_2 emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                p_2 emitter = this.emitter;
                EngagementFileImpl file = (EngagementFileImpl) obj;
                ((mh.a_2.a_3) emitter).b(file);
                return;
            }
            default: {
                p_2 emitter = this.emitter;
                GliaException error = (GliaException) obj;
                ((mh.a_2.a_3) emitter).a(error);
                return;
            }
        }
    }
}
