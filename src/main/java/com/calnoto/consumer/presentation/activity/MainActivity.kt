/*
 * Hosts the app's navigation graph and bottom bar, and turns events from two Koin-provided view
 * models into navigation, dialogs and a chat launch. onCreate binds the layout, subscribes
 * observeMainCommand to the main view model's events and observeDeepLinkCommand to the deep-link
 * view model's events, then starts watching the tab menu. Later intents arrive in onNewIntent,
 * which handles a push payload or parses the intent's data URL, and hands any parsed link to the
 * resolver. App-user states lead to navigation mostly when the current destination is the login
 * screen, so the same state arriving elsewhere often only refreshes the tabs or does nothing. The
 * bottom menu is rebuilt whenever the view model publishes a new one, and each rebuild re-attaches
 * the navigation and tab listeners.
 */
package com.calnoto.consumer.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.core.app.ActivityCompat
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrolix.widgets.chat.ChatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import action.Dismissed
import action.RespondToAppUserState
import action.RespondToRTTripsUpdate
import action.Idle
import action.ShowEarnedBadge
import action.StartChatCommand
import analytics.AnalyticsScreen
import analytics.TabBarScreen
import app.badge.BadgeState
import app.base.BaseActivity
import app.binding.ActivityMainBinding
import app.binding.BaseButtonBinding
import app.navigation.CoreAppDashboardAction
import extensions.setOnClick
import app.graphql.type.AccountProgramOperatorStatus
import login.DashboardAction
import app.main.AppUserState
import app.main.DeepLinkViewModel
import app.main.MainViewModel
import app.main.NavigateWithGlobalAction
import app.main.ViewEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import pushnotifications.PushNotification
import app.login.LoginState
import app.auth.state.RtUserState
import app.tracking2.TabName

class MainActivity : BaseActivity() {

    /**
     * Both view models are created through Koin and survive configuration changes; mainViewModel
     * also supplies the analytics, RT user state and telematics repositories used further down.
     */
    private val mainViewModel: MainViewModel by viewModel()
    private val deepLinkViewModel: DeepLinkViewModel by viewModel()

