/*
 * Click handler for the physical-activity row. It records the click with the enabled flag, then
 * opens the granted or the request detail for physical activity.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PhysicalActivityAction extends Lambda<Object> implements Function0<Object> {
  public final boolean enabled;
  public final PermissionListViewModel owner;

  /**
   * The int argument is accepted but not stored; only the owner and the flag are kept.
   */
  public PhysicalActivityAction(PermissionListViewModel permissionListViewModel, int i, boolean z) {
    super(0);
    this.owner = permissionListViewModel;
    this.enabled = z;
  }

  @Override
  public Object invoke() {
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_physical_activity_title, this.enabled);
    // enabled=true maps to PHYSICAL_ACTIVITY_GRANTED; false maps to PHYSICAL_ACTIVITY.
    PermissionDetail detail = this.enabled ? PermissionDetail.PHYSICAL_ACTIVITY_GRANTED : PermissionDetail.PHYSICAL_ACTIVITY;
    PermissionListViewModel.access$showPermissionDetail(this.owner, detail);
    return Unit.INSTANCE;
  }
}
