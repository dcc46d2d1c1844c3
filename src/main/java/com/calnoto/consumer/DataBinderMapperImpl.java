/*
 * Maps layout ids to generated data-binding classes so the data binding library can build a
 * binding object for a view. A static SparseIntArray turns each registered layout id into a dense
 * internal number from 1 to 135. getDataBinder splits that number into blocks of 50: two blocks
 * are handled by inline switches and the third by createBindingByTag. Each case checks the root
 * view's "layout/<name>_0" tag before it constructs the matching class, and a few cases build
 * their class by name through newBinding. getLayoutId maps a tag back to a layout id, and
 * collectDependencies adds the base adapters mapper.
 */
package com.calnoto.consumer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AboutThisAppBinding;
import app.binding.AccountLoginBinding;
import app.binding.AchievementsBinding;
import app.binding.ActionButtonBinding;
import app.binding.ActionButtonBinding3;
import app.binding.ActionCardBinding;
import app.binding.ActivationCardBinding;
import app.binding.ActivationEmailBinding;
import app.binding.ActivationInsuredBindingImpl;
import app.binding.AlertCardBinding;
import app.binding.BillingBinding;
import app.binding.BillingCardBinding;
import app.binding.BillingCardBindingImpl;
import app.binding.ButtonCardBinding;
import app.binding.CardActionBinding;
import app.binding.CardActionsBinding;
import app.binding.CardButtonBinding;
import app.binding.CardButtonBinding3;
import app.binding.CardItemBinding;
import app.binding.CardItemBindingImpl;
import app.binding.CenteredCardBindingImpl;
import app.binding.CheckableTextBinding;
import app.binding.ChevronBinding;
import app.binding.ChevronBinding2;
import app.binding.ChevronCardBinding;
import app.binding.ChevronCardBinding2;
import app.binding.ClaimsScreenBinding;
import app.binding.CollectBadgeBinding;
import app.binding.DashboardBinding;
import app.binding.DashboardHeaderBinding;
import app.binding.DashboardHeaderBinding2;
import app.binding.DashboardTripBinding;
import app.binding.DocumentsBinding;
import app.binding.DocusignCardBinding;
import app.binding.DriverRankingBinding;
import app.binding.DualButtonBinding;
import app.binding.EditTripBinding;
import app.binding.EditTripsButtonBinding;
import app.binding.EmailConfirmationBinding;
import app.binding.EmptyStateBindingImpl;
import app.binding.ErrorScreenBindingImpl;
import app.binding.ErrorScreenBindingImpl2;
import app.binding.EsignCardBindingImpl;
import app.binding.ExpandableItemBinding;
import app.binding.ExpandableRowBinding;
import app.binding.FootnoteItemBinding;
import app.binding.FragmentLaunchBinding;
import app.binding.HeaderActionBinding;
import app.binding.HeaderActionsBinding;
import app.binding.HeaderDividerBinding;
import app.binding.HomeBrideTiaBinding;
import app.binding.HomeBrideTiaBinding2;
import app.binding.IconBindingImpl;
import app.binding.IconTitleSubtitleBinding;
import app.binding.IdCardBindingImpl;
import app.binding.IdCardDetailBinding2;
import app.binding.ImageTextBindingImpl;
import app.binding.IncidentCardBinding;
import app.binding.LogoBadgeBindingImpl;
import app.binding.IndicatorBinding;
import app.binding.InfoContentBinding;
import app.binding.InfoModalBindingImpl;
import app.binding.InsuredsBindingImpl;
import app.binding.BelnoTorBindingImpl;
import app.binding.BelnoTorBindingImpl2;
import app.binding.BelnoTorRowBinding;
import app.binding.ItemBindingImpl;
import app.binding.ItemTextBinding;
import app.binding.ListItemHeaderHomeBinding;
import app.binding.LoadingScreenBinding;
import app.binding.LoginFragmentBinding;
import app.binding.LogoHeaderBinding;
import app.binding.LogoHeaderBinding2;
import app.binding.MainNavigationBinding;
import app.binding.MenuBindingImpl;
import app.binding.MessageFormBinding;
import app.binding.ModalBinding;
import app.binding.NavArrowsBinding;
import app.binding.NotificationItemBinding;
import app.binding.PerformanceStatusBinding;
import app.binding.PermissionDiagnosticsBinding;
import app.binding.PolicyDetailsBinding;
import app.binding.PolicyListBinding;
import app.binding.PolicyOverviewBinding;
import app.binding.ProductCardBinding;
import app.binding.QuickAccessBinding;
import app.binding.RadioGroupBinding;
import app.binding.RateItemBinding;
import app.binding.RecyclerRefreshBindingImpl;
import app.binding.RoadsideAssistanceBinding;
import app.binding.RtActivationBinding;
import app.binding.RtActivationBinding2;
import app.binding.RtDashboardCardBinding;
import app.binding.RtDashboardCardBinding2;
import app.binding.RtDetailBinding;
import app.binding.RtOperatorPerformanceBindingImpl;
import app.binding.RtPerformanceDashboardBinding;
import app.binding.RtTravelOptionsBinding;
import app.binding.RtTripSummaryBinding;
import app.binding.SavingsTipBindingImpl;
import app.binding.ScoreBinding;
import app.binding.ServiceHeaderBinding;
import app.binding.SimpleTextBinding;
import app.binding.SoftBrakingBinding;
import app.binding.SubtitleBinding;
import app.binding.SummaryTextBinding;
import app.binding.SwitchBindingImpl;
import app.binding.TableRowBinding;
import app.binding.TableSectionBinding;
import app.binding.TermsCheckboxBinding;
import app.binding.TextCardBinding;
import app.binding.TextInputFieldBinding;
import app.binding.TextItemBinding2;
import app.binding.TextItemBinding;
import app.binding.TextItemBinding3;
import app.binding.TextLabelBindingImpl;
import app.binding.TitleTextBinding;
import app.binding.TripDetailsBinding;
import app.binding.TripDetailsBinding2;
import app.binding.TripDetailsNoMapBinding;
import app.binding.TripDisclaimerBinding;
import app.binding.TripLocationBinding;
import app.binding.TripsListBinding;
import app.binding.TutorialPagerBindingImpl;
import app.binding.TutorialPopupBinding;
import app.binding.TutorialScreenBinding;
import app.binding.UnconfirmedTripsBinding;
import app.binding.UnconfirmedTripsCardBinding;
import app.binding.UpgradeScreenBindingImpl;

