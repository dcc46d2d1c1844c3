/*
 * Contract for checking permission grants, location and background state, and for the
 * location-tutorial text. createPermissionRequester returns a function that takes permissions and
 * a request code and starts the request.
 */
package app.permission.checks;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public interface PermissionChecker {
  Function2<String[], Integer, Unit> createPermissionRequester(Fragment fragment);

  List<String> filterMissingPermissions(List<String> list);

  CharSequence getDescription();

  CharSequence getLocationDescription();

  String getTitle();

  boolean hasBluetoothPermissions();

  boolean isBackgroundAccessAllowed();

  boolean isBackgroundRestricted();

  boolean isBatteryOptimizationIgnored();

  boolean isLocationEnabled();

  boolean isPermissionGranted(String str);

  boolean areAllPermissionsGranted(List<String> list);
}
