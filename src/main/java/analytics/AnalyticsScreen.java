package analytics;

/**
 * Screens reported to analytics (Heap load/click events, AppDynamics navigation metrics, Apptentive).
 * Each constant's string is the page name sent; tab screens carry a slash, which
 * becomes a space in metric keys.
 */
public enum AnalyticsScreen implements ScreenName {
  BATTERY_OPTIMIZATION_SCREEN("BatteryOptimization"),
  BILLING_SCREEN("Billing/Tab"),
  CLAIMS_SCREEN("Claims/Tab"),
  DEEP_LINK_ERROR_SCREEN("DeepLinkError"),
  DEEP_LINK_LOAD_SCREEN("DeepLinkLoad"),
  DOCUMENTS_SCREEN("Documents"),
  EMAIL_FORM_SCREEN("EmailForm"),
  EMAIL_ID_CONFIRMATION_SCREEN("EmailIDConfirmation"),
  FORCE_UPGRADE_SCREEN("ForceUpgrade"),
  HOME_MENU_SCREEN("HomeMenu"),
  HOME_SCREEN("Home/Tab"),
  ID_CARD_DETAIL_SCREEN("IDCardDetail"),
  ID_CARD_LIST_SCREEN("IDCardList"),
  INFO_CONTENT_SCREEN("InfoContent"),
  LOCATION_ACCESS_SCREEN("LocationAccess"),
  LOCATION_USE_SCREEN("LocationUse"),
  LOGIN_MENU_SCREEN("LoginMenu"),
  LOGIN_SCREEN("Login"),
  MOTION_SCREEN("Motion"),
  MY_PROFILE_MENU_SCREEN("MyProfileMenu"),
  NEARBY_DEVICES_SCREEN("NearbyDevices"),
  NOTIFICATIONS_SCREEN("Notifications"),
  PAPERLESS_OPTION_MODAL_SCREEN("PaperlessOptionModal"),
  PERMISSION_SCREEN("Permission"),
  POLICY_DETAIL_SCREEN("PolicyDetail"),
  POLICY_LIST_SCREEN("PolicyList"),
  POLICY_SCREEN("Policy/Tab"),
  REGISTRATION_SCREEN("Registration"),
  REMOTE_CONFIG_ERROR_SCREEN("RemoteConfigError"),
  ROADSIDE_ASSISTANCE_SCREEN("RoadsideAssistance"),
  RT_ACHIEVEMENTS_SCREEN("RTAchievements"),
  RT_ACTIVATION_CODE_SCREEN("RTActivationCode"),
  RT_ACTIVATION_INSUREDS_SCREEN("RTActivationInsureds"),
  RT_BADGE_EARNED_SCREEN("RTBadgeEarned"),
  RT_CONFIRMED_TRIPS_SCREEN("RTConfirmedTrips"),
  RT_DASHBOARD_SCREEN("RTDashboard"),
  RT_EDIT_TRIP_MODAL_SCREEN("RTEditTripModal"),
  RT_EMAIL_ADDRESS_SCREEN("RTEmailAddress"),
  RT_FAQ_SCREEN("RTFaq"),
  RT_INCOMPATIBLE_DEVICE_ROADBLOCK_SCREEN("RTIncompatibleDeviceRoadblock"),
  RT_INCOMPATIBLE_DEVICE_SCREEN("RTIncompatibleDevice"),
  RT_INVITE_DRIVERS_POPUP_MODAL("RTInviteDriversPopupModal"),
  RT_INVITE_DRIVERS_ROADBLOCK_SCREEN("RTInviteDriversRoadblock"),
  RT_INVITE_DRIVERS_SCREEN("RTInviteDrivers"),
  RT_LEADERBOARD_SCREEN("RTLeaderboard"),
  RT_NEED_NEW_CODE_SCREEN("RTNeedNewCode"),
  RT_PERFORMANCE_DETAILS_SCREEN("RTPerformanceDetails"),
  RT_POPUP_SCREEN("RTPopup"),
  RT_SCORING_MODAL_SCREEN("RTScoringModal"),
  RT_SETTINGS_SCREEN("RTSettings"),
  RT_START_TUTORIAL_SCREEN("RTStartTutorial"),
  RT_TERMINATION_SCREEN("RTTermination"),
  RT_TRIPS_SCREEN("RTTrips"),
  RT_TRIP_DETAILS_SCREEN("RTTripDetails"),
  RT_TUTORIAL_ADD_DRIVERS_SCREEN("RTTutorialAddDrivers"),
  RT_TUTORIAL_CONFIRM_TRIPS_SCREEN("RTTutorialConfirmTrips"),
  RT_TUTORIAL_DRIVE_SAFETY_SCREEN("RTTutorialDriveSafety"),
  RT_TUTORIAL_GET_MORE_SCREEN("RTTutorialGetMore"),
  RT_TUTORIAL_GET_STARTED_SCREEN("RTTutorialGetStarted"),
  RT_TUTORIAL_MOTION_DETECTION_SCREEN("RTTutorialMotionDetection"),
  RT_TUTORIAL_SHARE_LOCATION_SCREEN("RTTutorialShareLocation"),
  RT_TUTORIAL_START_SAVING_SCREEN("RTTutorialStartSaving"),
  RT_UNCONFIRMED_TRIPS_SCREEN("RTUnconfirmedTrips"),
  RT_WHERE_TO_FIND_MY_ACTIVATION_CODE_SCREEN("RTWhereToFindMyActivationCode"),
  SUPPORT_SCREEN("Support"),
  UNKNOWN("Unknown"),
  WEB_VIEW_CLAIMS_SCREEN("WebViewClaims"),
  WEB_VIEW_SCREEN("WebView");

  private final String value;

  AnalyticsScreen(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
