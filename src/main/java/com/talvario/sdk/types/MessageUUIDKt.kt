/*
 * Writes all five MessageUUID fields into the Intent under the keys that
 * MessageUUID.newInstance(intent) reads. It returns the same Intent so calls can be chained.
 */
@file:JvmName("MessageUUIDKt")

package com.talvario.sdk.types

import android.content.Intent

fun Intent.putMessageUUIDExtra(messageUUID: MessageUUID): Intent {
    this.putExtra(MessageUUID.DEVICE_ID_KEY, messageUUID.deviceId)
    this.putExtra(MessageUUID.MESSAGE_ID_KEY, messageUUID.messageId)
    this.putExtra(MessageUUID.MESSAGE_TYPE_KEY, messageUUID.messageType)
    this.putExtra(MessageUUID.SENT_TIME_UTC_KEY, messageUUID.sentTimeUTC)
    this.putExtra(MessageUUID.SHORT_USER_ID_KEY, messageUUID.shortUserId)
    return this
}
