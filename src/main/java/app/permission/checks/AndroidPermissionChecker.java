/*
 * Answers permission and device-state questions by querying the Android Context: runtime
 * permission grants, whether location is on, background restriction and the battery-optimization
 * exemption. Tutorial titles and descriptions are picked by SDK level and loaded through the
 * resource provider. areAllPermissionsGranted combines filterMissingPermissions, which calls
 * isPermissionGranted for each entry, with isLocationEnabled. createPermissionRequester wraps a
 * fragment in a two-argument function, so callers can request permissions without holding the
 * fragment themselves.
 */
package app.permission.checks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.fragment.app.Fragment;


import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;


import app.resources.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class AndroidPermissionChecker implements PermissionChecker {
  public final Context context;
  public final ResourceProvider resourceClient;

  public AndroidPermissionChecker(Context context, ResourceProvider resourceProvider) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
    this.context = context;
    this.resourceClient = resourceProvider;
  }

  @Override
  public boolean isLocationEnabled() {
    // "location" is the Context.LOCATION_SERVICE name; if the service is null or not a
    // LocationManager, location is reported as off.
    Object systemService = this.context.getSystemService("location");
    LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
    if (locationManager != null) {
      boolean isProviderEnabled;
      // SDK_INT > 27 means API 28 and up, where LocationManager.isLocationEnabled exists; older
      // levels count location as on when either the GPS or the network provider is enabled.
      if (Build.VERSION.SDK_INT > 27) {
        isProviderEnabled = locationManager.isLocationEnabled();
      } else {
        isProviderEnabled = locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
      }
      if (isProviderEnabled) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isBackgroundRestricted() {
    // API 27 and below have no ActivityManager.isBackgroundRestricted, so these levels report not
    // restricted.
    if (Build.VERSION.SDK_INT <= 27) {
      return false;
    }
    Object systemService = this.context.getSystemService("activity");
    if (!(systemService instanceof ActivityManager)) {
      systemService = null;
    }
    ActivityManager activityManager = (ActivityManager) systemService;
    return activityManager == null ? false : activityManager.isBackgroundRestricted();
  }

  @Override
  public boolean hasBluetoothPermissions() {
    // Both scan and connect must be granted; if only one is granted the result is false.
    return isPermissionGranted("android.permission.BLUETOOTH_SCAN") && isPermissionGranted("android.permission.BLUETOOTH_CONNECT");
  }

  @Override
  public boolean isPermissionGranted(String str) {
    Intrinsics.checkNotNullParameter(str, "permission");
    return this.context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean isBackgroundAccessAllowed() {
    // Below API 28 access is always allowed; from 28 on it is allowed exactly when
    // isBackgroundRestricted returns false.
    return Build.VERSION.SDK_INT < 28 || !isBackgroundRestricted();
  }

  @Override
  public String getTitle() {
    // API 30 and above get the step-1 title; API 29 and below get the plain title.
    if (Build.VERSION.SDK_INT > 29) {
      return this.resourceClient.getString(R.string.rt_tutorial_share_location_step_1_title);
    }
    return this.resourceClient.getString(R.string.rt_tutorial_share_location_title);
  }

  @Override
  public CharSequence getDescription() {
    // Only API 30 exactly gets the Android 11 text; API 31 falls through to the generic
    // description.
    if (Build.VERSION.SDK_INT == 30) {
      return this.resourceClient.getHtmlString(R.string.rt_tutorial_share_background_location_description_android_11);
    }
    return this.resourceClient.getHtmlString(R.string.rt_tutorial_share_background_location_description);
  }

  @Override
  public boolean areAllPermissionsGranted(List<String> list) {
    Intrinsics.checkNotNullParameter(list, "permissions");
    // Grants alone are not enough: with every permission granted but location off, the result is
    // false, and an empty list still depends on isLocationEnabled.
    return filterMissingPermissions(list).isEmpty() && isLocationEnabled();
  }

  @Override
  public boolean isBatteryOptimizationIgnored() {
    android.os.PowerManager powerManager = (android.os.PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
    // A missing PowerManager counts as not exempt from battery optimization.
    return powerManager != null && powerManager.isIgnoringBatteryOptimizations(this.context.getPackageName());
  }

  @Override
  public List<String> filterMissingPermissions(List<String> list) {
    Intrinsics.checkNotNullParameter(list, "permissionsList");
    // Keeps the input order and any duplicates; an empty input gives an empty list.
    List arrayList = new ArrayList();
    for (Object next : list) {
      if (!isPermissionGranted((String) next)) {
        arrayList.add(next);
      }
    }
    return arrayList;
  }

  @Override
  public CharSequence getLocationDescription() {
    CharSequence string;
    int i = Build.VERSION.SDK_INT;
    // API 24–28 share one text, 29 has its own, and 30 and up share a third.
    if (i < 29) {
      string = this.resourceClient.getString(R.string.rt_tutorial_share_location_API_24_28);
    } else if (i == 29) {
      string = this.resourceClient.getString(R.string.rt_tutorial_share_location_API_29);
    } else if (i > 29) {
      string = this.resourceClient.getString(R.string.rt_tutorial_share_location_API_30);
    } else {
      LOG.INSTANCE.getTelematics().e(new Throwable("No matching location permission text found for API level " + i));
      string = this.resourceClient.getHtmlString(R.string.rt_tutorial_share_location_description);
    }
    // The text chosen above is passed as a format argument into the HTML description string.
    return this.resourceClient.getHtmlString(R.string.rt_tutorial_share_location_description, string);
  }

  @Override
  public Function2<String[], Integer, Unit> createPermissionRequester(Fragment fragment) {
    // The returned function, when given a String[] and a request code, forwards both to the
    // fragment's requestPermissions.
    return (Function2) new PermissionRequestAction(fragment);
  }

  /** Requests the given permissions through the fragment with the given request code. */
  public static final class PermissionRequestAction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final Fragment fragment;

    public PermissionRequestAction(Fragment fragment) {
      super(2);
      this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
      // Arguments arrive untyped: the first must be a String[] and the second a Number, otherwise
      // the casts throw ClassCastException.
      String[] permissions = (String[]) o;
      int requestCode = ((Number) o1).intValue();
      Intrinsics.checkNotNullParameter(permissions, "p");
      this.fragment.requestPermissions(permissions, requestCode);
      return Unit.INSTANCE;
    }
  }
}
