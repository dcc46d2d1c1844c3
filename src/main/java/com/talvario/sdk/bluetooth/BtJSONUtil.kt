/*
 * Builds the outgoing JSON request strings and parses the incoming JSON messages for a Bluetooth
 * link, where the link is identified by a peripheral MAC, a central MAC and a port for each side.
 * Most builders start from createBaseJson, which adds the addresses and both ports. They then add
 * a BtMessageType value and, where needed, a handle or hex data. The parsers read single fields
 * and combine them into GATT services and characteristics, scan results, or a map from
 * characteristic UUID to handle. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.talvario.sdk.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class BtJSONUtil {
    companion object {
        @JvmStatic
        fun getDisconnectJsonString(
            pmac: String, cmac: String, pport: Int, cport: Int
        ): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            json.addProperty("type", BtMessageType.DISCONNECT.value)
            return json.toString()
        }

        @JvmStatic
        fun getDiscoverServicesRequestJsonString(
            pmac: String, cmac: String, pport: Int, cport: Int
        ): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            json.addProperty("type", BtMessageType.DISCOVER.value)
            return json.toString()
        }

        @JvmStatic
        fun getIndicateDoneJsonString(
            pmac: String, cmac: String, pport: Int, cport: Int, handle: Int
        ): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            json.addProperty("handle", handle)
            json.addProperty("type", BtMessageType.INDICATE_DONE.value)
            return json.toString()
        }

        @JvmStatic
        fun getKeepAliveJsonString(pmac: String, cmac: String, pport: Int, cport: Int): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            json.addProperty("type", BtMessageType.KEEPALIVE.value)
            return json.toString()
        }

        @JvmStatic
        fun getConnectRequestJsonString(pmac: String, cmac: String, cport: Int): String {
            // Unlike the other builders, this one does not call createBaseJson and writes no
            // pport, only the central MAC, the peripheral MAC and cport.
            val json = JsonObject()
            json.addProperty("type", BtMessageType.CONNECT.value)
            json.addProperty("central", cmac)
            json.addProperty("peripheral", pmac)
            json.addProperty("cport", cport)
            return json.toString()
        }

        @JvmStatic
        fun getWriteRequestJson(
            pmac: String,
            cmac: String,
            pport: Int,
            cport: Int,
            handle: Int,
            isWrite: Boolean,
            data: ByteArray
        ): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            // isWrite only picks the message type, WRITE or COMMAND; the handle and data fields
            // are written the same way in both cases.
            if (isWrite) {
                json.addProperty("type", BtMessageType.WRITE.value)
            } else {
                json.addProperty("type", BtMessageType.COMMAND.value)
            }
            json.addProperty("handle", handle)
            // The payload goes out as a hex string from StringUtil.getHex, and getDataFromJson
            // turns such a string back into bytes with StringUtil.hexToBytes.
            json.addProperty("data", StringUtil.getHex(data, null))
            return json.toString()
        }

        @JvmStatic
        fun getReadRequestJson(
            pmac: String, cmac: String, pport: Int, cport: Int, handle: Int
        ): String {
            val json = createBaseJson(pmac, cmac, pport, cport)
            json.addProperty("type", BtMessageType.READ.value)
            json.addProperty("handle", handle)
            return json.toString()
        }

        @JvmStatic
        fun getMacFromJson(jsonObject: JsonObject): String {
            // None of these single-field readers has a default: if the key is absent, Gson's get
            // returns null and the accessor call throws, and a value of the wrong JSON kind also
            // throws.
            return jsonObject.get("mac").asString
        }

        @JvmStatic
        fun getTypeFromJson(jsonObject: JsonObject): BtMessageType {
            // The wire value is a string; BtMessageType.getTypeFromString decides which enum
            // constant it maps to.
            val logicalType = jsonObject.get("type").asString
            return BtMessageType.getTypeFromString(logicalType)
        }

        @JvmStatic
        fun getRssiFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("rssi").asInt
        }

        @JvmStatic
        fun getDataFromJson(jsonObject: JsonObject): ByteArray {
            val dataHex = jsonObject.get("data").asString
            // The !! throws if hexToBytes returns null, so bad hex data fails here instead of
            // giving an empty array.
            return StringUtil.hexToBytes(dataHex)!!
        }

        @JvmStatic
        fun getHandleFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("handle").asInt
        }

        @JvmStatic
        fun getPPortFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("pport").asInt
        }

        @JvmStatic
        fun getStatusFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("status").asInt
        }

        @JvmStatic
        fun getCharFromJson(jsonObject: JsonObject): BluetoothGattCharacteristic {
            val characteristic_uuid = jsonObject.get("characteristic_uuid").asString
            val properties = jsonObject.get("properties").asJsonArray
            // Property and permission bits are ORed together over every listed property, so
            // duplicates are harmless and the list order does not matter.
            var propertyInt = 0
            var permissionInt = 0
            for (i in 0 until properties.size()) {
                // Names are lowercased before matching, so "Read" and "READ" both match "read".
                when (properties.get(i).asString.lowercase(Locale.getDefault())) {
                    "read" -> {
                        propertyInt = propertyInt or BluetoothGattCharacteristic.PROPERTY_READ
                        permissionInt = permissionInt or BluetoothGattCharacteristic.PERMISSION_READ
                    }
                    "write" -> {
                        propertyInt = propertyInt or BluetoothGattCharacteristic.PROPERTY_WRITE
                        permissionInt = permissionInt or BluetoothGattCharacteristic.PERMISSION_WRITE
                    }
                    "writewithoutresponse" -> {
                        propertyInt =
                            propertyInt or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        permissionInt = permissionInt or BluetoothGattCharacteristic.PERMISSION_WRITE
                    }
                    "notify" -> {
                        // notify and indicate add a property bit but no permission bit.
                        propertyInt = propertyInt or BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    }
                    "indicate" -> {
                        propertyInt = propertyInt or BluetoothGattCharacteristic.PROPERTY_INDICATE
                    }
                    else -> {
                        // unknown properties are ignored
                    }
                }
            }
            // Example: ["read", "writeWithoutResponse"] gives PROPERTY_READ or
            // PROPERTY_WRITE_NO_RESPONSE, with PERMISSION_READ or PERMISSION_WRITE.
            // UUID.fromString throws IllegalArgumentException if the UUID text is malformed.
            val characteristic = BluetoothGattCharacteristic(
                UUID.fromString(characteristic_uuid), propertyInt, permissionInt
            )
            // If the write-without-response bit is set, the write type is no-response even when
            // "write" is also listed; otherwise it stays default.
            if (propertyInt and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            } else {
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }
            return characteristic
        }

        @JvmStatic
        fun getServiceFromJson(jsonObject: JsonObject): BluetoothGattService {
            val service_uuid = jsonObject.get("service_uuid").asString
            // Every parsed service is created as primary, because the JSON carries no service
            // type.
            val service2 = BluetoothGattService(
                UUID.fromString(service_uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY
            )
            val characteristics = jsonObject.get("characteristics").asJsonArray
            for (i in 0 until characteristics.size()) {
                // Characteristics are added in the order they appear in the JSON array, and each
                // one is built by getCharFromJson.
                service2.addCharacteristic(getCharFromJson(characteristics.get(i).asJsonObject))
            }
            return service2
        }

        @JvmStatic
        fun getServicesListFromJson(jsonObject: JsonObject): List<BluetoothGattService> {
            val services = jsonObject.get("services").asJsonArray
            val retval = ArrayList<BluetoothGattService>()
            for (i in 0 until services.size()) {
                // The order of the returned list follows the "services" array.
                retval.add(getServiceFromJson(services.get(i).asJsonObject))
            }
            return retval
        }

        @JvmStatic
        fun getBluetoothDeviceFromJson(jsonObject: JsonObject): CmtBluetoothDevice {
            val mac = getMacFromJson(jsonObject)
            // Only the "mac" field is used to build the device.
            return CmtBluetoothDeviceMock(mac)
        }

        @JvmStatic
        fun getScanResultFromJson(jsonObject: JsonObject): CmtScanResult {
            // The scan record, device and rssi all come from the same flat object: the record from
            // the hex "data" field, the device from "mac" and the signal strength from "rssi".
            val record = getScanRecordFromJson(jsonObject)
            val device = getBluetoothDeviceFromJson(jsonObject)
            val rssi = getRssiFromJson(jsonObject)
            return CmtScanResultMock(record, rssi, device)
        }

        @JvmStatic
        fun getScanRecordFromJson(jsonObject: JsonObject): CmtScanRecord {
            return CmtScanRecordMock(getDataFromJson(jsonObject))
        }

        @JvmStatic
        fun getHandleMapFromJson(jsonObject: JsonObject): Map<String, Int> {
            val retval = HashMap<String, Int>()
            // getAsJsonArray returns null when the key is missing, so the size() call below would
            // throw.
            val services = jsonObject.getAsJsonArray("services")
            for (i in 0 until services.size()) {
                val characteristics = services.get(i).asJsonObject.getAsJsonArray("characteristics")
                for (j in 0 until characteristics.size()) {
                    val c = characteristics.get(j).asJsonObject
                    // Parsing and reprinting the UUID gives the canonical lowercase form, so
                    // "0000180D-…" and "0000180d-…" map to the same key. If the same UUID appears
                    // more than once, in any service, the last handle read wins.
                    val uuid = UUID.fromString(c.get("characteristic_uuid").asString).toString()
                    val handle = c.get("handle").asInt
                    retval[uuid] = handle
                }
            }
            return retval
        }

        /**
         * Keys are written in the order central, peripheral, cport, pport, and callers then add
         * type and other fields after them; Gson keeps insertion order when serializing. Note that
         * the parameters come as pmac before cmac, the reverse of the order in which they are
         * written.
         */
        private fun createBaseJson(
            pmac: String, cmac: String, pport: Int, cport: Int
        ): JsonObject {
            val json = JsonObject()
            json.addProperty("central", cmac)
            json.addProperty("peripheral", pmac)
            json.addProperty("cport", cport)
            json.addProperty("pport", pport)
            return json
        }
    }
}
