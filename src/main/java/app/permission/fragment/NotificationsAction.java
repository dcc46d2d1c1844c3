/*
 * Click handler for the notifications row. It records the click with the enabled flag, then opens
 * either the activated detail or the detail for turning notifications on.
 */
package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NotificationsAction extends Lambda<Object> implements Function0<Object> {
  public final boolean enabled;
  public final PermissionListViewModel owner;

  /**
   * The int argument is accepted but not stored.
   */
  public NotificationsAction(PermissionListViewModel permissionListViewModel, int i, boolean z) {
    super(0);
    this.owner = permissionListViewModel;
    this.enabled = z;
  }

  @Override
  public Object invoke() {
    PermissionListViewModel.access$trackPermissionClick(this.owner, R.string.rt_notifications_title, this.enabled);
    // enabled=true maps to NOTIFICATIONS_ACTIVATED_; false maps to NOTIFICATION.
    PermissionDetail detail = this.enabled ? PermissionDetail.NOTIFICATIONS_ACTIVATED_ : PermissionDetail.NOTIFICATION;
    PermissionListViewModel.access$showPermissionDetail(this.owner, detail);
    return Unit.INSTANCE;
  }
}
