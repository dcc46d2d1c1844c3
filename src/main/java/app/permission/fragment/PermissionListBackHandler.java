/*
 * Sends system back presses on the permission list to the fragment's view model, so the view model
 * decides where navigation goes.
 */
package app.permission.fragment;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListFragment;

public final class PermissionListBackHandler extends OnBackPressedCallback {
  public final PermissionListFragment fragment;

  public PermissionListBackHandler(PermissionListFragment permissionListFragment) {
    // Passing true enables the callback from creation, so it intercepts back presses as soon as it
    // is registered.
    super(true);
    this.fragment = permissionListFragment;
  }

  @Override
  public void handleOnBackPressed() {
    this.fragment.getViewModel().onBackPressed();
  }
}
