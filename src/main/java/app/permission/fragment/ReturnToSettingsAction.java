package app.permission.fragment;

import runtime.Unit;

import lambda.Lambda;

import functions.ActionCallback;

/**
 * Leaves the list through the same back handling as the system back button.
 */
public final class ReturnToSettingsAction extends Lambda implements ActionCallback {
  public final PermissionListViewModel owner;

  public ReturnToSettingsAction(PermissionListViewModel permissionListViewModel) {
    super(0);
    this.owner = permissionListViewModel;
  }

  @Override
  public Object invoke() {
    this.owner.onBackPressed();
    return Unit.INSTANCE;
  }
}
