/*
 * Builds the state for a permission checklist screen: loadPermissionItems queries
 * PermissionChecker, sets the title and description text, and assembles CardViewModel cards whose
 * icon and granted flag follow each check. Writing the list into the permissionListItems delegate
 * posts a PopulatePermissionItems command on the shared commands stream, which is how the list
 * reaches the view. Back presses and permission-detail requests also post commands on that stream.
 * The static access$ methods let callers outside the class reach the private detail-navigation and
 * click-tracking methods.
 */
package app.permission.fragment;

import android.os.Build.VERSION;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;
import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.graphql.type.AccountProgramStatus;
import app.main.MainViewModel;
import app.navigation.BrideTiaAction;
import app.navigation.ToRTPermissionDetailsAction;
import app.navigation.ToRegistrationAction;
import app.command.CommandLiveEvent;
import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.payload.AbTestFeature;
import app.payload.AbTestGroup;
import app.permission.checks.PermissionChecker;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.spans.Visibility;
import app.tracking2.PermissionElement;
import permissionlist.PermissionListItem.CardViewModel;
import model.groups.GroupRepository;
import kotlin.collections.EmptyList;
import ui.model.Header;
import ui.model.UpButton;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListViewModel extends SharedStateViewModel {
   /**
    * Single-element array holding the KProperty handed to the delegate's setValue; index 0 refers
    * to permissionListItems.
    */
   public static final kotlin.reflect.KProperty<Object>[] permissionListItemsRef = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(PermissionListViewModel.class, "permissionListItems", "getPermissionListItems()Ljava/util/List;", 0)};
   /**
    * Decides the back-navigation target, the initial back-button visibility, and whether a fully
    * granted BlockingScreen closes itself.
    */
   public final PermissionListDisplayStyle displayStyle;
   public final ResourceProvider resourceClient;
   public final BrideTiaRepository rtTelematicsRepo;
   public final PermissionChecker permissionRepo;
   public final AnalyticsRepository analyticsRepo;
   public final GroupRepository abTestingRepo;
   public final Header header;
   public final androidx.databinding.ObservableField<Visibility> backButtonVisibility;
   public final androidx.databinding.ObservableField<String> title;
   public final androidx.databinding.ObservableField<CharSequence> description;
   /**
    * Holds the current card list; every write must go through setValue with
    * permissionListItemsRef[0] so the change listener fires.
    */
   public final kotlin.properties.ReadWriteProperty permissionListItems;
   /**
    * Permission strings used by the grant checks; only the fine-location and activity-recognition
    * entries produce cards, and any other entry is skipped.
    */
   public final List<String> permissions;
   @Override
   public AnalyticsScreen getScreenStatus() {
      return AnalyticsScreen.PERMISSION_SCREEN;
   }

   /**
    * True only when every entry in permissions is granted and background access is allowed;
    * battery optimization and Bluetooth are not part of it.
    */
   public final boolean hasAllPermissions() {
      return this.permissionRepo.areAllPermissionsGranted(this.permissions) && this.permissionRepo.isBackgroundAccessAllowed();
   }

   @Override
   public void onScreenVisible() {
      // Visible only when the style is not Settings and isOnline() is true; loadPermissionItems
      // overwrites this field from the program status, so the later call wins.
      this.backButtonVisibility.set(this.displayStyle != PermissionListDisplayStyle.Settings && isOnline() ? Visibility.VISIBLE : Visibility.GONE);
   }

   /**
    * Soft-blocking screens always go to the BrideTia flow; logged-out users outside settings go
    * to registration; everything else pops the back stack.
    */
   public final void onBackPressed() {
      // The click is tracked before navigating, whatever the target.
      this.analyticsRepo.trackClickEvent(PermissionElement.BACK_BUTTON, AnalyticsScreen.PERMISSION_SCREEN);
      // For example, style Settings with isOnline() false pops back, while a BlockingScreen with
      // isOnline() false goes to registration.
      this.commands.setValue(
         this.displayStyle == PermissionListDisplayStyle.SoftBlockingScreen
            ? new NavigateWithAction(new BrideTiaAction(false))
            : (
               !isOnline() && this.displayStyle != PermissionListDisplayStyle.Settings
                  ? new NavigateWithAction(new ToRegistrationAction(false))
                  : NavigateBack.INSTANCE
            )
      );
   }

   /**
    * Each call rebuilds the title, description, back-button visibility and the whole card list
    * from fresh checks, then may pop a BlockingScreen.
    */
   public final void loadPermissionItems() {
      if (this.permissionRepo.areAllPermissionsGranted(this.permissions) && this.permissionRepo.isBackgroundAccessAllowed()) {
         this.title.set(this.resourceClient.getString(R.string.rt_permissions_granted_title));
      } else {
         this.title.set(this.resourceClient.getString(R.string.rt_missing_permissions_title));
      }

      // Read once here and reused by both the description choice and the combined flags below.
      boolean isBatteryOpt = this.permissionRepo.isBatteryOptimizationIgnored();
      boolean isBluetoothGranted = this.permissionRepo.hasBluetoothPermissions();
      boolean isAllEnabled = this.hasAllPermissions() && isBatteryOpt;
      // isAllEnabled adds battery optimization to hasAllPermissions, and this flag adds Bluetooth
      // on top of that.
      boolean isAllWithBluetoothEnabled = isAllEnabled && isBluetoothGranted;
      CharSequence descriptionRes;
      // From Android 12 the nearby devices permission also counts towards "all granted".
      if ((VERSION.SDK_INT < 31 || !isAllWithBluetoothEnabled) && (VERSION.SDK_INT >= 31 || !isAllEnabled)) {
         // Reached only when not fully granted; on API 31+ any battery or Bluetooth gap with base
         // permissions granted lands here, so the next branch only matches below API 31.
         if (this.hasAllPermissions() && (!isBatteryOpt || !isBluetoothGranted) && VERSION.SDK_INT >= 31) {
            descriptionRes = this.resourceClient.getHtmlString(R.string.rt_notification_and_nearby_devices_disabled_description);
         } else if (this.hasAllPermissions() && !isBatteryOpt) {
            descriptionRes = this.resourceClient.getHtmlString(R.string.rt_notification_disabled_description);
         } else {
            // Only this fallback uses the plain string; every other description is loaded as HTML.
            descriptionRes = this.resourceClient.getString(R.string.rt_permissions_missed_description);
         }
      } else {
         descriptionRes = this.resourceClient.getHtmlString(R.string.rt_permissions_granted_description);
      }

      this.description.set(descriptionRes);
      // Back button is shown unless the program status is ACTIVE or UNKNOWN__, replacing the value
      // set in onScreenVisible.
      if (this.rtTelematicsRepo.getDeviceInfo() != AccountProgramStatus.ACTIVE
         && this.rtTelematicsRepo.getDeviceInfo() != AccountProgramStatus.UNKNOWN__) {
         this.backButtonVisibility.set(Visibility.VISIBLE);
      } else {
         this.backButtonVisibility.set(Visibility.GONE);
      }

      // Cards are appended in a fixed order: optional battery, location use, per-permission cards
      // in permissions order, nearby devices on API 31+, then notifications.
      List items = new ArrayList();
      CardViewModel batteryOptimizationItem;
      // Battery card appears only on API 28+ and only for test group GROUP_A; not being background
      // restricted counts as granted.
      if (VERSION.SDK_INT >= 28 && this.abTestingRepo.resolveGroup(AbTestFeature.RT_BATTERY_OPTIMIZATION) == AbTestGroup.GROUP_A) {
         boolean isBackgroundRestricted = this.permissionRepo.isBackgroundRestricted();
         batteryOptimizationItem = new CardViewModel(
            !isBackgroundRestricted ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
            R.string.rt_battery_title,
            !isBackgroundRestricted,
            true,
            this.resourceClient.getString(R.string.rt_required_tag),
            new BatteryOptimizationAction(this, R.string.rt_battery_title, isBackgroundRestricted)
         );
      } else {
         batteryOptimizationItem = null;
      }

      if (batteryOptimizationItem != null) {
         items.add(batteryOptimizationItem);
      }

      Object locationItem = null;
      boolean isLocationEnabled = this.permissionRepo.isLocationEnabled();
      // Location-use card is always added and marked required.
      locationItem = new CardViewModel(
         isLocationEnabled ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
         R.string.rt_location_use_title,
         isLocationEnabled,
         true,
         this.resourceClient.getString(R.string.rt_required_tag),
         new LocationUseAction(isLocationEnabled, this, R.string.rt_location_use_title)
      );
      items.add(locationItem);

      for(String permission : this.permissions) {
         boolean isPermissionGranted;
         // Exact string match, so a permission spelled differently produces no card.
         if (kotlin.jvm.internal.Intrinsics.areEqual(permission, "android.permission.ACCESS_FINE_LOCATION")) {
            if (VERSION.SDK_INT >= 29) {
               boolean isBackgroundLocationGranted = this.permissionRepo.isPermissionGranted("android.permission.ACCESS_BACKGROUND_LOCATION");
               boolean isFineLocationGranted = this.permissionRepo.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION");
               // On API 29+ fine location counts as granted only with background location too; for
               // example, fine granted but background denied gives the error icon.
               isPermissionGranted = isBackgroundLocationGranted && isFineLocationGranted;
            } else {
               isPermissionGranted = this.permissionRepo.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION");
            }

            CardViewModel permissionItem = new CardViewModel(
               isPermissionGranted ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
               R.string.rt_location_access_title,
               isPermissionGranted,
               true,
               this.resourceClient.getString(R.string.rt_required_tag),
               new LocationAccessAction(
                  isPermissionGranted,
                  this,
                  R.string.rt_location_access_title
               )
            );
            items.add(permissionItem);
         } else if (kotlin.jvm.internal.Intrinsics.areEqual(permission, "android.permission.ACTIVITY_RECOGNITION")) {
            if (VERSION.SDK_INT >= 29) {
               isPermissionGranted = this.permissionRepo.isPermissionGranted("android.permission.ACTIVITY_RECOGNITION");
            } else {
               // Below API 29 the activity card always shows as not granted.
               isPermissionGranted = false;
            }

            CardViewModel permissionItem = new CardViewModel(
               isPermissionGranted ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
               R.string.rt_physical_activity_title,
               isPermissionGranted,
               true,
               this.resourceClient.getString(R.string.rt_required_tag),
               new PhysicalActivityAction(
                  this,
                  R.string.rt_physical_activity_title,
                  isPermissionGranted
               )
            );
            items.add(permissionItem);
         }
      }

      if (VERSION.SDK_INT >= 31) {
         boolean isNearbyDevicesGranted = this.permissionRepo.hasBluetoothPermissions();
         // Nearby-devices card is marked not required and carries the recommended tag.
         CardViewModel nearbyDevicesItem = new CardViewModel(
            isNearbyDevicesGranted ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
            R.string.rt_nearby_devices_title,
            isNearbyDevicesGranted,
            false,
            this.resourceClient.getString(R.string.rt_recommended_tag),
            new NearbyDevicesAction(this, R.string.rt_nearby_devices_title, isNearbyDevicesGranted)
         );
         items.add(nearbyDevicesItem);
      }

      // The notification card's state comes from isBatteryOptimizationIgnored(), the same value
      // that gates the notification descriptions above.
      boolean isNotificationGranted = this.permissionRepo.isBatteryOptimizationIgnored();
      CardViewModel notificationItem = new CardViewModel(
         isNotificationGranted ? R.drawable.ic_success_alert : R.drawable.ic_error_alert,
         R.string.rt_notifications_title,
         isNotificationGranted,
         false,
         this.resourceClient.getString(R.string.rt_recommended_tag),
         new NotificationsAction(this, R.string.rt_notifications_title, isNotificationGranted)
      );
      items.add(notificationItem);
      // This write runs afterChange, which posts PopulatePermissionItems before the load event is
      // tracked.
      this.permissionListItems.setValue(this, permissionListItemsRef[0], items);
      this.analyticsRepo.trackLoadEvent(AnalyticsScreen.PERMISSION_SCREEN);
      // Unlike hasAllPermissions, this check ignores background access, so a BlockingScreen can
      // close while background access is still off.
      if (this.displayStyle == PermissionListDisplayStyle.BlockingScreen && this.permissionRepo.areAllPermissionsGranted(this.permissions)) {
         this.commands.setValue(NavigateBack.INSTANCE);
      }
   }

   private final void showPermissionDetail(PermissionDetail permissionDetail, CommandLiveEvent<app.command.Command> commands) {
      // Navigation is posted on the stream passed in, not read from the field.
      ToRTPermissionDetailsAction action = new ToRTPermissionDetailsAction(permissionDetail);
      commands.setValue(new NavigateWithAction(action));
   }

   /**
    * Maps a card title to an analytics element: detail variants when showDetails is true, repair
    * variants otherwise.
    */
   private final void trackPermissionClick(int titleRes, boolean showDetails) {
      PermissionElement element = null;
      if (showDetails) {
         switch (titleRes) {
            case R.string.rt_battery_title:
               element = PermissionElement.BATTERY_OPTIMIZATION_PERMISSION_DETAILS;
               break;
            case R.string.rt_location_access_title:
               element = PermissionElement.LOCATION_ACCESS_PERMISSION_DETAILS;
               break;
            case R.string.rt_location_use_title:
               element = PermissionElement.LOCATION_USE_PERMISSION_DETAILS;
               break;
            case R.string.rt_notifications_title:
               element = PermissionElement.NOTIFICATION_PERMISSION_DETAILS;
               break;
            case R.string.rt_physical_activity_title:
               element = PermissionElement.MOTION_PERMISSION_DETAILS;
               break;
            default:
         }
      } else {
         switch (titleRes) {
            case R.string.rt_battery_title:
               element = PermissionElement.REPAIR_BATTERY_OPTIMIZATION_PERMISSION;
               break;
            case R.string.rt_location_access_title:
               element = PermissionElement.REPAIR_LOCATION_ACCESS_PERMISSION;
               break;
            case R.string.rt_location_use_title:
               element = PermissionElement.REPAIR_LOCATION_USE_PERMISSION;
               break;
            case R.string.rt_notifications_title:
               element = PermissionElement.REPAIR_NOTIFICATION_PERMISSION;
               break;
            case R.string.rt_physical_activity_title:
               element = PermissionElement.REPAIR_MOTION_PERMISSION;
               break;
            default:
         }
      }

      // Titles without a case, such as nearby devices, leave element null and nothing is tracked.
      if (element != null) {
         this.analyticsRepo.trackClickEvent(element, AnalyticsScreen.PERMISSION_SCREEN);
      }
   }

   public PermissionListViewModel(
      PermissionListDisplayStyle displayStyle,
      ResourceProvider resourceClient,
      BrideTiaRepository rtTelematicsRepo,
      PermissionChecker permissionRepo,
      AnalyticsRepository analyticsRepo,
      GroupRepository abTestingRepo,
      MainViewModel mainViewModel
   ) {
      super(mainViewModel);
      this.displayStyle = displayStyle;
      this.resourceClient = resourceClient;
      this.rtTelematicsRepo = rtTelematicsRepo;
      this.permissionRepo = permissionRepo;
      this.analyticsRepo = analyticsRepo;
      this.abTestingRepo = abTestingRepo;
      boolean showUpButton;
      // The up button is left out only when isOnline() is true and the style's back visibility is
      // not VISIBLE; when offline it is always shown.
      if (isOnline() && displayStyle.getBackButtonVisibility() != Visibility.VISIBLE) {
         showUpButton = false;
      } else {
         showUpButton = true;
      }

      this.header = new Header(
         R.string.rt_permissions_title,
         !showUpButton ? null : new UpButton((kotlin.jvm.functions.Function0) new ReturnToSettingsAction(this)),
         null,
         null,
         28
      );
      // Placeholder values until loadPermissionItems fills them.
      this.backButtonVisibility = new androidx.databinding.ObservableField(Visibility.GONE);
      this.title = new androidx.databinding.ObservableField("");
      this.description = new androidx.databinding.ObservableField("");
      if (isOnline()) {
         Visibility back = displayStyle.getBackButtonVisibility();
      }

      final EmptyList initialItems = EmptyList.INSTANCE;
      // Every new list is pushed to the view as a command.
      this.permissionListItems = new kotlin.properties.ObservableProperty(initialItems) {
         @Override
         public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
            // Only writes reach this method; ObservableProperty does not call afterChange for the
            // initial EmptyList, so no command is posted at construction.
            commands.setValue(new PopulatePermissionItems((List) newValue));
         }
      };
      // The order of this list sets the order of the per-permission cards.
      this.permissions = this.rtTelematicsRepo.getPendingDriveIds();
   }

   public static final void access$showPermissionDetail(PermissionListViewModel viewModel, PermissionDetail permissionDetail) {
      // Forwards to the private method using the instance's own commands stream.
      viewModel.showPermissionDetail(permissionDetail, viewModel.commands);
   }

   /**
    * Forwards unchanged to the private tracking method.
    */
   public static final void access$trackPermissionClick(PermissionListViewModel viewModel, int titleRes, boolean showDetails) {
      viewModel.trackPermissionClick(titleRes, showDetails);
   }
}
