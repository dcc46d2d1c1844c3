/*
 * Click handler for the location-use row. It records the click with the granted flag and opens
 * LOCATION_USE_GRANTED or LOCATION_USE, depending on that flag.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LocationUseAction extends Lambda<Object> implements Function0<Object> {
  public final boolean granted;
  public final PermissionListViewModel owner;

  public LocationUseAction(boolean z, PermissionListViewModel permissionListViewModel, int i) {
    super(0);
    this.granted = z;
    this.owner = permissionListViewModel;
  }

  @Override
  public Object invoke() {
    PermissionDetail obj;
    // The flag is fixed when the action is built, so a grant made later needs a new action
    // instance.
    if (this.granted) {
      obj = PermissionDetail.LOCATION_USE_GRANTED;
    } else {
      obj = PermissionDetail.LOCATION_USE;
    }
    // Tracking runs before the detail is shown.
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_location_use_title, this.granted);
    PermissionListViewModel.access$showPermissionDetail(this.owner, obj);
    return Unit.INSTANCE;
  }
}