    /**
     * Resolved on first use, which must come after setContentView in onCreate, because the host is
     * looked up in the activity's own layout.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.navigationHostFragment)
    }

    // The bottom bar of activity_main (kotlinx.android.synthetic is gone).
    private val mainBottomNavView: BottomNavigationView
        get() = ActivityCompat.requireViewById(this, R.id.mainBottomNavView)

    // The start destination of the navigation graph is the top-level destination.
    private val appBarConfiguration by lazy {
        // No openable layout or fallback listener is set on the builder, so in onSupportNavigateUp
        // the drawer loop is skipped and the fallback call yields null.
        AppBarConfiguration.Builder(navController.graph).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is only used to hand mainViewModel to the layout's expressions; no reference
        // to it is kept.
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main).run {
            setViewModel(mainViewModel)
        }
        mainViewModel.events.observeEvent(this, ::observeMainCommand)
        deepLinkViewModel.stateHolder.observeEvent(this, ::observeDeepLinkCommand)
        setUpBottomNavMenu()
        initializeAfterProcessDeath(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one rather than the intent
        // that first launched the activity.
        setIntent(intent)

        // A push payload takes the push path; any other intent with a data URI is tried as a
        // fallback link, and nothing is published when parsing returns null or there is no URI.
        if (intent != null && intent.isMercuryPush()) {
            processMercuryPush(intent)
        } else {
            intent?.data?.toString()?.let { url ->
                deepLinkViewModel.deepLinkTranslator.parseFallbackLink(url)?.let(deepLinkViewModel.deepLinkResolver::publishDeepLink)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the tab menu each time the activity comes back to the foreground.
        mainViewModel.updateBottomNav()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Mirrors the navigation library's navigate-up logic: open the drawer when on a top-level
        // destination, otherwise navigate up, otherwise ask the fallback listener.
        val openableLayout = appBarConfiguration.openableLayout
        var currentDestination = navController.getCurrentDestination()
        val topLevelDestinations = appBarConfiguration.topLevelDestinations
        if (openableLayout != null) {
            // Walks up through parent graphs, so a destination nested in a graph whose id is
            // top-level also counts as top-level.
            while (currentDestination != null) {
                if (topLevelDestinations.contains(currentDestination.id)) {
                    openableLayout.open()
                    return true
                }
                currentDestination = currentDestination.parent
            }
        }

        // With no fallback listener configured, this returns false whenever the back stack cannot
        // go up.
        return if (navController.navigateUp()) {
            true
        } else appBarConfiguration.fallbackOnNavigateUpListener?.onNavigateUp() == true
    }

    private fun addTabSelectedListener() {
        // Must be installed after setupWithNavController, because it replaces the selection
        // listener set up there; navigation is then done by navigateToMenuItemScreen, and
        // returning true marks the item as selected.
        mainBottomNavView.setOnItemSelectedListener { menuItem ->
            // Track tab clicks for analytics
            when (menuItem.itemId) {
                R.id.homeFragment -> mainViewModel.analyticsRepo.trackClickEvent(
                    TabName.HOME,
                    TabBarScreen.TAB_BAR
                )

                // Both ids are tracked as the policy tab; ids not listed here are not tracked but
                // still navigate.
                R.id.policyFragmentDashboard, R.id.policiesNavigation -> mainViewModel.analyticsRepo.trackClickEvent(
                    TabName.POLICY,
                    TabBarScreen.TAB_BAR
                )

                R.id.claimsFragmentDashboard -> mainViewModel.analyticsRepo.trackClickEvent(
                    TabName.CLAIMS,
                    TabBarScreen.TAB_BAR
                )

                R.id.billingFragmentDashboard -> mainViewModel.analyticsRepo.trackClickEvent(
                    TabName.BILLING,
                    TabBarScreen.TAB_BAR
                )

                R.id.brideTiaDashboardNavigation -> mainViewModel.analyticsRepo.trackClickEvent(
                    TabName.BRIDETIA,
                    TabBarScreen.TAB_BAR
                )
            }
            navigateToMenuItemScreen(menuItem)
            true
        }

        // Reselecting the tab that is already selected is routed here.
        mainBottomNavView.setOnItemReselectedListener { menuItem ->
            onMenuItemReselected(menuItem)
        }
    }

    /**
     * The logged-in branch forwards the deep link carried by the login state so it can be opened
     * after reaching the dashboard.
     */
    private fun handleAppUserState(appState: AppUserState) {
        val destId: Int? = navController.getCurrentDestination()?.id
        when (val loginState = appState.loginState) {
            is LoginState.LoggedIn -> handleRTUserState(appState.rtUserState, loginState.deepLink)
            LoginState.LoggedOut -> {
                // The config reload is skipped while already on a launch, config loading,
                // registration, login or brideTiaAction screen, so it is not repeated on
                // sign-out.
                if (isUnauthenticatedFragment(destId)) {
                    // The same bundle is sent when the Dismissed command triggers a reload.
                    val bundle = Bundle().apply { putBoolean("isInitialLoad", false) }
                    navController.navigate(R.id.reloadRemoteConfigAction, bundle)
                }
            }
        }
    }

