/*
 * Declares the callbacks through which tag connection events are reported: discovery, loss,
 * connection, disconnection, status, impact and panic payloads, raw packets, and a clear event.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagStatus;

/**
 * Callbacks for tag connection events.
 */
interface TagEventListener {

    void onCleared();

    void onDisconnected();

    void onImpact(TagImpactData impact);

    void onPanic(TagPanicNotification panic);

    void onRawData(byte[] packet);

    void onTagConnected(String tagAddress);

    void onTagFound(String tagAddress);

    void onTagLost(String tagAddress);

    void onTagStatus(String tagAddress, TagStatus status);
}
