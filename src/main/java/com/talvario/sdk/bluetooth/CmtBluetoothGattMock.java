/*
 * Stands in for a Bluetooth GATT client by exchanging JSON messages with a shim over a
 * BtShimSocketConnection instead of a radio. Request methods check mState under mStateLock, build
 * a request string with BtJSONUtil and send it under mConnectionLock. Replies arrive in
 * GattSocketHandler.onJSONReceived, which maps the JSON type to a message code and posts it to
 * GattHandler on a dedicated HandlerThread, where the state advances and the matching
 * CmtBluetoothGattCallback method runs. A connect must complete before discovery, and discovery
 * must fill the service list and handle map before reads, writes or notification registration can
 * find a characteristic. Every received message re-arms a 10-second KEEPALIVE_CHECK that
 * disconnects if it fires.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CmtBluetoothGattMock implements CmtBluetoothGatt {
    private static final String TAG = "CmtBtGattMock";

    private final CmtBluetoothGattCallback mCallback;
    private final CmtBluetoothDevice mDevice;
    /**
     * Guards mState; every transition and every state check in the request methods and in
     * GattHandler takes this lock, so a check and the change that follows it cannot interleave
     * with another thread's.
     */
    private final Object mStateLock = new Object();
    private BtShimSocketConnection mConnection;

    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        CLOSED,
    }
    /**
     * Moves DISCONNECTED to CONNECTING in connect(), to CONNECTED only on a CONNECT_DONE reply,
     * back to DISCONNECTED through disconnect() or a shim DISCONNECT, and to CLOSED from any state
     * in close().
     */
    private ConnectionState mState;
    private final static int ECHO_SHIM_PORT = 20004;
    /**
     * Stays 0 until onConnectDone stores the reply's value; every later request and the keepalive
     * and indicate-done replies embed it.
     */
    private int mPort; // port reported by the shim in connect_done

    /**
     * Guards the mConnection reference, which close() sets to null, so a sender sees either a
     * usable connection or null.
     */
    private final Object mConnectionLock = new Object();
    private final GattSocketHandler mSocketHandler;
    private final GattHandler mHandler;
    /**
     * Replaced as a whole by onDiscoverDone and cleared on disconnect; getService and
     * findCharacteristicByHandle scan it.
     */
    private List<BluetoothGattService> mServices;
    /**
     * Maps a characteristic UUID string to the handle the shim uses; lookups by UUID in the
     * request methods fail until discovery has filled it.
     */
    private Map<String, Integer> mHandleMap;

    private final Object mHandlesLock = new Object();
    /**
     * Holds the handles enabled through setCharacteristicNotification; onNotify and onIndicate
     * drop any notification whose handle is not in this set.
     */
    private final Set<Integer> mRegisteredHandles;

    /**
     * The handler thread and mHandler are created before the socket is opened, because the socket
     * callback posts every received message to mHandler. mState is set to DISCONNECTED first so
     * the connect() call at the end passes its state check and sends the connect request straight
     * away.
     */
    public CmtBluetoothGattMock(Context context, boolean autoConnect, CmtBluetoothGattCallback callback, CmtBluetoothDevice device) {
        mCallback = callback;
        mDevice = device;
        mSocketHandler = new GattSocketHandler();
        mServices = new ArrayList<>();
        mHandleMap = new HashMap<>();
        mRegisteredHandles = new HashSet<>();

        mState = ConnectionState.DISCONNECTED;

        HandlerThread thread = new HandlerThread("CmtBluetoothGattMockHandler");
        thread.start();
        mHandler = new GattHandler(thread.getLooper());
        connectSocket();
        connect();
    }

    /**
     * Overwrites the state with no transition check and no callback, so it can put the object into
     * a state that no reply would lead to.
     */
    public void setState(ConnectionState state) {
        synchronized (mStateLock) {
            mState = state;
        }
    }

    /**
     * Reports GATT_SUCCESS with STATE_DISCONNECTED; disconnect() posts it to the handler thread,
     * while dispatchDisconnected calls it on the caller's thread.
     */
    private void notifyDisconnected() {
        mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Notify the onCharacteristicWrite() callback with a success status
     * @param characteristic
     */
    private void notifyCharacteristicWritten(BluetoothGattCharacteristic characteristic) {
        mCallback.onCharacteristicWrite(this, characteristic, BluetoothGatt.GATT_SUCCESS);
    }

    /**
     * Translates a parsed BtMessageType into the matching GattHandler code; any other type yields
     * -1, which onJSONReceived logs and drops. KEEPALIVE_CHECK has no BtMessageType and is only
     * scheduled locally.
     */
    private int messageTypeToWhat(BtMessageType type) {
        switch (type) {
            case CONNECT_DONE: return CmtBluetoothGattMock.CONNECT_DONE;
            case DISCOVER_DONE: return CmtBluetoothGattMock.DISCOVER_DONE;
            case DISCONNECT: return CmtBluetoothGattMock.DISCONNECT;
            case KEEPALIVE: return CmtBluetoothGattMock.KEEPALIVE;
            case READ_DONE: return CmtBluetoothGattMock.READ_DONE;
            case WRITE_DONE: return CmtBluetoothGattMock.WRITE_DONE;
            case COMMAND_DONE: return CmtBluetoothGattMock.COMMAND_DONE;
            case NOTIFY: return CmtBluetoothGattMock.NOTIFY;
            case INDICATE: return CmtBluetoothGattMock.INDICATE;
            default: break;
        }
        return -1;
    }
    // message types handled by GattHandler
    private static final int CONNECT_DONE = 1001;
    private static final int DISCOVER_DONE = 1002;
    private static final int DISCONNECT = 1003;
    private static final int KEEPALIVE = 1004;
    /**
     * Never comes from the shim; onJSONReceived schedules it 10 seconds ahead each time any
     * message arrives.
     */
    private static final int KEEPALIVE_CHECK = 1005;
    private static final int READ_DONE = 1006;
    private static final int WRITE_DONE = 1007;
    private static final int COMMAND_DONE = 1008;
    private static final int NOTIFY = 1009;
    private static final int INDICATE = 1010;

    @Override
    public boolean connect() {
        // Only DISCONNECTED may move to CONNECTING, and the change is made inside the lock before
        // anything is sent, so a second concurrent call sees CONNECTING and returns false;
        // CONNECTED follows only when GattHandler gets CONNECT_DONE.
        synchronized (mStateLock) {
            if (mState != ConnectionState.DISCONNECTED) {
                Log.w(TAG, "connect: not in state DISCONNECTED, current is: " + mState.name());
                return false;
            }
            Log.i(TAG, "connect: " + mState.name() + "->" + ConnectionState.CONNECTING.name());
            mState = ConnectionState.CONNECTING;
        }
        String req = BtJSONUtil.getConnectRequestJsonString(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                1001);
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(req);
            } else {
                Log.w(TAG, "connect: mConnection is null");
                return false;
            }
        }
        return true;
    }

    private void connectSocket() {
        // Creating and starting the connection inside mConnectionLock keeps senders from using the
        // reference while it is being replaced.
        synchronized (mConnectionLock) {
            mConnection = new BtShimSocketConnection(
                    "10.0.2.2",
                    ECHO_SHIM_PORT,
                    mSocketHandler);

            // start the connected socket
            mConnection.connect();
        }
    }

    @Override
    public void disconnect() {
        // remember to remove the pending keepalive check message
        mHandler.removeMessages(KEEPALIVE_CHECK);
        // Only a CONNECTED client is torn down here; the state goes straight to DISCONNECTED, and
        // DISCONNECTING is never used in this class.
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "disconnect: not in state CONNECTED, current is: " + mState.name());
                return;
            }
            Log.i(TAG, "disconnect: " + mState.name() + "->" + ConnectionState.DISCONNECTED.name());
            mState = ConnectionState.DISCONNECTED;
        }
        // clear internal stuff
        mServices.clear();
        mHandleMap.clear();
        synchronized (mHandlesLock) {
            mRegisteredHandles.clear();
        }
        // The callback is posted to the handler thread so it runs on the same thread as every
        // other callback. When KEEPALIVE_CHECK triggers this method on that thread, the callback
        // runs after the current message finishes.
        mHandler.post(this::notifyDisconnected);
        // send request
        String disconnectJson = BtJSONUtil.getDisconnectJsonString(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mPort,
                1001);
        // mPort still holds the value from the connect reply, because only onConnectDone writes it
        // and nothing here resets it.
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(disconnectJson);
            } else {
                Log.w(TAG, "disconnect: mConnection is null");
            }
        }
    }

    /**
     * Used when the shim itself sends DISCONNECT: nothing is sent back, and the callback is
     * invoked directly because this already runs on the handler thread.
     */
    private void resetState() {
        // clear internal stuff
        mServices.clear();
        mHandleMap.clear();
        synchronized (mHandlesLock) {
            mRegisteredHandles.clear();
        }
        mHandler.removeMessages(KEEPALIVE_CHECK);
        mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Sets CLOSED from any state; connect() then fails because it requires DISCONNECTED, and the
     * other requests fail because they require CONNECTED, so a closed instance cannot be reused.
     */
    @Override
    public void close() {
        synchronized (mStateLock) {
            Log.i(TAG, "close: " + mState.name() + "->" + ConnectionState.CLOSED.name());
            mState = ConnectionState.CLOSED;
        }
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            } else {
                Log.w(TAG, "close: mConnection is null");
            }
        }
    }

    /**
     * Always returns false without sending anything.
     */
    @Override
    public boolean requestConnectionPriority(int connectionPriority) {
        return false;
    }

    /**
     * A true result only means the request was sent; the value arrives later as READ_DONE, which
     * onReadDone stores on the discovered characteristic before calling onCharacteristicRead. The
     * checks run in order: state, handle lookup, then the READ property.
     */
    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic btCharacteristic) {
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "readCharacteristic: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }
        // get handle
        String uuid = btCharacteristic.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "readCharacteristic: no such char in discovered services");
            return false;
        }
        // look for READ property
        if ((btCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            Log.w(TAG, "readCharacteristic: characteristic " + uuid
                    + " doesn't have READ property");
            return false;
        }
        // send request
        String readJson = BtJSONUtil.getReadRequestJson(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mPort,
                1001,
                mHandleMap.get(uuid));
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(readJson);
            } else {
                Log.w(TAG, "readCharacteristic: mConnection is null");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic btCharacteristic) {
        // Unlike readCharacteristic, the property check comes before the handle lookup, so a
        // characteristic that is not writable is rejected even before discovery.
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "writeCharacteristic: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }
        if ((btCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
            && (btCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
            Log.w(TAG, "writeCharacteristic: characteristic " + btCharacteristic.getUuid().toString()
                    + " doesn't have WRITE or WRITE_NO_RESPONSE property");
            return false;
        }
        String uuid = btCharacteristic.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "writeCharacteristic: no such char in discovered services");
            return false;
        }
        int handle = mHandleMap.get(uuid);
        int writeType = btCharacteristic.getWriteType();
        // Only WRITE_TYPE_DEFAULT sends true; WRITE_TYPE_NO_RESPONSE and any other type send
        // false.
        boolean writeStatus = writeType == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        byte[] data = btCharacteristic.getValue();
        String writeJson = BtJSONUtil.getWriteRequestJson(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mPort,
                1001,
                handle,
                writeStatus,
                data);
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(writeJson);
            } else {
                Log.w(TAG, "writeCharacteristic: mConnection is null");
                return false;
            }
        }
        // For WRITE_TYPE_NO_RESPONSE the success callback is produced locally, right after
        // sending, on the handler thread. Example: a characteristic with only
        // PROPERTY_WRITE_NO_RESPONSE and that write type sends writeStatus false and gets
        // onCharacteristicWrite with GATT_SUCCESS. If a WRITE_DONE arrives for it, onWriteDone
        // finds no PROPERTY_WRITE and returns without a callback.
        if (writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
            // manually invoke status returned here
            mHandler.post(() -> notifyCharacteristicWritten(btCharacteristic));
        }
        return true;
    }

    @Override
    public boolean discoverServices() {
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "discoverServices: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }
        String discoverJson = BtJSONUtil.getDiscoverServicesRequestJsonString(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mPort,
                1001);
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(discoverJson);
            } else {
                Log.w(TAG, "discoverServices: mConnection is null");
                return false;
            }
        }
        return true;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return mDevice;
    }

    @Override
    public BluetoothGattService getService(UUID serviceUUID) {
        for (BluetoothGattService svc : mServices) {
            if (serviceUUID.equals(svc.getUuid())) {
                return svc;
            }
        }
        return null;
    }

    @Override
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic ch, boolean enable) {
        // remember notify request
        String uuid = ch.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "setCharacteristicNotification: no such char in discovered services");
            return false;
        }
        if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            Log.w(TAG, "setCharacteristicNotification: characteristic with handle " + mHandleMap.get(uuid)
                    + " doesn't have property INDICATE or NOTIFY");
            return false;
        }
        synchronized (mHandlesLock) {
            if (enable) {
                mRegisteredHandles.add(mHandleMap.get(uuid));
            } else {
                mRegisteredHandles.remove(mHandleMap.get(uuid));
            }
            return true;
        }
    }

    // implement message handler
    public class GattHandler extends Handler {
        public GattHandler(Looper looper) {
            super(looper);
        }
        /**
         * Messages run one at a time on the handler thread. Each case checks the state again
         * because a message may have been queued before a disconnect or close changed it; an early
         * return drops the message without a callback.
         */
        @Override
        public void handleMessage(Message msg) {
            // Every message posted by GattSocketHandler carries the parsed JsonObject in obj.
            // KEEPALIVE_CHECK carries null, which the cast accepts, and that case never reads obj.
            JsonObject obj = (JsonObject)msg.obj;
            switch (msg.what) {
                // The state becomes CONNECTED before onConnectDone runs, so a request made from
                // inside onConnectionStateChange passes its CONNECTED check; mPort is set just
                // before that callback.
                case CONNECT_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTING) {
                            Log.w(TAG, "handleMessage: received connect_done but not in CONNECTING state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                        Log.i(TAG, "handleMessage: " + mState.name() + "->" + ConnectionState.CONNECTED.name());
                        mState = ConnectionState.CONNECTED;
                    }
                    onConnectDone(obj);
                    break;
                case DISCOVER_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received discover_done but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    onDiscoverDone(obj);
                    break;
                // A disconnect started by the shim: the state changes first, then resetState
                // clears the discovered data and reports the disconnect.
                case DISCONNECT:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received disconnect but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                        Log.i(TAG, "handleMessage: " + mState.name() + "->" + ConnectionState.DISCONNECTED.name());
                        mState = ConnectionState.DISCONNECTED;
                    }
                    resetState();
                    break;
                // A keepalive from the shim is answered only while CONNECTED.
                case KEEPALIVE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: sending keepalive but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    sendKeepAlive();
                    break;
                // Reached only when 10 seconds pass with no received message; disconnect() acts
                // only if the state is CONNECTED and otherwise logs and returns.
                case KEEPALIVE_CHECK:
                    Log.w(TAG, "handleMessage: KEEPALIVE_CHECK: we haven't received message for more than 10 seconds");
                    disconnect();
                    break;
                case READ_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received READ_DONE but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    onReadDone(obj);
                    break;
                case WRITE_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received WRITE_DONE but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    onWriteDone(obj);
                    break;
                // Only logged: no state check and no callback.
                case COMMAND_DONE:
                    Log.i(TAG, "handleMessage: received COMMAND_DONE, current state is: " + mState.name()
                            + ", command response status is: "
                            + BtJSONUtil.getStatusFromJson(obj));
                    break;
                case NOTIFY:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received NOTIFY but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    onNotify(obj);
                    break;
                case INDICATE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received INDICATE but not in CONNECTED state,"
                                    + " current state is: " + mState.name());
                            return;
                        }
                    }
                    onIndicate(obj);
                    break;
                default:
                    Log.w(TAG, "handleMessage: received unrecognized message type.");
                    break;
            }
        }
        /**
         * The reply carries the same device address, local address and mPort as every other
         * request.
         */
        private void sendKeepAlive() {
            String keepaliveJson = BtJSONUtil.getKeepAliveJsonString(mDevice.getAddress(),
                    CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                    mPort,
                    1001);
            if (mConnection != null) {
                mConnection.sendMessage(keepaliveJson);
            } else {
                Log.w(TAG, "sendKeepaliveMessage: mConnection is null");
            }
        }
    }

    /**
     * Receives every JSON message parsed by BtShimSocketConnection and moves it onto the handler
     * thread, so all state changes and callbacks happen there.
     */
    public class GattSocketHandler implements BtShimSocketConnection.BtSocketCallback {
        @Override
        public void onJSONReceived(JsonObject obj) {
            // remove previous keepalive check message
            mHandler.removeMessages(KEEPALIVE_CHECK);
            // Removing before re-adding keeps at most one pending check; 10 * 1000 ms gives a
            // 10-second window that every received message restarts, including unsupported types.
            mHandler.sendEmptyMessageDelayed(KEEPALIVE_CHECK, 10 * 1000);

            BtMessageType type = BtJSONUtil.getTypeFromJson(obj);
            Log.i("GattSocketHandler", "receiving message from tag, type: " + type.getValue());
            int what = messageTypeToWhat(type);
            if (what == -1) {
                Log.w("GattSocketHandler", "onJSONReceived: received unsupported message type: " + type.getValue());
            } else {
                // Message.obtain reuses a pooled Message; the parsed JsonObject travels in obj for
                // handleMessage to cast back.
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }
    }

    // implement connect done behavior
    private void onConnectDone(JsonObject obj) {
        // Every later request embeds this port.
        mPort = BtJSONUtil.getPPortFromJson(obj);
        mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    // implement discover done behavior
    private void onDiscoverDone(JsonObject obj) {
        // Both collections are replaced, not merged. The read, write and notify callbacks hand
        // back characteristic objects from this list, not the object a caller passed to
        // readCharacteristic or writeCharacteristic.
        mServices = BtJSONUtil.getServicesListFromJson(obj);
        mHandleMap = BtJSONUtil.getHandleMapFromJson(obj);
        mCallback.onServicesDiscovered(this, BluetoothGatt.GATT_SUCCESS);
    }

    // implement read done behavior
    private void onReadDone(JsonObject obj) {
        // The characteristic is found by the reply's handle, its value is set from the reply's
        // data, and the callback always reports GATT_SUCCESS.
        int handle = BtJSONUtil.getHandleFromJson(obj);
        BluetoothGattCharacteristic ch = findCharacteristicByHandle(handle);
        if (ch == null) {
            Log.w(TAG, "onReadDone: cannot find characteristic by handle");
            return;
        }
        if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            Log.w(TAG, "onReadDone: characteristic " + ch.getUuid().toString()
                    + " doesn't have READ property");
            return;
        }
        byte[] data = BtJSONUtil.getDataFromJson(obj);
        ch.setValue(data);
        this.mCallback.onCharacteristicRead(this, ch, BluetoothGatt.GATT_SUCCESS);
    }

    // implement write done behavior
    private void onWriteDone(JsonObject obj) {
        int handle = BtJSONUtil.getHandleFromJson(obj);
        BluetoothGattCharacteristic ch = findCharacteristicByHandle(handle);
        if (ch == null) {
            Log.w(TAG, "onWriteDone: cannot find characteristic by handle");
            return;
        }
        // Only PROPERTY_WRITE is accepted here; the status passed to the callback is the one
        // parsed from the reply.
        if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            Log.w(TAG, "onWriteDone: characteristic " + ch.getUuid().toString()
                    + " doesn't have WRITE property");
            return;
        }
        int status = BtJSONUtil.getStatusFromJson(obj);
        this.mCallback.onCharacteristicWrite(this, ch, status);
    }

    // implement notify behavior
    private void onNotify(JsonObject obj) {
        // Checks run in order: registration in mRegisteredHandles, then a discovered
        // characteristic with this handle, then the NOTIFY property; any failure drops the
        // notification without a callback.
        int handle = BtJSONUtil.getHandleFromJson(obj);
        synchronized (mHandlesLock) {
            if (!mRegisteredHandles.contains(handle)) {
                Log.w(TAG, "onNotify: cannot find registered handle: " + handle);
                return;
            }
        }
        BluetoothGattCharacteristic ch = findCharacteristicByHandle(handle);
        if (ch == null) {
            Log.e(TAG, "onNotify: cannot find characteristic by given handle");
            return;
        }
        if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            Log.w(TAG, "onNotify: characteristic with handle " + handle
                    + " doesn't have property NOTIFY");
            return;
        }
        byte[] data = BtJSONUtil.getDataFromJson(obj);
        ch.setValue(data);
        this.mCallback.onCharacteristicChanged(this, ch);
    }

    // implement indicate done behavior
    private void onIndicate(JsonObject obj) {
        // Uses the same checks as onNotify but requires PROPERTY_INDICATE; the value is stored
        // before the reply is built.
        int handle = BtJSONUtil.getHandleFromJson(obj);
        synchronized (mHandlesLock) {
            if (!mRegisteredHandles.contains(handle)) {
                Log.w(TAG, "onIndicate: cannot find registered handle: " + handle);
                return;
            }
        }
        BluetoothGattCharacteristic ch = findCharacteristicByHandle(handle);
        if (ch == null) {
            Log.e(TAG, "onIndicate: cannot find characteristic by given handle");
            return;
        }
        if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            Log.w(TAG, "onIndicate: characteristic with handle " + handle
                    + " doesn't have property INDICATE");
            return;
        }
        byte[] data = BtJSONUtil.getDataFromJson(obj);
        ch.setValue(data);
        // first, reply with an indicate-done message
        String msg = BtJSONUtil.getIndicateDoneJsonString(mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mPort,
                1001,
                handle);
        // The indicate-done reply is sent before the app is called; if the connection is already
        // null, the method returns after setting the value but without calling
        // onCharacteristicChanged.
        synchronized (mConnectionLock) {
            if (mConnection != null) {
                mConnection.sendMessage(msg);
            } else {
                Log.w(TAG, "onIndicate: mConnection is null");
                return;
            }
        }

        this.mCallback.onCharacteristicChanged(this, ch);
    }

    // utils functions
    private BluetoothGattCharacteristic findCharacteristicByHandle(int handle) {
        for (BluetoothGattService service : mServices) {
            for (BluetoothGattCharacteristic c: service.getCharacteristics()) {
                String uuid = c.getUuid().toString();
                if (!mHandleMap.containsKey(uuid)) {
                    continue;
                }
                int h = mHandleMap.get(uuid);
                if (h == handle) {
                    return c;
                }
            }
        }
        Log.w(TAG, "getCharacteristicByHandle: could not find characteristic with given handle");
        return null;
    }

    /**
     * Both helpers call the callback on the caller's thread instead of posting to the handler.
     */
    public static void dispatchCharacteristicWritten(CmtBluetoothGattMock gatt, BluetoothGattCharacteristic charateristic) {
        gatt.notifyCharacteristicWritten(charateristic);
    }
    public static void dispatchDisconnected(CmtBluetoothGattMock gatt) {
        gatt.notifyDisconnected();
    }
    /**
     * Exposing the handler and socket callback lets outside code post GattHandler messages or feed
     * JSON through onJSONReceived without the socket.
     */
    public Handler getHandler() { return mHandler; }
    public GattSocketHandler getGattSocketHandler() { return mSocketHandler; }
    /**
     * Unlike the other constructor, this one uses a CmtBluetoothDeviceMock, creates the connection
     * without starting it and sends no connect request, so the state stays DISCONNECTED until
     * connect() is called.
     */
    public CmtBluetoothGattMock(CmtBluetoothGattCallback callback, Context context) {
        mCallback = callback;
        mDevice = new CmtBluetoothDeviceMock("aaaa");
        mSocketHandler = new GattSocketHandler();
        mServices = new ArrayList<>();
        mHandleMap = new HashMap<>();
        mRegisteredHandles = new HashSet<>();

        synchronized (mConnectionLock) {
            mConnection = new BtShimSocketConnection(
                    "10.0.2.2",
                    ECHO_SHIM_PORT,
                    mSocketHandler);
        }

        mState = ConnectionState.DISCONNECTED;

        HandlerThread thread = new HandlerThread("CmtBluetoothGattMockHandler");
        thread.start();
        mHandler = new GattHandler(thread.getLooper());
    }
}
