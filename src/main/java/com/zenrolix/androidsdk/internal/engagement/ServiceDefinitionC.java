/*
 * Pairs two captured values whose meaning depends on which interface method runs. f casts them to
 * x5.i_2 and t5.i_2, a to a file name and an input stream to write, accept to an EngagementApi and
 * a file list, and onResult to two consumers for visitor info. No type field exists, so a caller
 * must fill first and second to suit the one method it will invoke.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.widgets.GliaWidgets;
import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.Consumer;

public final class ServiceDefinitionC implements dh.e_2, RequestCallback, gg.d_2, z5.b_2.a_2 {
    public final Object first;
    public final Object second;

    public ServiceDefinitionC(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public Object f() {
        // Reads the c field of the first value and calls h0 on it with the second as a transport
        // context.
        x5.i_2 uploader = (x5.i_2) this.first;
        t5.i_2 transportContext = (t5.i_2) this.second;
        return uploader.c.h0(transportContext);
    }

    /**
     * Declares IOException, so a write failure propagates out of this method.
     */
    @Override
    public final void a(gg.b_2 emitter) throws IOException {
        DownloadsFolderDataSource.writeToFile((String) this.first, (InputStream) this.second, emitter);
    }

    @Override
    public final void accept(Object obj) {
        EngagementApi.handleFile((EngagementApi) this.first, (List) this.second, (EngagementFileImpl) obj);
    }

    @Override
    public final void onResult(Object obj, GliaException gliaException) {
        // Both consumers are passed through with the result and exception, letting
        // GliaWidgets.handleVisitorInfo pick which to call.
        GliaWidgets.handleVisitorInfo((Consumer) this.first, (Consumer) this.second, (VisitorInfo) obj, gliaException);
    }
}
