/*
 * Click handler for the nearby-devices row. It records the click with the enabled flag, then opens
 * the activated or the request detail for nearby devices.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * The flag is captured when the action is built and does not refresh on its own.
 */
public final class NearbyDevicesAction extends Lambda<Object> implements Function0<Object> {
  public final boolean enabled;
  public final PermissionListViewModel owner;

  public NearbyDevicesAction(PermissionListViewModel permissionListViewModel, int i, boolean z) {
    super(0);
    this.owner = permissionListViewModel;
    this.enabled = z;
  }

  @Override
  public Object invoke() {
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_nearby_devices_title, this.enabled);
    // enabled=true maps to NEARBY_DEVICES_ACTIVATED; false maps to NEARBY_DEVICE.
    PermissionDetail detail = this.enabled ? PermissionDetail.NEARBY_DEVICES_ACTIVATED : PermissionDetail.NEARBY_DEVICE;
    PermissionListViewModel.access$showPermissionDetail(this.owner, detail);
    return Unit.INSTANCE;
  }
}
