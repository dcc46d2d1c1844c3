/*
 * Click handler for the location-access row. It records the click with the granted flag, then
 * opens the granted or the not-yet-granted location-access detail.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LocationAccessAction extends Lambda<Object> implements Function0<Object> {
  public final boolean granted;
  public final PermissionListViewModel owner;

  public LocationAccessAction(boolean z, PermissionListViewModel permissionListViewModel, int i) {
    super(0);
    this.granted = z;
    this.owner = permissionListViewModel;
  }

  @Override
  public Object invoke() {
    PermissionDetail obj;
    // granted chooses the confirmation detail; otherwise the detail that leads the user to grant
    // access is shown.
    if (this.granted) {
      obj = PermissionDetail.LOCATION_ACCESS_GRANTED;
    } else {
      obj = PermissionDetail.LOCATION_ACCESS;
    }
    // Tracking runs before navigation and passes granted unchanged.
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_location_access_title, this.granted);
    PermissionListViewModel.access$showPermissionDetail(this.owner, obj);
    return Unit.INSTANCE;
  }
}