/**
 * Every table and constant here is static, so any number of instances behave alike and the lookup
 * is filled once, when the class loads. Extending DataBinderMapper lets the data binding library
 * consult this mapper beside the one returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder and getLayoutId read 0 as "not one of this module's layouts", so a
   * constant of 0 could not be told apart from an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTBILLING = 2;

  private static final int LAYOUT_FRAGMENTCLAIMS = 3;

  private static final int LAYOUT_FRAGMENTDEEPLINKERROR = 4;

  private static final int LAYOUT_FRAGMENTDEEPLINKLOADING = 5;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 6;

  private static final int LAYOUT_FRAGMENTEMAILID = 7;

  private static final int LAYOUT_FRAGMENTEMAILIDCONFIRMATION = 8;

  private static final int LAYOUT_FRAGMENTFORCEUPGRADE = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTIDCARDCONTAINER = 11;

  private static final int LAYOUT_FRAGMENTIDCARDLIST = 12;

  private static final int LAYOUT_FRAGMENTINFO = 13;

  private static final int LAYOUT_FRAGMENTLAUNCH = 14;

  private static final int LAYOUT_FRAGMENTLOGIN = 15;

  private static final int LAYOUT_FRAGMENTMENU = 16;

  private static final int LAYOUT_FRAGMENTNYIDCARDDETAILS = 17;

  private static final int LAYOUT_FRAGMENTPOLICY = 18;

  private static final int LAYOUT_FRAGMENTPOLICYDETAILS = 19;

  private static final int LAYOUT_FRAGMENTPOLICYLIST = 20;

  private static final int LAYOUT_FRAGMENTPOLICYLISTEMPTYSTATE = 21;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 22;

  private static final int LAYOUT_FRAGMENTREMOTECONFIGERROR = 23;

  private static final int LAYOUT_FRAGMENTREMOTECONFIGLOADING = 24;

  private static final int LAYOUT_FRAGMENTROADSIDE = 25;

  private static final int LAYOUT_FRAGMENTRTACHIEVEMENTS = 26;

  private static final int LAYOUT_FRAGMENTRTACTIVATION = 27;

  private static final int LAYOUT_FRAGMENTRTACTIVATIONEMAIL = 28;

  private static final int LAYOUT_FRAGMENTRTACTIVATIONINSUREDS = 29;

  private static final int LAYOUT_FRAGMENTRTACTIVATIONRECOVER = 30;

  private static final int LAYOUT_FRAGMENTRTCONFIRMEDTRIPS = 31;

  private static final int LAYOUT_FRAGMENTRTDASHBOARD = 32;

  private static final int LAYOUT_FRAGMENTRTEDITTRIP = 33;

  private static final int LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICE = 34;

  private static final int LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICEROADBLOCK = 35;

  private static final int LAYOUT_FRAGMENTRTINVITEDRIVERS = 36;

  private static final int LAYOUT_FRAGMENTRTLEADERBOARD = 37;

  private static final int LAYOUT_FRAGMENTRTLOGINTC = 38;

  private static final int LAYOUT_FRAGMENTRTPERFORMANCE = 39;

  private static final int LAYOUT_FRAGMENTRTPERMISSIONDETAIL = 40;

  private static final int LAYOUT_FRAGMENTRTPERMISSIONLIST = 41;

  private static final int LAYOUT_FRAGMENTRTSCORINGINFOMODAL = 42;

  private static final int LAYOUT_FRAGMENTRTTERMINATION = 43;

  private static final int LAYOUT_FRAGMENTRTTRIPDETAILS = 44;

  private static final int LAYOUT_FRAGMENTRTTRIPDETAILSUNCONFIRMED = 45;

  private static final int LAYOUT_FRAGMENTRTTRIPSHOLDER = 46;

  private static final int LAYOUT_FRAGMENTRTTUTORIALHOLDER = 47;

  private static final int LAYOUT_FRAGMENTRTUNCONFIRMEDTRIPS = 48;

  private static final int LAYOUT_LAYOUTALLBUTTONBADGE = 49;

  /**
   * 50 is the last number in block 0, since (50 - 1) / 50 = 0 with integer division. If a new
   * layout were inserted into this numbering, entries would shift across block boundaries, and
   * each case would then have to sit in the switch for its new block.
   */
  private static final int LAYOUT_LAYOUTBADGEEARNEDMODAL = 50;

  /**
   * 51 opens block 1, since (51 - 1) / 50 = 1. Its case therefore lives in the second inline
   * switch of getDataBinder, not the first.
   */
  private static final int LAYOUT_LAYOUTBADGEINFOMODAL = 51;

  private static final int LAYOUT_LAYOUTCARDBILLINGAMOUNT = 52;

  private static final int LAYOUT_LAYOUTCARDHEADER = 53;

  private static final int LAYOUT_LAYOUTCTABUTTONS = 54;

  private static final int LAYOUT_LAYOUTILLUSTRATIONIMAGEVIEW = 55;

  private static final int LAYOUT_LAYOUTINPUTTEXTWITHCOUNTER = 56;

  private static final int LAYOUT_LAYOUTINVITEDRIVERS = 57;

  private static final int LAYOUT_LAYOUTMODAL = 58;

  private static final int LAYOUT_LAYOUTNATIVEHEADER = 59;

  private static final int LAYOUT_LAYOUTRTDASHBOARDCARDCONTENT = 60;

  private static final int LAYOUT_LAYOUTRTDRIVERRANKINGALERT = 61;

  private static final int LAYOUT_LAYOUTRTDRIVERRANKINGMEDAL = 62;

  private static final int LAYOUT_LAYOUTRTNOMAPAVAILABLE = 63;

  private static final int LAYOUT_LAYOUTRTOPERATORPERFORMANCESUMMARY = 64;

  private static final int LAYOUT_LAYOUTRTPERFORMANCESCORINGINDICATOR = 65;

  private static final int LAYOUT_LAYOUTRTTRIPTRAVELMETHOD = 66;

  private static final int LAYOUT_LAYOUTSCREENALERTMESSAGE = 67;

  private static final int LAYOUT_LAYOUTTRIPDESTINATION = 68;

  private static final int LAYOUT_LAYOUTTUTORIALPOPUPMODAL = 69;

  private static final int LAYOUT_LAYOUTVIEWPAGERPROGRESSINDICATOR = 70;

  private static final int LAYOUT_LISTITEMACHIEVEMENTSBADGE = 71;

  private static final int LAYOUT_LISTITEMAPPVERSIONMENU = 72;

  private static final int LAYOUT_LISTITEMBILLINGICONHOME = 73;

  private static final int LAYOUT_LISTITEMBILLINGNUMBERHOME = 74;

  private static final int LAYOUT_LISTITEMBILLINGNUMBERLINKHOME = 75;

  private static final int LAYOUT_LISTITEMBUTTONINTERNALMENU = 76;

  private static final int LAYOUT_LISTITEMBUTTONMENU = 77;

  private static final int LAYOUT_LISTITEMBUTTONNODIVIDERMENU = 78;

  private static final int LAYOUT_LISTITEMBUTTONREGISTRATION = 79;

  private static final int LAYOUT_LISTITEMCLAIMSCARDHOME = 80;

  private static final int LAYOUT_LISTITEMCOMMONBASIC = 81;

  private static final int LAYOUT_LISTITEMCOMMONBASICSMALL = 82;

  private static final int LAYOUT_LISTITEMCOMMONLINKHOME = 83;

  private static final int LAYOUT_LISTITEMCROSSSELLDISCLAIMERHOME = 84;

  private static final int LAYOUT_LISTITEMCROSSSELLHOME = 85;

  private static final int LAYOUT_LISTITEMDESCRIPTIONMENU = 86;

  private static final int LAYOUT_LISTITEMDOCUSIGNCARDHOME = 87;

  private static final int LAYOUT_LISTITEMESIGNCARDHOME = 88;

  private static final int LAYOUT_LISTITEMEXPANDABLEINFOMODAL = 89;

  private static final int LAYOUT_LISTITEMEXPANDABLEMENU = 90;

  private static final int LAYOUT_LISTITEMFOOTERMENU = 91;

  private static final int LAYOUT_LISTITEMFOOTNOTEINFOMODAL = 92;

  private static final int LAYOUT_LISTITEMHEADERHOME = 93;

  private static final int LAYOUT_LISTITEMHEADERMENU = 94;

  private static final int LAYOUT_LISTITEMIDCARD = 95;

  private static final int LAYOUT_LISTITEMINVITEDRIVERROW = 96;

  private static final int LAYOUT_LISTITEMLIVECONTENTHOME = 97;

  private static final int LAYOUT_LISTITEMLOGINREGISTRATION = 98;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 99;

  /**
   * 100 closes block 1, since (100 - 1) / 50 = 1. 101 already gives 2.
   */
  private static final int LAYOUT_LISTITEMPERMISSIONDIAGNOSIS = 100;

  /**
   * 101 is the first number routed to createBindingByTag, because (101 - 1) / 50 = 2. Every number
   * from here to 135 is built there rather than inside getDataBinder.
   */
  private static final int LAYOUT_LISTITEMPOLICYMISMATCHHOME = 101;

  private static final int LAYOUT_LISTITEMQUICKACCESSREGISTRATION = 102;

  private static final int LAYOUT_LISTITEMRADIOBUTTONLABEL = 103;

  private static final int LAYOUT_LISTITEMRADIOGROUPMENU = 104;

  private static final int LAYOUT_LISTITEMRIGHTTRACKCONFIRMTRIPSHOME = 105;

  private static final int LAYOUT_LISTITEMRIGHTTRACKSAVINGSDASHBOARDHOME = 106;

  /**
   * This constant is put into the lookup under the list_item_bridetia_registration layout, so its
   * name and the layout it serves differ. The put pairing is what links them.
   */
  private static final int LAYOUT_LISTITEMRIGHTTRACKREGISTRATION = 107;

  private static final int LAYOUT_LISTITEMROADSIDEASSISTANCE = 108;

  private static final int LAYOUT_LISTITEMRTACTIVATIONINSURED = 109;

  private static final int LAYOUT_LISTITEMRTDASHBOARDCONFIRMEDTRIPSCARD = 110;

  private static final int LAYOUT_LISTITEMRTDASHBOARDDRIVERRANKINGCARD = 111;

  private static final int LAYOUT_LISTITEMRTDASHBOARDHEADER = 112;

  private static final int LAYOUT_LISTITEMRTDASHBOARDHEADERNEXTGEN = 113;

  private static final int LAYOUT_LISTITEMRTDASHBOARDHEADERTESTB = 114;

  private static final int LAYOUT_LISTITEMRTDASHBOARDPERFORMANCESUMMARY = 115;

  private static final int LAYOUT_LISTITEMRTDASHBOARDSAVINGSTIP = 116;

  private static final int LAYOUT_LISTITEMRTDASHBOARDSOFTBRAKINGCARD = 117;

  private static final int LAYOUT_LISTITEMRTDASHBOARDUNCONFIRMEDTRIPSCARD = 118;

  private static final int LAYOUT_LISTITEMRTDASHBOARDWELCOMECARD = 119;

  private static final int LAYOUT_LISTITEMRTLEADERBOARDALERT = 120;

  private static final int LAYOUT_LISTITEMRTLEADERBOARDOPERATORSUMMARY = 121;

  private static final int LAYOUT_LISTITEMRTNOTRIPSCARD = 122;

  private static final int LAYOUT_LISTITEMRTTRIPCARD = 123;

  private static final int LAYOUT_LISTITEMRTTRIPDISCLAIMER = 124;

  private static final int LAYOUT_LISTITEMRTTRIPHEADER = 125;

  private static final int LAYOUT_LISTITEMSUBTITLEINFOMODAL = 126;

  private static final int LAYOUT_LISTITEMSWITCHMENU = 127;

  private static final int LAYOUT_LISTITEMTABLEHEADERINFOMODAL = 128;

  private static final int LAYOUT_LISTITEMTABLEROW = 129;

  private static final int LAYOUT_LISTITEMTABLEROWINFOMODAL = 130;

  private static final int LAYOUT_LISTITEMTABLESECTION = 131;

  private static final int LAYOUT_LISTITEMTITLEINFOMODAL = 132;

  private static final int LAYOUT_LISTITEMTUTORIALINFO = 133;

  private static final int LAYOUT_LISTITEMTUTORIALINVITEDRIVERS = 134;

  /**
   * 135 is both the highest number and the number of registered layouts, matching the initial
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP. Numbers up to 150 would still fall in block 2. A number
   * of 151 or more gives block 3, which no branch of getDataBinder handles, so that layout would
   * get null.
   */
  private static final int LAYOUT_LISTITEMUPSELLHOME = 135;

  /**
   * Keys are layout ids and values are internal numbers. The capacity of 135 is only a starting
   * size, and SparseIntArray grows if more puts arrive. A layout id that was never put reads back
   * as 0, which both getDataBinder and getLayoutId use as the "not ours" signal. Any entry added
   * later also needs a matching case in the switch for its block, or getDataBinder returns null
   * for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(135);

  static {
    // The static initializer fills the table once, before any method of the class can run, so
    // getDataBinder never sees a partly built table. Each put pairs a layout id with the constant
    // of the same position. If two layouts shared one constant, both would reach the same case,
    // whose tag check would reject the layout whose tag does not match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing, LAYOUT_FRAGMENTBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims, LAYOUT_FRAGMENTCLAIMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deep_link_error, LAYOUT_FRAGMENTDEEPLINKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deep_link_loading, LAYOUT_FRAGMENTDEEPLINKLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_id, LAYOUT_FRAGMENTEMAILID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_id_confirmation, LAYOUT_FRAGMENTEMAILIDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_force_upgrade, LAYOUT_FRAGMENTFORCEUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_card_container, LAYOUT_FRAGMENTIDCARDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_card_list, LAYOUT_FRAGMENTIDCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launch, LAYOUT_FRAGMENTLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ny_id_card_details, LAYOUT_FRAGMENTNYIDCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_details, LAYOUT_FRAGMENTPOLICYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_list, LAYOUT_FRAGMENTPOLICYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_list_empty_state, LAYOUT_FRAGMENTPOLICYLISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_config_error, LAYOUT_FRAGMENTREMOTECONFIGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_config_loading, LAYOUT_FRAGMENTREMOTECONFIGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roadside, LAYOUT_FRAGMENTROADSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_achievements, LAYOUT_FRAGMENTRTACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_activation, LAYOUT_FRAGMENTRTACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_activation_email, LAYOUT_FRAGMENTRTACTIVATIONEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_activation_insureds, LAYOUT_FRAGMENTRTACTIVATIONINSUREDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_activation_recover, LAYOUT_FRAGMENTRTACTIVATIONRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_confirmed_trips, LAYOUT_FRAGMENTRTCONFIRMEDTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_dashboard, LAYOUT_FRAGMENTRTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_edit_trip, LAYOUT_FRAGMENTRTEDITTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_incompatible_device, LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_incompatible_device_roadblock, LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICEROADBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_invite_drivers, LAYOUT_FRAGMENTRTINVITEDRIVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_leaderboard, LAYOUT_FRAGMENTRTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_login_tc, LAYOUT_FRAGMENTRTLOGINTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_performance, LAYOUT_FRAGMENTRTPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_permission_detail, LAYOUT_FRAGMENTRTPERMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_permission_list, LAYOUT_FRAGMENTRTPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_scoring_info_modal, LAYOUT_FRAGMENTRTSCORINGINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_termination, LAYOUT_FRAGMENTRTTERMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_trip_details, LAYOUT_FRAGMENTRTTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_trip_details_unconfirmed, LAYOUT_FRAGMENTRTTRIPDETAILSUNCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_trips_holder, LAYOUT_FRAGMENTRTTRIPSHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_tutorial_holder, LAYOUT_FRAGMENTRTTUTORIALHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rt_unconfirmed_trips, LAYOUT_FRAGMENTRTUNCONFIRMEDTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_button_badge, LAYOUT_LAYOUTALLBUTTONBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_badge_earned_modal, LAYOUT_LAYOUTBADGEEARNEDMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_badge_info_modal, LAYOUT_LAYOUTBADGEINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_billing_amount, LAYOUT_LAYOUTCARDBILLINGAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_header, LAYOUT_LAYOUTCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cta_buttons, LAYOUT_LAYOUTCTABUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_illustration_image_view, LAYOUT_LAYOUTILLUSTRATIONIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_text_with_counter, LAYOUT_LAYOUTINPUTTEXTWITHCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_drivers, LAYOUT_LAYOUTINVITEDRIVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_modal, LAYOUT_LAYOUTMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_header, LAYOUT_LAYOUTNATIVEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_dashboard_card_content, LAYOUT_LAYOUTRTDASHBOARDCARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_driver_ranking_alert, LAYOUT_LAYOUTRTDRIVERRANKINGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_driver_ranking_medal, LAYOUT_LAYOUTRTDRIVERRANKINGMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_no_map_available, LAYOUT_LAYOUTRTNOMAPAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_operator_performance_summary, LAYOUT_LAYOUTRTOPERATORPERFORMANCESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_performance_scoring_indicator, LAYOUT_LAYOUTRTPERFORMANCESCORINGINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rt_trip_travel_method, LAYOUT_LAYOUTRTTRIPTRAVELMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_screen_alert_message, LAYOUT_LAYOUTSCREENALERTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_destination, LAYOUT_LAYOUTTRIPDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tutorial_popup_modal, LAYOUT_LAYOUTTUTORIALPOPUPMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_pager_progress_indicator, LAYOUT_LAYOUTVIEWPAGERPROGRESSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_achievements_badge, LAYOUT_LISTITEMACHIEVEMENTSBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_app_version_menu, LAYOUT_LISTITEMAPPVERSIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_billing_icon_home, LAYOUT_LISTITEMBILLINGICONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_billing_number_home, LAYOUT_LISTITEMBILLINGNUMBERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_billing_number_link_home, LAYOUT_LISTITEMBILLINGNUMBERLINKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_button_internal_menu, LAYOUT_LISTITEMBUTTONINTERNALMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_button_menu, LAYOUT_LISTITEMBUTTONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_button_no_divider_menu, LAYOUT_LISTITEMBUTTONNODIVIDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_button_registration, LAYOUT_LISTITEMBUTTONREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_claims_card_home, LAYOUT_LISTITEMCLAIMSCARDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_basic, LAYOUT_LISTITEMCOMMONBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_basic_small, LAYOUT_LISTITEMCOMMONBASICSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_link_home, LAYOUT_LISTITEMCOMMONLINKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cross_sell_disclaimer_home, LAYOUT_LISTITEMCROSSSELLDISCLAIMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cross_sell_home, LAYOUT_LISTITEMCROSSSELLHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_description_menu, LAYOUT_LISTITEMDESCRIPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_docusign_card_home, LAYOUT_LISTITEMDOCUSIGNCARDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_esign_card_home, LAYOUT_LISTITEMESIGNCARDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_expandable_info_modal, LAYOUT_LISTITEMEXPANDABLEINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_expandable_menu, LAYOUT_LISTITEMEXPANDABLEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_footer_menu, LAYOUT_LISTITEMFOOTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_footnote_info_modal, LAYOUT_LISTITEMFOOTNOTEINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header_home, LAYOUT_LISTITEMHEADERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header_menu, LAYOUT_LISTITEMHEADERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_id_card, LAYOUT_LISTITEMIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_invite_driver_row, LAYOUT_LISTITEMINVITEDRIVERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_live_content_home, LAYOUT_LISTITEMLIVECONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_login_registration, LAYOUT_LISTITEMLOGINREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_permission_diagnosis, LAYOUT_LISTITEMPERMISSIONDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_policy_mismatch_home, LAYOUT_LISTITEMPOLICYMISMATCHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_quick_access_registration, LAYOUT_LISTITEMQUICKACCESSREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_radio_button_label, LAYOUT_LISTITEMRADIOBUTTONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_radio_group_menu, LAYOUT_LISTITEMRADIOGROUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_right_track_confirm_trips_home, LAYOUT_LISTITEMRIGHTTRACKCONFIRMTRIPSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_right_track_savings_dashboard_home, LAYOUT_LISTITEMRIGHTTRACKSAVINGSDASHBOARDHOME);
    // The resource here is list_item_bridetia_registration, while the constant has another name.
    // This pairing, not the names, sends the layout to number 107 in createBindingByTag, which
    // expects the tag "layout/list_item_bridetia_registration_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_bridetia_registration, LAYOUT_LISTITEMRIGHTTRACKREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_roadside_assistance, LAYOUT_LISTITEMROADSIDEASSISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_activation_insured, LAYOUT_LISTITEMRTACTIVATIONINSURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_confirmed_trips_card, LAYOUT_LISTITEMRTDASHBOARDCONFIRMEDTRIPSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_driver_ranking_card, LAYOUT_LISTITEMRTDASHBOARDDRIVERRANKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_header, LAYOUT_LISTITEMRTDASHBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_header_nextgen, LAYOUT_LISTITEMRTDASHBOARDHEADERNEXTGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_header_test_b, LAYOUT_LISTITEMRTDASHBOARDHEADERTESTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_performance_summary, LAYOUT_LISTITEMRTDASHBOARDPERFORMANCESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_savings_tip, LAYOUT_LISTITEMRTDASHBOARDSAVINGSTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_soft_braking_card, LAYOUT_LISTITEMRTDASHBOARDSOFTBRAKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_unconfirmed_trips_card, LAYOUT_LISTITEMRTDASHBOARDUNCONFIRMEDTRIPSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_dashboard_welcome_card, LAYOUT_LISTITEMRTDASHBOARDWELCOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_leaderboard_alert, LAYOUT_LISTITEMRTLEADERBOARDALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_leaderboard_operator_summary, LAYOUT_LISTITEMRTLEADERBOARDOPERATORSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_no_trips_card, LAYOUT_LISTITEMRTNOTRIPSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_trip_card, LAYOUT_LISTITEMRTTRIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_trip_disclaimer, LAYOUT_LISTITEMRTTRIPDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rt_trip_header, LAYOUT_LISTITEMRTTRIPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subtitle_info_modal, LAYOUT_LISTITEMSUBTITLEINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_switch_menu, LAYOUT_LISTITEMSWITCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_table_header_info_modal, LAYOUT_LISTITEMTABLEHEADERINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_table_row, LAYOUT_LISTITEMTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_table_row_info_modal, LAYOUT_LISTITEMTABLEROWINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_table_section, LAYOUT_LISTITEMTABLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_title_info_modal, LAYOUT_LISTITEMTITLEINFOMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tutorial_info, LAYOUT_LISTITEMTUTORIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tutorial_invite_drivers, LAYOUT_LISTITEMTUTORIALINVITEDRIVERS);
    // This is the last of the puts, one for each constant from 1 to 135. If two of these layout
    // ids were equal, the later put would overwrite the earlier one, and that layout would resolve
    // to the later number only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_up_sell_home, LAYOUT_LISTITEMUPSELLHOME);
  }

  /**
   * Each call returns a fresh one-element list holding a new base adapters mapper, so the library
   * also consults that mapper, for example for layouts this one answers with null or 0. The
   * capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding class by name: the part's bindings that are not in this build yet are named
   * here instead of referenced, so the mapper compiles without them.
   */
  private static ViewDataBinding newBinding(String className, DataBindingComponent bindingComponent, View view) {
    try {
      // Class.forName looks the class up by its fully qualified name. getConstructor then finds
      // the public constructor taking exactly (DataBindingComponent, View), and newInstance runs
      // it. The cast assumes the class extends ViewDataBinding. A ClassCastException from a class
      // that does not is not caught here, and reaches the caller unchanged. Class.forName and
      // getConstructor run on every call, since nothing here caches the class or constructor.
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, view);
    } catch (ReflectiveOperationException e) {
      // ReflectiveOperationException covers several failures: an unknown class name, a missing or
      // non-public two-argument constructor, an abstract class, and any exception thrown inside
      // the constructor, which arrives wrapped as InvocationTargetException. All of them surface
      // as this one IllegalStateException with the cause attached, so only the cause shows which
      // failure occurred.
      throw new IllegalStateException("Binding " + className + " is not in this build", e);
    }
  }

  /**
   * Builds the binding for a single root view. The steps are: translate layoutId to the internal
   * number, require a tag on the view, pick the block from the number, then let that block's
   * switch compare the tag with one expected string and construct the class. It returns null for a
   * layoutId missing from the table. A registered layout with a missing or mismatched tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put. Such an id skips the whole branch
    // and reaches the final return null without the view being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so views of other layouts never need to carry
      // one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag cannot be matched to a class. This throws
        // rather than returning null, because null is what the method returns for layouts outside
        // the table.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      if(block == 0) {
        switch(localizedLayoutId) {
          // Every case follows one pattern. The tag must equal "layout/" plus the layout name plus
          // "_0", compared with the literal's equals, so a tag that is not a String simply fails.
          // A match constructs the binding, and anything else throws IllegalArgumentException
          // naming the layout and the tag received. Class names need not resemble layout names, as
          // activity_main and MainNavigationBinding show, so each case is the only record of its
          // pairing.
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainNavigationBinding(bindingComponent, view);
            }
            // A registered layout whose view carries another layout's tag, or a suffix other than
            // _0, ends here. For example, a view tagged "layout/fragment_home_0" passed with the
            // activity_main layout id throws, and that tag appears in the message.
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBILLING: {
            if ("layout/fragment_billing_0".equals(tag)) {
              return new BillingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCLAIMS: {
            if ("layout/fragment_claims_0".equals(tag)) {
              return new ClaimsScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_claims is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDEEPLINKERROR: {
            if ("layout/fragment_deep_link_error_0".equals(tag)) {
              // The deep-link error layout gets ErrorScreenBindingImpl, while the remote-config
              // error layout, number 23, gets ErrorScreenBindingImpl2. Each case names its own
              // class, so changing one does not affect the other.
              return new ErrorScreenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deep_link_error is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDEEPLINKLOADING: {
            if ("layout/fragment_deep_link_loading_0".equals(tag)) {
              return new LoadingScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deep_link_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOCUMENTS: {
            if ("layout/fragment_documents_0".equals(tag)) {
              return new DocumentsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEMAILID: {
            if ("layout/fragment_email_id_0".equals(tag)) {
              return new MessageFormBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_id is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEMAILIDCONFIRMATION: {
            if ("layout/fragment_email_id_confirmation_0".equals(tag)) {
              return new EmailConfirmationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_id_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFORCEUPGRADE: {
            if ("layout/fragment_force_upgrade_0".equals(tag)) {
              return new UpgradeScreenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_force_upgrade is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              // fragment_home is bound by RecyclerRefreshBindingImpl. Like most cases here, the
              // class is chosen per layout and is not derivable from the layout name, so renaming
              // either side needs a matching edit in this case.
              return new RecyclerRefreshBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTIDCARDCONTAINER: {
            if ("layout/fragment_id_card_container_0".equals(tag)) {
              // fragment_id_card_container is served by the imported IdCardDetailBinding2. The
              // similarly named app.binding.IdCardDetailBinding belongs to
              // fragment_ny_id_card_details, number 17, and is built by name in that case.
              return new IdCardDetailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_id_card_container is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTIDCARDLIST: {
            if ("layout/fragment_id_card_list_0".equals(tag)) {
              return new IdCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_id_card_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINFO: {
            if ("layout/fragment_info_0".equals(tag)) {
              return new InfoContentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLAUNCH: {
            if ("layout/fragment_launch_0".equals(tag)) {
              return new FragmentLaunchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOGIN: {
            if ("layout/fragment_login_0".equals(tag)) {
              return new LoginFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMENU: {
            if ("layout/fragment_menu_0".equals(tag)) {
              return new MenuBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNYIDCARDDETAILS: {
            if ("layout/fragment_ny_id_card_details_0".equals(tag)) {
              // Going through newBinding rather than new means the compiler does not check that
              // app.binding.IdCardDetailBinding exists or has the two-argument constructor. A
              // wrong string shows up only at run time, as newBinding's IllegalStateException, and
              // only when this layout is bound.
              return newBinding("app.binding.IdCardDetailBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ny_id_card_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOLICY: {
            if ("layout/fragment_policy_0".equals(tag)) {
              return new PolicyOverviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOLICYDETAILS: {
            if ("layout/fragment_policy_details_0".equals(tag)) {
              return new PolicyDetailsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_policy_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOLICYLIST: {
            if ("layout/fragment_policy_list_0".equals(tag)) {
              return new PolicyListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_policy_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPOLICYLISTEMPTYSTATE: {
            if ("layout/fragment_policy_list_empty_state_0".equals(tag)) {
              return new EmptyStateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_policy_list_empty_state is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREGISTRATION: {
            if ("layout/fragment_registration_0".equals(tag)) {
              // fragment_registration is served by AboutThisAppBinding. The type a caller receives
              // here is that class, so code casting the result for this layout must expect it and
              // not a class named after the layout.
              return new AboutThisAppBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREMOTECONFIGERROR: {
            if ("layout/fragment_remote_config_error_0".equals(tag)) {
              // Number 23 uses ErrorScreenBindingImpl2, not the ErrorScreenBindingImpl of number
              // 4. The two error layouts share no case, so each tag check guards its own class.
              return new ErrorScreenBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_remote_config_error is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREMOTECONFIGLOADING: {
            if ("layout/fragment_remote_config_loading_0".equals(tag)) {
              // fragment_remote_config_loading gets LogoHeaderBinding2, while
              // list_item_login_registration, number 98, gets LogoHeaderBinding. The suffix is the
              // only difference between the two class names.
              return new LogoHeaderBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_remote_config_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTROADSIDE: {
            if ("layout/fragment_roadside_0".equals(tag)) {
              return new ServiceHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_roadside is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTACHIEVEMENTS: {
            if ("layout/fragment_rt_achievements_0".equals(tag)) {
              return new AchievementsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_achievements is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTACTIVATION: {
            if ("layout/fragment_rt_activation_0".equals(tag)) {
              // fragment_rt_activation uses RtActivationBinding, and the recover layout, number
              // 30, uses RtActivationBinding2. The two cases sit a few entries apart in this
              // switch.
              return new RtActivationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_activation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTACTIVATIONEMAIL: {
            if ("layout/fragment_rt_activation_email_0".equals(tag)) {
              return new ActivationEmailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_activation_email is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTACTIVATIONINSUREDS: {
            if ("layout/fragment_rt_activation_insureds_0".equals(tag)) {
              return new InsuredsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_activation_insureds is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTACTIVATIONRECOVER: {
            if ("layout/fragment_rt_activation_recover_0".equals(tag)) {
              return new RtActivationBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_activation_recover is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTCONFIRMEDTRIPS: {
            if ("layout/fragment_rt_confirmed_trips_0".equals(tag)) {
              return new TripsListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_confirmed_trips is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTDASHBOARD: {
            if ("layout/fragment_rt_dashboard_0".equals(tag)) {
              return new DashboardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTEDITTRIP: {
            if ("layout/fragment_rt_edit_trip_0".equals(tag)) {
              return new EditTripBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_edit_trip is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICE: {
            if ("layout/fragment_rt_incompatible_device_0".equals(tag)) {
              // Numbers 34 and 35 are both built by name, from two different classes:
              // app.binding.MeltaVikBindingImpl here and app.binding.MeltaVikBinding2 in the next
              // case. Each string must match the fully qualified class name exactly, including the
              // package, or newBinding throws.
              return newBinding("app.binding.MeltaVikBindingImpl", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_incompatible_device is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTINCOMPATIBLEDEVICEROADBLOCK: {
            if ("layout/fragment_rt_incompatible_device_roadblock_0".equals(tag)) {
              return newBinding("app.binding.MeltaVikBinding2", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_incompatible_device_roadblock is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTINVITEDRIVERS: {
            if ("layout/fragment_rt_invite_drivers_0".equals(tag)) {
              // Four layouts whose names mention inviting drivers each get a different class. They
              // are BelnoTorBindingImpl2 here, app.binding.BelnoTorBinding by name for number 57,
              // BelnoTorRowBinding for the row, number 96, and BelnoTorBindingImpl for the
              // tutorial item, number 134.
              return new BelnoTorBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_invite_drivers is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTLEADERBOARD: {
            if ("layout/fragment_rt_leaderboard_0".equals(tag)) {
              // newBinding runs only after the tag has matched, so a wrongly tagged view still
              // gets the IllegalArgumentException below rather than a reflection error. For a
              // correctly tagged view, any failure to build app.binding.LeaderboardBinding arrives
              // as newBinding's IllegalStateException.
              return newBinding("app.binding.LeaderboardBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_leaderboard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTLOGINTC: {
            if ("layout/fragment_rt_login_tc_0".equals(tag)) {
              return new TermsCheckboxBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_login_tc is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTPERFORMANCE: {
            if ("layout/fragment_rt_performance_0".equals(tag)) {
              // app.binding.RealTimeDrivingBinding is referenced only by this string. Renaming or
              // moving that class breaks this case at run time, not at compile time, because no
              // import or direct constructor call ties them together.
              return newBinding("app.binding.RealTimeDrivingBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_performance is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTPERMISSIONDETAIL: {
            if ("layout/fragment_rt_permission_detail_0".equals(tag)) {
              // app.binding.PermissionDetailBinding must expose a public (DataBindingComponent,
              // View) constructor. getConstructor does not find a protected or package-private
              // one, so such a constructor would still end in newBinding's IllegalStateException.
              return newBinding("app.binding.PermissionDetailBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_permission_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTPERMISSIONLIST: {
            if ("layout/fragment_rt_permission_list_0".equals(tag)) {
              return new PermissionDiagnosticsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_permission_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTSCORINGINFOMODAL: {
            if ("layout/fragment_rt_scoring_info_modal_0".equals(tag)) {
              return new InfoModalBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_scoring_info_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTTERMINATION: {
            if ("layout/fragment_rt_termination_0".equals(tag)) {
              // fragment_rt_termination is built by name as app.binding.SupportOptionsBinding. The
              // cast in newBinding means the class must extend ViewDataBinding. Otherwise a
              // ClassCastException, not the IllegalStateException, reaches the caller.
              return newBinding("app.binding.SupportOptionsBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_termination is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTTRIPDETAILS: {
            if ("layout/fragment_rt_trip_details_0".equals(tag)) {
              // The trip-detail layouts use related classes: TripDetailsBinding for this screen,
              // TripDetailsBinding2 for the trip card, number 123, and TripDetailsNoMapBinding for
              // the no-map layout, number 63. The unconfirmed variant, number 45, uses
              // RtTripSummaryBinding instead.
              return new TripDetailsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_trip_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTTRIPDETAILSUNCONFIRMED: {
            if ("layout/fragment_rt_trip_details_unconfirmed_0".equals(tag)) {
              return new RtTripSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_trip_details_unconfirmed is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTTRIPSHOLDER: {
            if ("layout/fragment_rt_trips_holder_0".equals(tag)) {
              // fragment_rt_trips_holder is built by name as app.binding.TripsBinding. Nothing is
              // cached between calls, so each binding of this layout repeats the Class.forName and
              // getConstructor lookups.
              return newBinding("app.binding.TripsBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_trips_holder is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTTUTORIALHOLDER: {
            if ("layout/fragment_rt_tutorial_holder_0".equals(tag)) {
              return new TutorialPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_tutorial_holder is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRTUNCONFIRMEDTRIPS: {
            if ("layout/fragment_rt_unconfirmed_trips_0".equals(tag)) {
              return new UnconfirmedTripsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rt_unconfirmed_trips is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTALLBUTTONBADGE: {
            if ("layout/layout_all_button_badge_0".equals(tag)) {
              // layout_all_button_badge, number 49, is bound by ItemBindingImpl. Number 50 in the
              // next case is the last one in block 0.
              return new ItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_all_button_badge is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBADGEEARNEDMODAL: {
            if ("layout/layout_badge_earned_modal_0".equals(tag)) {
              return new CollectBadgeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_badge_earned_modal is invalid. Received: " + tag);
          }
        }
        // This is reached only for a block-0 number with no case. Each of 1 to 50 has one above,
        // so no registered layout gets here with the current numbering. A new constant below 51
        // without a case would return null from here.
        return null;
      }
      // Block 1 covers numbers 51 through 100, all handled by the switch below.
      if(block == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_LAYOUTBADGEINFOMODAL: {
            if ("layout/layout_badge_info_modal_0".equals(tag)) {
              // layout_badge_info_modal uses ModalBinding, while the layout named layout_modal,
              // number 58, uses RtTravelOptionsBinding. The class names are no guide to which
              // layout each one serves.
              return new ModalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_badge_info_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCARDBILLINGAMOUNT: {
            if ("layout/layout_card_billing_amount_0".equals(tag)) {
              return new IndicatorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_card_billing_amount is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCARDHEADER: {
            if ("layout/layout_card_header_0".equals(tag)) {
              return new HeaderDividerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_card_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCTABUTTONS: {
            if ("layout/layout_cta_buttons_0".equals(tag)) {
              return new DualButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_cta_buttons is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTILLUSTRATIONIMAGEVIEW: {
            if ("layout/layout_illustration_image_view_0".equals(tag)) {
              return new IconBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_illustration_image_view is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTINPUTTEXTWITHCOUNTER: {
            if ("layout/layout_input_text_with_counter_0".equals(tag)) {
              return new TextInputFieldBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_input_text_with_counter is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTINVITEDRIVERS: {
            if ("layout/layout_invite_drivers_0".equals(tag)) {
              // Number 57 is one of the two block-1 layouts built by name, the other being number
              // 71. The string must name app.binding.BelnoTorBinding exactly, and it is a
              // different class from the BelnoTorBindingImpl and BelnoTorBindingImpl2 constructed
              // directly elsewhere.
              return newBinding("app.binding.BelnoTorBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_invite_drivers is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMODAL: {
            if ("layout/layout_modal_0".equals(tag)) {
              return new RtTravelOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTNATIVEHEADER: {
            if ("layout/layout_native_header_0".equals(tag)) {
              return new HeaderActionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_native_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTDASHBOARDCARDCONTENT: {
            if ("layout/layout_rt_dashboard_card_content_0".equals(tag)) {
              return new IconTitleSubtitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_dashboard_card_content is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTDRIVERRANKINGALERT: {
            if ("layout/layout_rt_driver_ranking_alert_0".equals(tag)) {
              return new ScoreBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_driver_ranking_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTDRIVERRANKINGMEDAL: {
            if ("layout/layout_rt_driver_ranking_medal_0".equals(tag)) {
              return new ImageTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_driver_ranking_medal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTNOMAPAVAILABLE: {
            if ("layout/layout_rt_no_map_available_0".equals(tag)) {
              return new TripDetailsNoMapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_no_map_available is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTOPERATORPERFORMANCESUMMARY: {
            if ("layout/layout_rt_operator_performance_summary_0".equals(tag)) {
              // layout_rt_operator_performance_summary uses ItemTextBinding. The leaderboard
              // operator summary list item, number 121, uses RtOperatorPerformanceBindingImpl, so
              // the two summary layouts return different types.
              return new ItemTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_operator_performance_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTPERFORMANCESCORINGINDICATOR: {
            if ("layout/layout_rt_performance_scoring_indicator_0".equals(tag)) {
              return new PerformanceStatusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_performance_scoring_indicator is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRTTRIPTRAVELMETHOD: {
            if ("layout/layout_rt_trip_travel_method_0".equals(tag)) {
              return new EditTripsButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rt_trip_travel_method is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSCREENALERTMESSAGE: {
            if ("layout/layout_screen_alert_message_0".equals(tag)) {
              return new CardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_screen_alert_message is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTRIPDESTINATION: {
            if ("layout/layout_trip_destination_0".equals(tag)) {
              return new TripLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_trip_destination is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTUTORIALPOPUPMODAL: {
            if ("layout/layout_tutorial_popup_modal_0".equals(tag)) {
              return new TutorialPopupBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_tutorial_popup_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIEWPAGERPROGRESSINDICATOR: {
            if ("layout/layout_view_pager_progress_indicator_0".equals(tag)) {
              return new NavArrowsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_view_pager_progress_indicator is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMACHIEVEMENTSBADGE: {
            if ("layout/list_item_achievements_badge_0".equals(tag)) {
              // list_item_achievements_badge is built by name as app.binding.IconTextItemBinding.
              // Because the reflective lookup runs on every call, this layout is bound more slowly
              // than the directly constructed ones beside it, each time it is bound.
              return newBinding("app.binding.IconTextItemBinding", bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_achievements_badge is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMAPPVERSIONMENU: {
            if ("layout/list_item_app_version_menu_0".equals(tag)) {
              return new SubtitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_app_version_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBILLINGICONHOME: {
            if ("layout/list_item_billing_icon_home_0".equals(tag)) {
              return new CardButtonBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_billing_icon_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBILLINGNUMBERHOME: {
            if ("layout/list_item_billing_number_home_0".equals(tag)) {
              // The two billing-number layouts use a pair of classes: BillingCardBinding for the
              // plain item here, and BillingCardBindingImpl for the link variant, number 75. Each
              // has its own constructor call, so neither depends on the other.
              return new BillingCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_billing_number_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBILLINGNUMBERLINKHOME: {
            if ("layout/list_item_billing_number_link_home_0".equals(tag)) {
              return new BillingCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_billing_number_link_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBUTTONINTERNALMENU: {
            if ("layout/list_item_button_internal_menu_0".equals(tag)) {
              return new ActionButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_button_internal_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBUTTONMENU: {
            if ("layout/list_item_button_menu_0".equals(tag)) {
              return new ChevronBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_button_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBUTTONNODIVIDERMENU: {
            if ("layout/list_item_button_no_divider_menu_0".equals(tag)) {
              // list_item_button_no_divider_menu uses ChevronBinding2, and list_item_button_menu,
              // number 77, uses ChevronBinding. A caller casting the result must match the class
              // to the layout actually inflated.
              return new ChevronBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_button_no_divider_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMBUTTONREGISTRATION: {
            if ("layout/list_item_button_registration_0".equals(tag)) {
              return new ChevronCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_button_registration is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCLAIMSCARDHOME: {
            if ("layout/list_item_claims_card_home_0".equals(tag)) {
              return new IncidentCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_claims_card_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCOMMONBASIC: {
            if ("layout/list_item_common_basic_0".equals(tag)) {
              return new CardActionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_common_basic is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCOMMONBASICSMALL: {
            if ("layout/list_item_common_basic_small_0".equals(tag)) {
              return new ActionCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_common_basic_small is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCOMMONLINKHOME: {
            if ("layout/list_item_common_link_home_0".equals(tag)) {
              return new CardButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_common_link_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCROSSSELLDISCLAIMERHOME: {
            if ("layout/list_item_cross_sell_disclaimer_home_0".equals(tag)) {
              // Three menu and modal text items use similarly named classes: TextItemBinding3
              // here, TextItemBinding2 for the header menu item, number 94, and TextItemBinding
              // for the title info modal item, number 132.
              return new TextItemBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_cross_sell_disclaimer_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMCROSSSELLHOME: {
            if ("layout/list_item_cross_sell_home_0".equals(tag)) {
              return new ProductCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_cross_sell_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMDESCRIPTIONMENU: {
            if ("layout/list_item_description_menu_0".equals(tag)) {
              return new TitleTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_description_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMDOCUSIGNCARDHOME: {
            if ("layout/list_item_docusign_card_home_0".equals(tag)) {
              return new DocusignCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_docusign_card_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMESIGNCARDHOME: {
            if ("layout/list_item_esign_card_home_0".equals(tag)) {
              return new EsignCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_esign_card_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMEXPANDABLEINFOMODAL: {
            if ("layout/list_item_expandable_info_modal_0".equals(tag)) {
              return new ExpandableItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_expandable_info_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMEXPANDABLEMENU: {
            if ("layout/list_item_expandable_menu_0".equals(tag)) {
              return new ExpandableRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_expandable_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMFOOTERMENU: {
            if ("layout/list_item_footer_menu_0".equals(tag)) {
              return new ActionButtonBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_footer_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMFOOTNOTEINFOMODAL: {
            if ("layout/list_item_footnote_info_modal_0".equals(tag)) {
              return new SimpleTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_footnote_info_modal is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMHEADERHOME: {
            if ("layout/list_item_header_home_0".equals(tag)) {
              // ListItemHeaderHomeBinding is one of the few classes whose name follows its layout
              // name. The tag check still applies in the same way as in every other case.
              return new ListItemHeaderHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_header_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMHEADERMENU: {
            if ("layout/list_item_header_menu_0".equals(tag)) {
              return new TextItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_header_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMIDCARD: {
            if ("layout/list_item_id_card_0".equals(tag)) {
              // list_item_id_card uses ChevronCardBinding2, while list_item_button_registration,
              // number 79, uses ChevronCardBinding.
              return new ChevronCardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_id_card is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMINVITEDRIVERROW: {
            if ("layout/list_item_invite_driver_row_0".equals(tag)) {
              return new BelnoTorRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_invite_driver_row is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMLIVECONTENTHOME: {
            if ("layout/list_item_live_content_home_0".equals(tag)) {
              return new CardActionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_live_content_home is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMLOGINREGISTRATION: {
            if ("layout/list_item_login_registration_0".equals(tag)) {
              return new LogoHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_login_registration is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMNOTIFICATION: {
            if ("layout/list_item_notification_0".equals(tag)) {
              return new NotificationItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMPERMISSIONDIAGNOSIS: {
            if ("layout/list_item_permission_diagnosis_0".equals(tag)) {
              return new RateItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_permission_diagnosis is invalid. Received: " + tag);
          }
        }
        // As with the block-0 fallback, each of 51 through 100 has a case above, so this null is
        // not reached by any registered layout.
        return null;
      }
      if(block == 2) {
        // Block 2, numbers 101 through 135, is handed over together with the tag already read and
        // null-checked here. createBindingByTag therefore sees only non-null tags when called from
        // this path.
        return createBindingByTag(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // The method ends here for an id missing from the table, whose number is 0, and would also end
    // here for a block above 2, which needs a number of 151 or more. The caller gets null, meaning
    // this mapper has no binding for that layout.
    return null;
  }

  /**
   * This overload serves bindings that span several root views. A null or empty array returns null
   * before any lookup. For a registered layout the first view must carry a tag, or a
   * RuntimeException is thrown. No case builds a binding here, so a registered, tagged layout also
   * ends at null, the same as an unregistered one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException on null or empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This switch covers the third block, numbers 101 to 135. It takes the internal number, not a
   * layout id: a raw layout id would reach a case only if it happened to fall in 101–135. It does
   * not check for a null tag itself, so a null tag fails every equals and throws
   * IllegalArgumentException reporting "null". It is public, so a direct call skips both the
   * lookup and getDataBinder's null-tag RuntimeException.
   */
  public final ViewDataBinding createBindingByTag(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_LISTITEMPOLICYMISMATCHHOME: {
        if ("layout/list_item_policy_mismatch_home_0".equals(tag)) {
          return new CenteredCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_policy_mismatch_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMQUICKACCESSREGISTRATION: {
        if ("layout/list_item_quick_access_registration_0".equals(tag)) {
          return new QuickAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_quick_access_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOBUTTONLABEL: {
        if ("layout/list_item_radio_button_label_0".equals(tag)) {
          // list_item_radio_button_label uses ActivationInsuredBindingImpl, while
          // list_item_rt_activation_insured, number 109, uses ActivationCardBinding. The class
          // names do not reveal which layout each serves.
          return new ActivationInsuredBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_button_label is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOGROUPMENU: {
        if ("layout/list_item_radio_group_menu_0".equals(tag)) {
          return new RadioGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_group_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRIGHTTRACKCONFIRMTRIPSHOME: {
        if ("layout/list_item_right_track_confirm_trips_home_0".equals(tag)) {
          return new HomeBrideTiaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_right_track_confirm_trips_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRIGHTTRACKSAVINGSDASHBOARDHOME: {
        if ("layout/list_item_right_track_savings_dashboard_home_0".equals(tag)) {
          return new HomeBrideTiaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_right_track_savings_dashboard_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRIGHTTRACKREGISTRATION: {
        // The expected string comes from the layout name list_item_bridetia_registration, not from
        // the constant's name. A tag built from the constant's name would not match and would
        // throw below.
        if ("layout/list_item_bridetia_registration_0".equals(tag)) {
          return new AccountLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bridetia_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMROADSIDEASSISTANCE: {
        if ("layout/list_item_roadside_assistance_0".equals(tag)) {
          return new RoadsideAssistanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_roadside_assistance is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTACTIVATIONINSURED: {
        if ("layout/list_item_rt_activation_insured_0".equals(tag)) {
          return new ActivationCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_activation_insured is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDCONFIRMEDTRIPSCARD: {
        if ("layout/list_item_rt_dashboard_confirmed_trips_card_0".equals(tag)) {
          return new RtDashboardCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_confirmed_trips_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDDRIVERRANKINGCARD: {
        if ("layout/list_item_rt_dashboard_driver_ranking_card_0".equals(tag)) {
          return new DriverRankingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_driver_ranking_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDHEADER: {
        if ("layout/list_item_rt_dashboard_header_0".equals(tag)) {
          // The three dashboard header layouts, numbers 112 to 114, each get their own class. They
          // are DashboardHeaderBinding here, DashboardHeaderBinding2 for the nextgen layout and
          // LogoBadgeBindingImpl for the test_b layout. The header layout inflated decides which
          // type comes back.
          return new DashboardHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDHEADERNEXTGEN: {
        if ("layout/list_item_rt_dashboard_header_nextgen_0".equals(tag)) {
          return new DashboardHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_header_nextgen is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDHEADERTESTB: {
        if ("layout/list_item_rt_dashboard_header_test_b_0".equals(tag)) {
          // The test_b header is the only one of the three headers whose class name does not start
          // with DashboardHeader. Code that handles all three header layouts must treat
          // LogoBadgeBindingImpl as a separate type.
          return new LogoBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_header_test_b is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDPERFORMANCESUMMARY: {
        if ("layout/list_item_rt_dashboard_performance_summary_0".equals(tag)) {
          return new RtPerformanceDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_performance_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDSAVINGSTIP: {
        if ("layout/list_item_rt_dashboard_savings_tip_0".equals(tag)) {
          return new SavingsTipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_savings_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDSOFTBRAKINGCARD: {
        if ("layout/list_item_rt_dashboard_soft_braking_card_0".equals(tag)) {
          return new SoftBrakingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_soft_braking_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDUNCONFIRMEDTRIPSCARD: {
        if ("layout/list_item_rt_dashboard_unconfirmed_trips_card_0".equals(tag)) {
          return new DashboardTripBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_unconfirmed_trips_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTDASHBOARDWELCOMECARD: {
        if ("layout/list_item_rt_dashboard_welcome_card_0".equals(tag)) {
          // The welcome card uses RtDashboardCardBinding, while the confirmed-trips card, number
          // 110, uses RtDashboardCardBinding2. The unconfirmed-trips card, number 118, uses a
          // third class, DashboardTripBinding.
          return new RtDashboardCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_dashboard_welcome_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTLEADERBOARDALERT: {
        if ("layout/list_item_rt_leaderboard_alert_0".equals(tag)) {
          return new AlertCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_leaderboard_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTLEADERBOARDOPERATORSUMMARY: {
        if ("layout/list_item_rt_leaderboard_operator_summary_0".equals(tag)) {
          // The leaderboard operator summary, number 121, is bound by
          // RtOperatorPerformanceBindingImpl. Its alert neighbour, number 120, uses
          // AlertCardBinding.
          return new RtOperatorPerformanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_leaderboard_operator_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTNOTRIPSCARD: {
        if ("layout/list_item_rt_no_trips_card_0".equals(tag)) {
          return new TextCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_no_trips_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTTRIPCARD: {
        if ("layout/list_item_rt_trip_card_0".equals(tag)) {
          return new TripDetailsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_trip_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTTRIPDISCLAIMER: {
        if ("layout/list_item_rt_trip_disclaimer_0".equals(tag)) {
          return new TripDisclaimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_trip_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRTTRIPHEADER: {
        if ("layout/list_item_rt_trip_header_0".equals(tag)) {
          return new SummaryTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rt_trip_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUBTITLEINFOMODAL: {
        if ("layout/list_item_subtitle_info_modal_0".equals(tag)) {
          return new TextLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subtitle_info_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSWITCHMENU: {
        if ("layout/list_item_switch_menu_0".equals(tag)) {
          return new SwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_switch_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTABLEHEADERINFOMODAL: {
        if ("layout/list_item_table_header_info_modal_0".equals(tag)) {
          // The info-modal table pieces use different classes: RtDetailBinding for the header
          // here, TableRowBinding for its rows, number 130, and TableSectionBinding for sections,
          // number 131. The plain list_item_table_row, number 129, uses CardItemBindingImpl
          // instead.
          return new RtDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_table_header_info_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTABLEROW: {
        if ("layout/list_item_table_row_0".equals(tag)) {
          // list_item_table_row uses CardItemBindingImpl, while layout_screen_alert_message,
          // number 67, uses CardItemBinding. The two classes differ only by the Impl suffix, and
          // each serves its own layout.
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_table_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTABLEROWINFOMODAL: {
        if ("layout/list_item_table_row_info_modal_0".equals(tag)) {
          return new TableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_table_row_info_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTABLESECTION: {
        if ("layout/list_item_table_section_0".equals(tag)) {
          return new TableSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_table_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTITLEINFOMODAL: {
        if ("layout/list_item_title_info_modal_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_title_info_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTUTORIALINFO: {
        if ("layout/list_item_tutorial_info_0".equals(tag)) {
          return new TutorialScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutorial_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTUTORIALINVITEDRIVERS: {
        if ("layout/list_item_tutorial_invite_drivers_0".equals(tag)) {
          // The tutorial invite-drivers item uses BelnoTorBindingImpl, which is distinct from the
          // BelnoTorBindingImpl2 used by fragment_rt_invite_drivers, number 36.
          return new BelnoTorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutorial_invite_drivers is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUPSELLHOME: {
        if ("layout/list_item_up_sell_home_0".equals(tag)) {
          // Number 135 is the last case. A new layout numbered 136 to 150 would need its case in
          // this switch, since (136 - 1) / 50 is still 2.
          return new ButtonCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_up_sell_home is invalid. Received: " + tag);
      }
    }
    // Any number outside 101 to 135 falls through to null here without its tag being examined.
    return null;
  }

  /**
   * Layout id for a root tag "layout/<name>_0", for DataBindingUtil.bind(view); 0 when the tag is
   * not one of this module's binding layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null, and any tag not shaped "layout/…_0", are rejected before any reflection runs.
    // "layout/" is 7 characters, the suffix is 2, and "layout/" cannot end in "_0". So a tag
    // passing both checks is at least 9 characters long, and the substring below never gets a
    // negative range.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the prefix and suffix. For example, "layout/fragment_home_0" has length 22, so
    // substring(7, 20) yields "fragment_home". The shortest accepted tag, "layout/_0", yields an
    // empty name, which matches no field and lands in the catch.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      // Reads the static int field with that name from R.layout by reflection. null is passed
      // because the field is static, and getField finds only public fields.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A field that exists but is missing from INTERNAL_LAYOUT_ID_LOOKUP still gives 0. This
      // method therefore returns a nonzero id only for layouts that getDataBinder also recognises.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for an unknown name and IllegalAccessException are both
      // ReflectiveOperationException subclasses. Either one gives the same 0 as a malformed tag.
      return 0;
    }
  }

  /**
   * Name of a BR id. This module was built without its BR table, so only the "all properties" id
   * has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any nonzero id, including a negative one, returns null, so a caller turning an id into a
    // name must expect null for every id but 0.
    return localId == 0 ? "_all" : null;
  }
}
