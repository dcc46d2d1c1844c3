/*
 * A single Function class that stands for three mappings, chosen by id: 0 passes the value to
 * EngagementRepository.parseResponseBody, 1 to QueueApi.mapResponseError, and any other id reads
 * the engagement file from a FileAttachment.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.internal.rest.QueueApi;
import com.zenrolix.widgets.core.fileupload.model.FileAttachment;

import java.util.function.Function;

import xl.h0_2;

public final class EngagementFileFunction2 implements Function {
    public static final EngagementFileFunction2 INTERFACE = new EngagementFileFunction2(0);
    public static final EngagementFileFunction2 INSTANCE = new EngagementFileFunction2(1);
    public static final EngagementFileFunction2 FILE_ATTACHMENT_MAPPER = new EngagementFileFunction2(2);
    // Selects which of the grouped functions this instance performs
    public final int id;

    public EngagementFileFunction2(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.id;
        // Every id other than 0 and 1 reaches the attachment branch, so those instances need
        // FileAttachment input or the cast fails.
        if (i != 0) {
            if (i != 1) {
                return ((FileAttachment) obj).getEngagementFile();
            }
            return QueueApi.mapResponseError((h0_2) obj);
        }
        return EngagementRepository.parseResponseBody((h0_2) obj);
    }
}
