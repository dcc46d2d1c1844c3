/*
 * Click handler for the battery-optimization row in the permission list. It records the click
 * through the owning view model, then opens the detail screen that matches the current state.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BatteryOptimizationAction extends Lambda<Object> implements Function0<Object> {
  public final boolean enabled;
  public final PermissionListViewModel owner;

  public BatteryOptimizationAction(PermissionListViewModel permissionListViewModel, int i, boolean z) {
    super(0);
    this.owner = permissionListViewModel;
    this.enabled = z;
  }

  @Override
  public Object invoke() {
    // The tracked flag is the negation of enabled, so a click while enabled is recorded as false.
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_battery_title, !this.enabled);
    // An enabled flag opens BATTERY_OPTIMIZATION; otherwise it opens
    // BATTERY_OPTIMIZATION_DISABLED.
    PermissionDetail detail = this.enabled ? PermissionDetail.BATTERY_OPTIMIZATION : PermissionDetail.BATTERY_OPTIMIZATION_DISABLED;
    PermissionListViewModel.access$showPermissionDetail(this.owner, detail);
    return Unit.INSTANCE;
  }
}
