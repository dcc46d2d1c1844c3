/*
 * Relays device state changes from AnomalyListener onto the event bus. registerBus creates one
 * StateObserver per kind of state and subscribes each to its AnomalyListener stream. Each change
 * that arrives is then toasted, logged and posted through BusProvider. unregisterBus disposes the
 * six subscriptions and depends on registerBus having run first, because the observers stay null
 * until then.
 */
package com.talvario.sdk;

import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Device;

import io.reactivex.Observer;
public class DeviceStateManager extends AbstractManager {

    private StateObserver<Device.NetworkState> networkStateObserver;
    private StateObserver<Device.GPSProviderChange> gpsProviderObserver;
    private StateObserver<Device.NetlocProviderChange> netlocProviderObserver;
    private StateObserver<Device.WiFiState> wifiStateObserver;
    private StateObserver<Device.BluetoothState> bluetoothStateObserver;
    private StateObserver<Device.LocationPermissionState> locationPermissionObserver;

    /**
     * The observers exist only between registerBus and unregisterBus.
     */
    public DeviceStateManager(Model model) {
        super(model);
        networkStateObserver = null;
        gpsProviderObserver = null;
        netlocProviderObserver = null;
        wifiStateObserver = null;
        bluetoothStateObserver = null;
        locationPermissionObserver = null;
    }

    /**
     * Bus registration happens first, then each stream subscription; an observer's disposable is
     * set when its stream calls onSubscribe.
     */
    @Override
    public void registerBus() {
        super.registerBus();
        networkStateObserver = new StateObserver<>();
        gpsProviderObserver = new StateObserver<>();
        netlocProviderObserver = new StateObserver<>();
        wifiStateObserver = new StateObserver<>();
        bluetoothStateObserver = new StateObserver<>();
        locationPermissionObserver = new StateObserver<>();

        AnomalyListener.get(appContext).subscribeToNetworkState(networkStateObserver);
        AnomalyListener.get(appContext).subscribeToGPSProviderChanges(gpsProviderObserver);
        AnomalyListener.get(appContext).subscribeToNetlocProviderChanges(netlocProviderObserver);
        AnomalyListener.get(appContext).subscribeToWiFiState(wifiStateObserver);
        AnomalyListener.get(appContext).subscribeToBluetoothState(bluetoothStateObserver);
        AnomalyListener.get(appContext).subscribeToGPSPermissionState(locationPermissionObserver);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        networkStateObserver.dispose();
        gpsProviderObserver.dispose();
        netlocProviderObserver.dispose();
        wifiStateObserver.dispose();
        bluetoothStateObserver.dispose();
        locationPermissionObserver.dispose();
    }

    /**
     * Generic over the change type so one class serves all six streams; it keeps the Disposable
     * from onSubscribe so the manager can cancel the subscription later.
     */
    public class StateObserver<T extends Device.DeviceStateChange>
            implements Observer<T> {

        private io.reactivex.disposables.Disposable disposable = null;

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(T networkState) {
            // Each change is shown as a long toast and logged with its type, then posted so bus
            // subscribers receive the same object.
            model.toast("DeviceStateManager", networkState.toString(), Toast.LENGTH_LONG);
            CLog.i("DeviceStateManager", "Received " + networkState.getDeviceStateType() + " change: " + networkState.toString());
            BusProvider.getInstance().post(networkState);
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; per the Rx contract the stream delivers nothing further
            // after onError.
            CLog.e("DeviceStateManager", "device state observer", e);
        }

        @Override
        public void onComplete() {
        }

        /**
         * Requires onSubscribe to have run; a subscription that is already disposed is left alone.
         */
        public void dispose() {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

}
