/*
 * Describes one Bluetooth device seen under a given profile: its major class as an enum, its raw
 * device class, whether it is paired, a hashed address, its name and the profile. getTuple is the
 * only way to build one. It reads the platform BluetoothDevice and maps the major-class and
 * profile integers onto the local enums. It checks pairing against a caller-supplied address set,
 * and it always hashes the address but hashes the name only when a preference says so. equals and
 * hashCode compare all six fields, so two tuples match on the hashed address, never the raw one.
 */
package com.talvario.sdk.tuple;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.Locale;
import java.util.Set;

public final class BluetoothDeviceTuple extends Tuple {

    private static final String TAG = "BluetoothDeviceTuple";
    public final DeviceClass majorDeviceClass;
    /**
     * Holds the full device class from BluetoothClass.getDeviceClass, major and minor bits
     * together, kept alongside the coarser majorDeviceClass enum.
     */
    public final int btDeviceClass;
    public final boolean paired;
    public final String mac;
    public final String name; // nullable
    public final BtProfile profile;

    public enum DeviceClass {
        AUDIO_VIDEO,
        COMPUTER,
        HEALTH,
        IMAGING,
        MISC,
        NETWORKING,
        PERIPHERAL,
        PHONE,
        TOY,
        UNCATEGORIZED,
        WEARABLE,
        UNKNOWN
    }

    public enum BtProfile {
        HEADSET,
        A2DP,
        HEALTH,
        GATT_SERVER,
        GATT,
        UNKNOWN
    }

    /**
     * Private, so every instance comes from getTuple with its address already hashed.
     */
    private BluetoothDeviceTuple(final DeviceClass majorDeviceClass,
                                 final int btDeviceClass,
                                 final boolean paired,
                                 final String mac,
                                 final String name,
                                 final BtProfile btProfile) {
        this.majorDeviceClass = majorDeviceClass;
        this.btDeviceClass = btDeviceClass;
        this.paired = paired;
        this.mac = mac;
        this.name = name;
        this.profile = btProfile;
    }

    /**
     * bluetoothDevice, its BluetoothClass and pairedMacAddressSet are dereferenced without null
     * checks, so all three must be non-null. profile is expected to be one of the BluetoothProfile
     * constants; anything else still yields a tuple with profile UNKNOWN.
     */
    public static BluetoothDeviceTuple getTuple(final BluetoothDevice bluetoothDevice, final int profile, final Set<String> pairedMacAddressSet) {

        // The cases are the BluetoothClass.Device.Major values, multiples of 0x0100 plus 0x1F00
        // for uncategorized. Any value outside this list falls to UNKNOWN instead of failing.
        final int majorDeviceClass = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
        final int bluetoothDeviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
        final DeviceClass deviceClass;
        switch (majorDeviceClass) {
            case 0x0000:
                deviceClass = DeviceClass.MISC;
                break;
            case 0x0100:
                deviceClass = DeviceClass.COMPUTER;
                break;
            case 0x0200:
                deviceClass = DeviceClass.PHONE;
                break;
            case 0x0300:
                deviceClass = DeviceClass.NETWORKING;
                break;
            case 0x0400:
                deviceClass = DeviceClass.AUDIO_VIDEO;
                break;
            case 0x0500:
                deviceClass = DeviceClass.PERIPHERAL;
                break;
            case 0x0600:
                deviceClass = DeviceClass.IMAGING;
                break;
            case 0x0700:
                deviceClass = DeviceClass.WEARABLE;
                break;
            case 0x0800:
                deviceClass = DeviceClass.TOY;
                break;
            case 0x0900:
                deviceClass = DeviceClass.HEALTH;
                break;
            case 0x1F00:
                deviceClass = DeviceClass.UNCATEGORIZED;
                break;
            default:
                deviceClass = DeviceClass.UNKNOWN;
                break;
        }

        // Starts as UNKNOWN, so unmatched profiles keep that value after the warning below.
        BtProfile btDeviceProfile = BtProfile.UNKNOWN;
        switch (profile) {
            case BluetoothProfile.HEADSET:
                btDeviceProfile = BtProfile.HEADSET; // Handsfree headset device
                break;
            case BluetoothProfile.A2DP:
                btDeviceProfile = BtProfile.A2DP;
                break;
            case BluetoothProfile.GATT_SERVER:
                btDeviceProfile = BtProfile.GATT_SERVER;
                break;
            case BluetoothProfile.HEALTH:
                btDeviceProfile = BtProfile.HEALTH;
                break;
            case BluetoothProfile.GATT:
                btDeviceProfile = BtProfile.GATT;
                break;
            // SAP shares the default branch on purpose: it is logged as unexpected and left
            // UNKNOWN.
            case BluetoothProfile.SAP:
            default:
                CLog.w(TAG, "Unexpected Bluetooth Profile " + profile);
        }

        // Lower-casing with a fixed locale keeps the result independent of the device's default
        // locale. The paired lookup below only matches if the set also holds lower-case addresses.
        final String mac = bluetoothDevice.getAddress().toLowerCase(Locale.US);

        // Pairing is checked against the raw address, before it is hashed for storage.
        final boolean paired = pairedMacAddressSet.contains(mac);

        // A null name skips hashing entirely and stays null in the tuple.
        String name = bluetoothDevice.getName();
        if (name != null) {
            // The flag is read on every call, falling back to AppConfiguration's default when no
            // value is stored.
            boolean hash_bluetooth_name = Sp.get().getBoolean("hash_bluetooth_device_name",
                    AppConfiguration.PREF_HASH_BLUETOOTH_DEVICE_NAME_DEFAULT);
            if (hash_bluetooth_name) {
                // The name is replaced by its StringUtils hash, shortened with a length argument
                // of 16.
                name = StringUtils.getShortenedString(StringUtils.hash(name), 16);
            }
        }

        // The stored mac is always the shortened hash of the lower-cased address, never the
        // address itself.
        return new BluetoothDeviceTuple(deviceClass, bluetoothDeviceClass, paired, StringUtils.getShortenedString(StringUtils.hash(mac), 16), name, btDeviceProfile);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because the class is final, the getClass comparison behaves the same as instanceof
        // would.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BluetoothDeviceTuple that = (BluetoothDeviceTuple) obj;

        if (btDeviceClass != that.btDeviceClass) {
            return false;
        }

        if (paired != that.paired) {
            return false;
        }
        if (majorDeviceClass != that.majorDeviceClass) {
            return false;
        }
        if (mac != null ? !mac.equals(that.mac) : that.mac != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return profile == that.profile;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields equals compares, with null-safe terms, so equal tuples always
        // share a hash.
        int result = majorDeviceClass != null ? majorDeviceClass.hashCode() : 0;
        result = 31 * result + btDeviceClass;
        result = 31 * result + (paired ? 1 : 0);
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BluetoothDeviceTuple{");
        sb.append("majorDeviceClass=").append(majorDeviceClass);
        sb.append(", btDeviceClass=").append(btDeviceClass);
        sb.append(", paired=").append(paired);
        // mac and name are wrapped in single quotes, so a null name prints as 'null'.
        sb.append(", mac=").append('\'').append(mac).append('\'');
        sb.append(", name=").append('\'').append(name).append('\'');
        sb.append(", profile=").append(profile);
        sb.append('}');
        return sb.toString();
    }
}
