package app.permission.fragment;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import runtime.Unit;

import lambda.Lambda;

import functions.ActionCallback;

/**
 * Tapped on the notifications row: tracks the click and opens the activated or request detail.
 */
public final class NotificationsAction extends Lambda implements ActionCallback {
  public final boolean enabled;
  public final PermissionListViewModel owner;

  /**
   * The int argument is not used; the flag decides which detail screen opens.
   */
  public NotificationsAction(PermissionListViewModel permissionListViewModel, int i, boolean z) {
    super(0);
    this.owner = permissionListViewModel;
    this.enabled = z;
  }

  @Override
  public Object invoke() {
    PermissionListViewModel.trackPermissionClick(this.owner, R.string.rt_notifications_title, this.enabled);
    PermissionDetail detail = this.enabled ? PermissionDetail.NOTIFICATIONS_ACTIVATED_ : PermissionDetail.NOTIFICATION;
    PermissionListViewModel.showPermissionDetail(this.owner, detail);
    return Unit.INSTANCE;
  }
}
