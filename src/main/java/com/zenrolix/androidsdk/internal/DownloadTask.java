/*
 * Captures an owner, a file name and two more objects, and each interface method passes them to a
 * different static helper. a(...) treats them as a downloads-folder data source, a String and an
 * InputStream for a file download. b(...) treats them as a call connector, a Context and Twilio
 * ConnectOptions. Construct the task with types that match the method that will be called.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;
import com.twilio.voice.ConnectOptions;

import java.io.IOException;
import java.io.InputStream;

public final class DownloadTask implements ah.r_2, gg.d_2 {
    public final Object owner;
    public final String fileName;
    public final Object context;
    public final Object input;

    public DownloadTask(final Object owner, final String fileName, final Object context, final Object input) {
        this.owner = owner;
        this.fileName = fileName;
        this.context = context;
        this.input = input;
    }

    @Override
    public void a(final gg.b_2 emitter) throws IOException {
        DownloadsFolderDataSource.invokeDownloadFile((DownloadsFolderDataSource)this.owner, this.fileName, (String)this.context, (InputStream)this.input, emitter);
    }

    @Override
    public void b(final ah.p_2 emitter) {
        TwilioCallConnector.invokeConnect((TwilioCallConnector)this.owner, this.fileName, (Context)this.context, (ConnectOptions)this.input, emitter);
    }
}