    /**
     * Most branches act only on the login screen, so for example AUTHORIZED arriving while on home
     * neither rebuilds tabs nor navigates.
     */
    private fun handleRTUserState(rtUserState: RtUserState, link: DeepLink?) {
        val destId: Int? = navController.getCurrentDestination()?.id
        val loginFragmentId = destId == R.id.loginFragmentLogin
        val brideTiaActivationFragmentId = destId == R.id.rtActivationFragment
        val home = destId == R.id.homeFragment
        when (rtUserState) {
            // Rebuild the tabs first, then go to the dashboard with the pending deep link.
            RtUserState.AUTHORIZED -> if (loginFragmentId) {
                rebuildBottomNav()
                val action =
                    DashboardAction(true, false, false, link)
                navController.navigate(action)
            }

            // On home only the tabs are refreshed; from login it behaves like AUTHORIZED.
            RtUserState.TERMINATED -> {
                if (home) {
                    rebuildBottomNav()
                } else {
                    if (loginFragmentId) {
                        rebuildBottomNav()
                        val action =
                            DashboardAction(true, false, false, link)
                        navController.navigate(action)
                    }
                }
            }

            // Both states go to the same start screen.
            RtUserState.NEEDS_TC,
            RtUserState.NEEDS_TUTORIAL -> {
                if (loginFragmentId) {
                    rebuildBottomNav()
                    navController.navigate(R.id.toBrideTiaTCStartAction)
                }
            }

            RtUserState.NEEDS_INSURED_SELECTION -> {
                if (loginFragmentId) {
                    rebuildBottomNav()
                    navController.navigate(R.id.toBrideTiaAction)
                }
            }

            // A phone without the sensors the program records with goes to home, whose view model
            // forwards NEEDS_INCOMPATIBLE_DEVICE to the roadblock (HomeViewModel).
            RtUserState.NEEDS_INCOMPATIBLE_DEVICE,
            RtUserState.UNAUTHORIZED,
            RtUserState.INCOMPATIBLE_DEVICE -> {
                if (home) {
                    rebuildBottomNav()
                } else if (loginFragmentId) {
                    rebuildBottomNav()
                    val action =
                        DashboardAction(true, false, false, link)
                    navController.navigate(action)
                }
            }

            // These two states are also acted on from the activation screen, which goes to the
            // dashboard through CoreAppDashboardAction without a deep link.
            RtUserState.NO_RT,
            RtUserState.ACCOUNT_LOCKED -> {
                if (loginFragmentId || brideTiaActivationFragmentId) {
                    rebuildBottomNav()
                    if (loginFragmentId) {
                        val action =
                            DashboardAction(true, false, false, link)
                        navController.navigate(action)
                    } else {
                        navController.navigate(
                            CoreAppDashboardAction(true, false, false),
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Restores the view model state only once after process death, not after configuration
     * changes.
     */
    private fun initializeAfterProcessDeath(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity was recreated, a null last non-configuration
        // instance rules out a configuration change, and the process-wide flag stops a second run
        // in the same process.
        if (savedInstanceState != null && lastNonConfigurationInstance == null && !hasActivityRestored) {
            hasActivityRestored = true

            mainViewModel.initializeAfterProcessDeath()
        }
    }

    private fun Intent.isMercuryPush(): Boolean {
        // False when the extra is missing; otherwise true only if the payload is none of the three
        // excluded kinds.
        return getParcelableExtra<PushNotification>("notification-object")?.let { pushNotification ->
            !pushNotification.data.containsKey("af-uinstall-tracking") &&
                !pushNotification.isCmtPush() &&
                !pushNotification.isDisplayable()
        } ?: false
    }

    /**
     * True for every destination except the five listed, and for a null id; e.g. homeFragment
     * gives true, so signing out from home reloads the config.
     */
    private fun isUnauthenticatedFragment(currentDestinationId: Int?): Boolean =
        currentDestinationId != R.id.launchFragment &&
            currentDestinationId != R.id.remoteConfigLoadingFragmentRemoteConfig &&
            currentDestinationId != R.id.registrationFragmentLogin &&
            currentDestinationId != R.id.loginFragmentLogin &&
            currentDestinationId != R.id.brideTiaAction

    /**
     * Idle sends the user to registration unless already on the registration or login screen, so
     * repeated Idle events do not stack copies.
     */
    private fun moveRTUserToRegistrationScreen() {
        val currentDestinationId = navController.getCurrentDestination()?.id
        val toUserRegistrationModes =
            currentDestinationId == R.id.registrationFragmentLogin ||
                currentDestinationId == R.id.loginFragmentLogin
        if (!toUserRegistrationModes) {
            navController.navigate(R.id.toRegistrationAction)
        }
    }

    /**
     * Handles menu item selections. Responsible for navigating to the correct destination based on the `itemId` of [menuItem].
     */
    private fun navigateToMenuItemScreen(menuItem: MenuItem) {
        // Single-top avoids a second copy of the tab on top, and popping to home (kept) clears
        // what lies above it, so home → claims → billing leaves home, billing.
        val screenNavOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.homeFragment, false)
            .build()

        navController.navigate(menuItem.itemId, null, screenNavOptions)
    }

    /**
     * When a deep link command is observed, navigates with the command's directions.
     */
    private fun observeDeepLinkCommand(commandEvent: ViewEffect) {
        // Only NavigateWithGlobalAction is acted on; any other effect is ignored.
        when (commandEvent) {
            is NavigateWithGlobalAction -> navController.navigate(commandEvent.navDirections)
            else -> {}
        }
    }

    /**
     * When a main command is observed, the event is handled and its new state will cause UI
     * transformations.
     */
    private fun observeMainCommand(commandEvent: Command) {
        // Dispatches each main command to its handler; the badge count, user state and idle paths
        // all navigate or change the bottom bar.
        when (commandEvent) {
            is RespondToRTTripsUpdate -> updateRTTripsNavBadge(commandEvent.numberOfUnconfirmedTrips)
            is RespondToAppUserState -> handleAppUserState(commandEvent.appUserState)
            is Idle -> moveRTUserToRegistrationScreen()
            is StartChatCommand -> {
                // The queue id is passed both as the queue and as the context URL extra.
                val queueId = commandEvent.queueId
                val intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("company_name", getString(R.string.chat_title))
                intent.putExtra("queue_id", queueId)
                intent.putExtra("context_url", queueId)
                intent.putExtra("use_overlay", false)
                startActivity(intent)
            }

            is ShowEarnedBadge -> showEarnedBadge(commandEvent.badgeItem)
            is Dismissed -> {
                // Reload the remote config
                val bundle = Bundle().apply { putBoolean("isInitialLoad", false) }
                // Unlike the logged-out path, this reload runs whatever the current destination
                // is.
                navController.navigate(R.id.reloadRemoteConfigAction, bundle)
            }
        }
    }

    /**
     * Handles UI changes for menu reselection. If the current destination belongs to the
     * reselected item's graph, the back stack is popped to that graph's start destination;
     * otherwise it is popped to the reselected item itself.
     */
    private fun onMenuItemReselected(menuItem: MenuItem) {
        // Destination to pop back to
        val currentDestId = navController.currentDestination
            ?.takeIf { it.parent?.id == menuItem.itemId }
            ?.run {
                // When the current destination sits directly inside the graph whose id is the
                // reselected item, the stack pops to that graph's start; otherwise it pops to the
                // item id, and popBackStack does nothing if that id is not on the stack.
                parent?.startDestination ?: return
            } ?: menuItem.itemId

        //Pop the graph the reselected item belongs to
        navController.popBackStack(currentDestId, false)
    }

    private fun processMercuryPush(intent: Intent) {
        // The open is tracked for every such push; navigation happens only when the data has a
        // deepLink entry that parses.
        intent.getParcelableExtra<PushNotification>("notification-object")?.let { pushNotification ->
            LOG.app.i("Mercury push notification opened")
            // Track push notification opened regardless if it has an actionable deep link.
            mainViewModel.analyticsRepo.trackPushNotificationOpened(pushNotification)

            pushNotification.data["deepLink"]?.let(deepLinkViewModel.deepLinkTranslator::parseDeepLink)?.let(deepLinkViewModel.deepLinkResolver::publishDeepLink)
        }
    }

    /**
     * Called before each state-driven navigation so the tabs match the new user state.
     */
    private fun rebuildBottomNav() {
        mainViewModel.updateBottomNav()
    }

    private fun setUpBottomNavMenu() {
        // The old menu is cleared first so no items from it remain; a null menu leaves the bar
        // empty and the listeners as they were.
        mainViewModel.bottomNavMenu.observe(this) { tabMenu ->
            mainBottomNavView.menu.clear()
            if (tabMenu != null) {
                mainBottomNavView.inflateMenu(tabMenu)
                NavigationUI.setupWithNavController(mainBottomNavView, navController)
                addTabSelectedListener()
            }
        }
    }

    private fun showEarnedBadge(badgeItem: BadgeState.NewBadgeEarned) {
        // Tracked before the dialog is built.
        mainViewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_BADGE_EARNED_SCREEN)

        val popupBinding =
            BaseButtonBinding.inflate(layoutInflater)

        popupBinding.setItem(badgeItem)

        // Not cancelable, so only the two buttons close it; each runs its analytics callback
        // before dismissing, and the action button then opens achievements.
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(popupBinding.root)
            .setCancelable(false)
            .create()

        popupBinding.closeButton.setOnClick {
            badgeItem.closeAnalyticsCallback()
            dialog.dismiss()
        }

        popupBinding.actionButton.setOnClick {
            badgeItem.primaryBtnAnalyticsCallback()
            dialog.dismiss()
            navController.navigate(R.id.toAchievementsAction)
        }

        // The animation style is set before show so it applies to the opening transition.
        dialog.window?.attributes?.windowAnimations = R.style.RTDialogAnimation
        dialog.show()
    }

    private fun updateRTTripsNavBadge(numberOfUnconfirmedTrips: Int) {
        // The badge shows only when the user is authorized, the count is above zero and the trip
        // status is ACTIVE; e.g. three trips with a null tripStats remove it.
        val isAuthorized = mainViewModel.rtUserStateRepo.getState() == RtUserState.AUTHORIZED
        if (isAuthorized) {
            val status = mainViewModel.rtTelematicsRepo.tripStats?.status
            if (numberOfUnconfirmedTrips > 0 && status == AccountProgramOperatorStatus.ACTIVE) {
                mainBottomNavView.getOrCreateBadge(R.id.brideTiaDashboardNavigation).apply {
                    number = numberOfUnconfirmedTrips
                    isVisible = true
                }
            } else {
                mainBottomNavView.removeBadge(R.id.brideTiaDashboardNavigation)
            }
        } else {
            mainBottomNavView.removeBadge(R.id.brideTiaDashboardNavigation)
        }
    }

    /**
     * Companion object for this [MainActivity].
     */
    companion object {
        /**
         * Lives for the whole process, so it survives activity recreation and resets only when a
         * new process starts.
         */
        private var hasActivityRestored = false
    }
}
