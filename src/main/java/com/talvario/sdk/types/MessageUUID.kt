/*
 * Holds the identity of one received message: device id, short user id, message id, type and send
 * time. It is built either from a message data map, whose "ump_data" entry holds a JSON string, or
 * from Intent extras. Each private constructor checks every field with require or requireNotNull.
 * The newInstance factories turn that IllegalArgumentException into null, so callers get either a
 * fully filled object or null. An instance can be written back into an Intent under the same keys,
 * or turned into a map for a DeviceEventTuple.
 */
package com.talvario.sdk.types

import android.content.Intent
import com.talvario.sdk.tuple.DeviceEvent
import com.talvario.sdk.tuple.DeviceEventTuple
import com.talvario.sdk.util.GsonHelper
import com.google.gson.JsonObject

class MessageUUID {
    val deviceId: String
    val shortUserId: Long
    val messageId: Int
    val messageType: String
    val sentTimeUTC: Long

    private constructor(messageData: Map<String, String>?, deviceId: String?, shortUserId: Long?) {
        requireNotNull(deviceId)
        this.deviceId = deviceId
        requireNotNull(shortUserId)
        this.shortUserId = shortUserId
        requireNotNull(messageData)
        require(messageData.containsKey(UMP_DATA_KEY))
        val messageDataJSONObj = GsonHelper.getGson().fromJson(messageData[UMP_DATA_KEY], JsonObject::class.java)
        // Each of the three keys must exist in the parsed object. A missing one fails
        // requireNotNull before its value is read.
        requireNotNull(messageDataJSONObj.get(MESSAGE_ID_KEY))
        messageId = messageDataJSONObj.get(MESSAGE_ID_KEY).asInt
        requireNotNull(messageDataJSONObj.get(MESSAGE_TYPE_KEY))
        messageType = messageDataJSONObj.get(MESSAGE_TYPE_KEY).asString
        requireNotNull(messageDataJSONObj.get(SENT_TIME_UTC_KEY))
        sentTimeUTC = messageDataJSONObj.get(SENT_TIME_UTC_KEY).asLong
    }

    private constructor(intent: Intent) {
        requireNotNull(intent.getStringExtra(DEVICE_ID_KEY))
        deviceId = intent.getStringExtra(DEVICE_ID_KEY)!!
        // Int and long extras cannot be null, so hasExtra is the only presence check and the 0
        // default is never used.
        require(intent.hasExtra(MESSAGE_ID_KEY))
        messageId = intent.getIntExtra(MESSAGE_ID_KEY, 0)
        requireNotNull(intent.getStringExtra(MESSAGE_TYPE_KEY))
        messageType = intent.getStringExtra(MESSAGE_TYPE_KEY)!!
        require(intent.hasExtra(SENT_TIME_UTC_KEY))
        sentTimeUTC = intent.getLongExtra(SENT_TIME_UTC_KEY, 0)
        require(intent.hasExtra(SHORT_USER_ID_KEY))
        shortUserId = intent.getLongExtra(SHORT_USER_ID_KEY, 0)
    }

    fun addToIntentExtras(intent: Intent) {
        intent.putMessageUUIDExtra(this)
    }

    fun createDeviceEventTuple(deviceEvent: DeviceEvent): DeviceEventTuple {
        // The tuple receives a new map built from the current field values.
        return DeviceEventTuple(deviceEvent, map)
    }

    /**
     * Each read builds a new HashMap. shortUserId and sentTimeUTC are stored as Long, messageId as
     * Int, and the other two as String.
     */
    val map: Map<String, Any>
        get() {
            val ret = HashMap<String, Any>()
            ret[SHORT_USER_ID_KEY] = shortUserId
            ret[SENT_TIME_UTC_KEY] = sentTimeUTC
            ret[MESSAGE_ID_KEY] = messageId
            ret[MESSAGE_TYPE_KEY] = messageType
            ret[DEVICE_ID_KEY] = deviceId
            return ret
        }

    companion object {
        const val DEVICE_ID_KEY = "device_id"
        const val SHORT_USER_ID_KEY = "short_user_id"
        const val UMP_DATA_KEY = "ump_data"
        const val MESSAGE_ID_KEY = "message_id"
        const val MESSAGE_TYPE_KEY = "message_type"
        const val SENT_TIME_UTC_KEY = "sent_time_utc"

        // All creation goes through this, which decides whether to return a
        // new object or null.
        @JvmStatic
        fun newInstance(messageData: Map<String, String>?, deviceId: String?, shortUserId: Long?): MessageUUID? {
            // Only IllegalArgumentException is caught, which is what require and requireNotNull
            // throw when a check fails.
            return try {
                MessageUUID(messageData, deviceId, shortUserId)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun newInstance(intent: Intent): MessageUUID? {
            return try {
                MessageUUID(intent)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
