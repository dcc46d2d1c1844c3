/*
 * Invokes the view model's back handling, so this action and a system back press take the same
 * path.
 */
package app.permission.fragment;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ReturnToSettingsAction extends Lambda<Object> implements Function0<Object> {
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
