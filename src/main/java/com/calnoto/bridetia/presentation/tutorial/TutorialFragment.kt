/*
 * Runs an onboarding pager. onViewCreated builds the page list: three fixed info pages, one page
 * for each missing permission that the device's API level supports, an optional alert page and one
 * closing page. It hands that list to the shared TutorialViewModel, and the adapter receives it
 * back through an UpdateTutorial command. Page changes, resumes and permission results all lead
 * into updateButtons, which reads the current page's kind and position to set the view model's
 * isNextEnabled and isLoading flags. View model commands then drive the pager: idle and continue
 * move forward, loading moves back, and skip or error raise a two-button popup that cannot be
 * cancelled.
 */
package com.calnoto.bridetia.presentation.tutorial

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.payload.AbTestFeature
import app.payload.AbTestGroup
import analytics.AnalyticsRepository as AnalyticsRepo2
import analytics.AnalyticsScreen
import app.fragment.BaseFragment
import app.binding.TutorialPagerBinding
import app.binding.TwoButtonBinding
import clicks.setClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.SimpleCommand
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.parametersOf
import base.mainViewModelFirst
import app.dialog.row.RowItem
import app.dialog.row.TutorialAdapter
import ui.model.TutorialPopupModal
import app.resources.ResourceProvider as ResourceClient
import app.tracking2.TutorialElement
import app.spans.Visibility
import app.tutorial.*
import app.tutorial.TutorialState as TutorialCommand

class TutorialFragment : BaseFragment() {

    companion object {
        /**
         * Index of the first page.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Built on first access, which is the binding in onCreateView. The isFromSettings navigation
     * argument is a creation parameter of the activity-shared instance, so it only takes effect
     * when that shared instance is first created.
     */
    private val viewModel: TutorialViewModel by lazy {
        val args: TutorialFragmentArgs = TutorialFragmentArgs.fromBundle(requireArguments())
        getSharedViewModel<TutorialViewModel> {
            mainViewModelFirst(arrayOf(args.isFromSettings))
        }.also {
            // Register the shared view model's lifecycle observer with this fragment
            lifecycle.addObserver(it.lifecycleObserver)
        }
    }

    /**
     * One adapter per fragment; in this class its list is set only when an UpdateTutorial command
     * is handled.
     */
    private val tutorialAdapter: TutorialAdapter by lazy { TutorialAdapter() }

    /**
     * Registered on the pager in onViewCreated. Both callbacks re-read the page the pager
     * currently shows, so button and swipe state follow every scroll and selection.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // "Continue" text button logic
            val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
            // Uses pager.currentItem rather than the position argument. A null adapter, another
            // adapter type or a non-Content row gives null, and the permission check is skipped.
            val viewItem = (pager.adapter as? TutorialAdapter)?.currentList?.get(pager.currentItem) as? RowItem.Content
            if (viewItem?.itemType == RowItem.Kind.PERMISSION) {
                // Once every permission in the page's labels is granted, the secondary text
                // switches to the continue label. A null labels list counts as not granted,
                // because null == true is false.
                val areAllPermissionsGranted = viewItem.labels?.let {
                    viewModel.permissionRepo.areAllPermissionsGranted(it)
                } == true
                if (areAllPermissionsGranted) {
                    viewItem.secondaryText?.set(getString(R.string.rt_continue_button))
                }

            }
            // Swipe state is recomputed on every scroll event, not only on selection.
            updateUserInputEnabled()
        }

        // Refreshes the navigation flags first. A load event is logged only when the view model
        // maps the page title to a screen, so untitled or unmapped pages log nothing.
        override fun onPageSelected(position: Int) {
            updateButtons()
            val title = currentTitle()
            viewModel.screenForTitle(title)?.let {
                viewModel.analyticsRepo2.trackLoadEvent(it)
            }

        }
    }

    /** The tutorial's view with this id (TutorialBackCallback reads the pager). */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** Back on a later page restarts the tutorial: the first page's buttons again. */
    fun resetTutorial() {
        // Reapplies the rules for whatever page the pager now shows; on page 0 that clears
        // isLoading and enables next.
        updateButtons()
    }

    private fun updateUserInputEnabled() {
        val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
        val viewItem = (pager.adapter as? TutorialAdapter)?.currentList?.get(pager.currentItem) as? RowItem.Content
        // Swiping is allowed only on non-permission pages whose primary button is enabled. A
        // missing row or a null primaryButtonEnabled fails the second test, so swiping is turned
        // off. Permission pages are left only through their actions or moveToNextPage.
        pager.isUserInputEnabled = viewItem?.itemType != RowItem.Kind.PERMISSION && viewItem?.primaryButtonEnabled?.get() == true
    }

    /**
     * Null when there is no Content row; the result is the key for the screenForTitle analytics
     * lookups.
     */
    private fun currentTitle(): String? {
        val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
        val viewItem = (pager.adapter as? TutorialAdapter)?.currentList?.get(pager.currentItem) as? RowItem.Content
        return viewItem?.title
    }

    private fun moveToNextPage(force: Boolean) {
        // isNextEnabled gates the move: null never moves, true moves and logs a next-page click,
        // and false moves only when force is set, with nothing logged. Example: after a permission
        // result, onRequestPermissionsResult passes force true, so the pager advances even though
        // updateButtons set the flag to false on the permission page.
        val shouldMove = viewModel.isNextEnabled.get()
        if (shouldMove != null && (shouldMove || force)) {
            if (shouldMove) {
                val title = currentTitle()
                viewModel.screenForTitle(title)?.let {
                    val nextEvent = TutorialElement.TUTORIAL_NEXT_PAGE_BUTTON
                    viewModel.analyticsRepo2.trackClickEvent(nextEvent, it)
                }
            }
            val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
            // ViewPager2 clamps the target index to the last page, so on the final page the pager
            // stays where it is.
            pager.currentItem = pager.currentItem + 1
        }
    }

    /**
     * Decides from the current page whether forward navigation is allowed. The when branches are
     * tested in order and the first match wins.
     */
    private fun updateButtons() {
        val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
        val adapter = pager.adapter
        // With no adapter attached nothing changes, not even the swipe state.
        if (adapter != null) {
            val viewItem = (pager.adapter as? TutorialAdapter)?.currentList?.get(pager.currentItem) as? RowItem.Content
            // A missing Content row counts as a STATIC page.
            val type = viewItem?.itemType ?: RowItem.Kind.STATIC
            val isMoveNextEnabled = when {
                type == RowItem.Kind.PERMISSION -> {
                    false
                }

                viewItem?.primaryButtonEnabled?.get() == false -> {
                    false
                }

                // Page 0 is tested before the last-page rule, so a one-page list still counts as
                // movable. Clearing isLoading here makes a later TutorialLoadingState command do
                // nothing on the first page.
                pager.currentItem == 0 -> {
                    viewModel.isLoading.set(false)
                    viewModel.enableNext()
                    true
                }

                // On the last page there is no forward move; its buttons carry the exit actions.
                // Example: with 6 pages, currentItem 5 lands here.
                pager.adapter?.itemCount == (pager.currentItem + 1) -> {
                    false
                }

                // Middle pages set isLoading to true, the flag handleTutorialCommand checks before
                // stepping back a page. Example: with 6 pages, currentItem 2 lands here.
                pager.currentItem in 0..adapter.itemCount -> {
                    viewModel.isLoading.set(true)
                    viewModel.enableNext()
                    true
                }

                else -> {
                    true
                }
            }
            // Only a false result is written here. A true result relies on the enableNext calls
            // above, so the else branch leaves the flag at its previous value.
            if (!isMoveNextEnabled) {
                viewModel.isNextEnabled.set(false)
            }
            updateUserInputEnabled()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false, so the fragment framework adds the root itself. Binding the
        // view model is its first access, which creates it and registers its lifecycle observer.
        val binding = DataBindingUtil.inflate<TutorialPagerBinding>(inflater, R.layout.fragment_rt_tutorial_holder, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are routed by request code. Other codes skip straight to the forced page move at
        // the end.
        when (requestCode) {
            100 -> {
                // Only the first grant result is checked; when it is granted, the view model gets
                // the whole result set.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.handlePermissionResults(
                        requireContext(),
                        permissions,
                        grantResults
                    )
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // On a denial above API level Q, the next page is looked up. If its title
                    // matches the background-location step, that page becomes a plain page: its
                    // permission button is hidden, it shows a denial explanation and next is
                    // enabled.
                    val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
                    val viewItem = (pager.adapter as? TutorialAdapter)?.currentList?.get(pager.currentItem + 1) as? RowItem.ButtonRow
                    if (viewItem != null && viewItem.titleText == viewModel.resourceClient.getString(R.string.rt_tutorial_share_location_step_2_title)) {
                        viewItem.primaryButtonVisibility?.set(Visibility.GONE)
                        viewModel.enableNext()
                        viewItem.messageText?.set(viewModel.resourceClient.getHtmlString(R.string.rt_tutorial_share_background_location_description_permission_deny))
                        // With the kind changed, updateButtons and updateUserInputEnabled treat
                        // the row as an ordinary page, so the user can swipe past it.
                        viewItem.itemType = RowItem.Kind.STATIC
                    }
                }
            }

            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.handlePermissionResults(
                        requireContext(),
                        permissions,
                        grantResults
                    )
                }
            }

            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.handlePermissionResults(
                        requireContext(),
                        permissions,
                        grantResults
                    )
                }
            }
        }
        // Runs for every result, granted or denied. force is needed because updateButtons set
        // isNextEnabled to false while the permission page was showing.
        moveToNextPage(true)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen re-runs the navigation rules for the current page, since grants
        // may have changed meanwhile.
        updateButtons()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view model's scope, so the load is not cancelled when this view is
        // destroyed.
        viewModel.viewModelScope.launch {
            loadTutorialData(viewModel)
        }

        val permissionRepo = viewModel.permissionRepo
        // The returned list drives the permission pages. Each entry is matched below against four
        // permission names, and any other entry adds no page.
        val permissions = permissionRepo.filterMissingPermissions(viewModel.tutorialTitles)
        // Created once from this fragment, and every permission page's action receives it.
        val permissionsRequester = permissionRepo.createPermissionRequester(this)

        viewModel.initialize()

        // Without a location repository the user counts as not enrolled, which selects the Get
        // started closing page.
        val isUserEnrolled = viewModel.rtTelematicsRepo.locationRepository?.namedInsured ?: false
        val jurisdiction = viewModel.rtTelematicsRepo.scoreRepository?.jurisdiction
        val analyticsRepo2: AnalyticsRepo2 = viewModel.analyticsRepo2
        val resourceClient: ResourceClient = viewModel.resourceClient
        // The group picks the second page's intro: CONTROL and GROUP_B get their own strings, and
        // every other group gets the trending-score text.
        val abTestGroup = viewModel.abTestingRepo.resolveGroup(AbTestFeature.RT_TRENDING_SCORE)
        val navigateByScreen = viewModel.onNavigate
        val onTutorialCompleted = viewModel.onFinishTutorial
        val showDriversInviteTutorial: Boolean = viewModel.isDriversInviteEnabled()
        val isFromSettings: Boolean = viewModel.isFromSettings

        // Page order is fixed: these three info pages, then permission pages in the order of the
        // permissions list, then exactly one closing page. An optional alert page can be slotted
        // in just before the closing page.
        val tutorialItemsMutable: ArrayList<RowItem> = arrayListOf(

            // 1. "Start saving immediately"
            RowItem.ButtonRow(
                imageVector = R.drawable.tutorial_start_saving,
                itemType = RowItem.Kind.STATIC,
                titleText = resourceClient.getString(R.string.rt_tutorial_start_saving_title),
                messageText = ObservableField(
                    resourceClient.concatText(
                        resourceClient.getString(R.string.rt_tutorial_start_saving_intro_text),
                        resourceClient.getSpannedTexts(
                            R.string.rt_tutorial_start_saving_list_item_1,
                            R.string.rt_tutorial_start_saving_list_item_2,
                            R.string.rt_tutorial_start_saving_list_item_3
                        )
                    )
                ),
                primaryButtonVisibility = ObservableField<Visibility>(Visibility.GONE),
            ),

            // 2. "Drive safely to save more"
            RowItem.ButtonRow(
                imageVector = R.drawable.tutorial_drive_safely,
                itemType = RowItem.Kind.STATIC,
                titleText = resourceClient.getString(R.string.rt_tutorial_drive_safely_title),
                messageText = ObservableField(
                    resourceClient.concatText(
                        // Intro text
                        when (abTestGroup) {
                            AbTestGroup.CONTROL -> resourceClient.getString(R.string.rt_drive_safely_intro_text)
                            AbTestGroup.GROUP_B -> resourceClient.getString(R.string.rt_drive_safely_intro_test_b_text)
                            else -> resourceClient.getString(R.string.rt_drive_safely_intro_trending_score_text)
                        },
                        resourceClient.getSpannedTexts(
                            *mutableListOf(
                                // List items (2)
                                R.string.rt_drive_safely_list_item_1,
                                R.string.rt_drive_safely_list_item_2,
                            ).apply {
                                // Item 3 is left out for TX
                                if (jurisdiction != "TX") {
                                    // Example: jurisdiction "TX" gives a two-item list; any other
                                    // value, null included, gives three.
                                    add(R.string.rt_drive_safely_list_item_3)
                                }
                            }.toIntArray()
                        )
                    )
                ),
                primaryButtonVisibility = ObservableField(Visibility.GONE),
            ),

            // 3. Trips are auto-detected
            RowItem.ButtonRow(
                imageVector = R.drawable.tutorial_confirm_trips,
                itemType = RowItem.Kind.STATIC,
                titleText = resourceClient.getString(R.string.rt_tutorial_confirm_trips_title),
                messageText = ObservableField(
                    resourceClient.concatText(
                        resourceClient.getString(R.string.rt_tutorial_confirm_trips_intro_text),
                        resourceClient.getSpannedTexts(
                            R.string.rt_tutorial_confirm_trips_list_item_1,
                            R.string.rt_tutorial_confirm_trips_list_item_2,
                        )
                    )
                ),
                primaryButtonVisibility = ObservableField(Visibility.GONE),
            ),
        )

        // Permission pages are collected separately and appended after the info pages.
        val permissionItems = arrayListOf<RowItem>()
        permissions.forEach { permission ->
            when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    // On API level Q exactly, background location is requested on this same page.
                    // Other levels request fine location alone, and above Q background location
                    // gets its own page further down.
                    val permissionsNeeded = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    }
                    // Title and description come from the permission repository rather than string
                    // resources.
                    permissionItems += RowItem.ButtonRow(
                        imageVector = R.drawable.tutorial_share_location,
                        itemType = RowItem.Kind.PERMISSION,
                        titleText = permissionRepo.title,
                        messageText = ObservableField(permissionRepo.locationDescription),
                        primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_give_permission_button)),
                        primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                        primaryUserAction = locationPermissionAction(
                            analyticsRepo = analyticsRepo2,
                            onRequestPermissions = permissionsRequester,
                            permissionsNeeded = permissionsNeeded
                        ),
                        permissions = permissionsNeeded.toList(),
                    )
                }

                Manifest.permission.BLUETOOTH_CONNECT -> {
                    // Nearby devices need both Bluetooth permissions
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Below API level S these Bluetooth permissions are not runtime
                        // permissions, so no page is added. The action is not given
                        // permissionsNeeded; only the page's permissions list holds both names.
                        val permissionsNeeded = arrayOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                        permissionItems += RowItem.ButtonRow(
                            imageVector = R.drawable.tutorial_nearby_devices,
                            itemType = RowItem.Kind.PERMISSION,
                            titleText = resourceClient.getString(R.string.rt_tutorial_nearby_devices_title),
                            messageText = ObservableField(resourceClient.getHtmlString(R.string.rt_tutorial_nearby_devices_description)),
                            primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_give_permission_button)),
                            primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                            primaryUserAction = nearbyDevicesAction(
                                analyticsRepo = analyticsRepo2,
                                onRequestPermissions = permissionsRequester
                            ),
                            permissions = permissionsNeeded.toList(),
                        )
                    }
                }

                Manifest.permission.ACTIVITY_RECOGNITION -> {
                    val permissionsNeeded = arrayOf(
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                    // Activity recognition is a runtime permission only from API level Q, so below
                    // that no page is added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionItems += RowItem.ButtonRow(
                            imageVector = R.drawable.tutorial_enable_motion_detection,
                            itemType = RowItem.Kind.PERMISSION,
                            titleText = resourceClient.getString(R.string.rt_tutorial_enable_physical_activity_title),
                            messageText = ObservableField(resourceClient.getHtmlString(R.string.rt_tutorial_enable_physical_activity_description)),
                            primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_give_permission_button)),
                            primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                            primaryUserAction = motionPermissionAction(
                                analyticsRepo = analyticsRepo2,
                                onRequestPermissions = permissionsRequester
                            ),
                            permissions = permissionsNeeded.toList(),
                        )
                    }
                }

                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    // Background location gets its own page only above API level Q. Its title
                    // string is the one onRequestPermissionsResult compares against when request
                    // code 100 is denied.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val permissionsNeeded = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        permissionItems += RowItem.ButtonRow(
                            imageVector = R.drawable.tutorial_share_location_2,
                            itemType = RowItem.Kind.PERMISSION,
                            titleText = resourceClient.getString(R.string.rt_tutorial_share_location_step_2_title),
                            messageText = ObservableField(permissionRepo.description),
                            primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_give_permission_button)),
                            primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                            primaryUserAction = backgroundLocationAction(
                                analyticsRepo = analyticsRepo2,
                                onRequestPermissions = permissionsRequester,
                            ),
                            permissions = permissionsNeeded.toList(),
                        )
                    }
                }
            }

        }
        tutorialItemsMutable += permissionItems
        // Enrolled users close on a page with an account button plus a continue button; others
        // close on a single-button Get started page. Both pass onFinishTutorial as the exit
        // callback.
        if (isUserEnrolled) {
            // "Get more from our app"
            tutorialItemsMutable += RowItem.ButtonRow(
                imageVector = R.drawable.tutorial_get_more_from_our_app,
                itemType = RowItem.Kind.STATIC,
                titleText = resourceClient.getString(R.string.rt_tutorial_get_more_title),
                messageText = ObservableField(resourceClient.getString(R.string.rt_tutorial_get_more_description)),
                primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_account_button)),
                primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                primaryUserAction = getMoreAction(
                    analyticsRepo = analyticsRepo2,
                    onExit = onTutorialCompleted,
                    showDriversInvite = showDriversInviteTutorial,
                    isFromSettings = isFromSettings,
                    navigate = navigateByScreen
                ),
                secondaryButtonText = resourceClient.getString(R.string.rt_continue_BrideTia_button),
                secondaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                secondaryUserAction = continueBrideTiaAction(
                    showDriversInvite = showDriversInviteTutorial,
                    isFromSettings = isFromSettings,
                    analyticsRepo = analyticsRepo2,
                    onExit = onTutorialCompleted,
                    navigate = navigateByScreen
                ),
            )
        } else {
            // "Get started"
            tutorialItemsMutable += RowItem.ButtonRow(
                imageVector = R.drawable.tutorial_get_started,
                itemType = RowItem.Kind.STATIC,
                titleText = resourceClient.getString(R.string.rt_tutorial_get_started_title),
                messageText = ObservableField(resourceClient.getString(R.string.rt_tutorial_get_started_description)),
                primaryButtonText = ObservableField(resourceClient.getString(R.string.rt_continue_BrideTia_button)),
                primaryButtonVisibility = ObservableField(Visibility.VISIBLE),
                primaryUserAction = getStartedAction(
                    navigateByScreen = navigateByScreen,
                    isFromSettings = isFromSettings,
                    repo = analyticsRepo2,
                    onExit = onTutorialCompleted,
                    showDriversInvite = showDriversInviteTutorial,
                ),
            )
        }

        // Copied before the optional insert, so tutorialItemsMutable keeps its order untouched.
        val tutorialItems = ArrayList(tutorialItemsMutable)
        // The alert row is added only for enrolled users who have driver items and a non-empty
        // alert list, and it always goes just before the closing page. Example: 3 info pages, 2
        // permission pages and the closing page make 6 items; the alert row goes in at index 5 and
        // the closing page moves to index 6.
        if (isUserEnrolled && !viewModel.driverItems.isNullOrEmpty() && viewModel.alertRow?.alertItems?.isNotEmpty() == true) {
            tutorialItems.add(tutorialItems.size - 1, viewModel.alertRow!!)
        }

        // The adapter is not fed here; the pager gets a list only when an UpdateTutorial command
        // is handled.
        viewModel.tutorialItems = tutorialItems

        val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
        pager.registerOnPageChangeCallback(pageChangeCallback)

        // Set the adapter
        pager.adapter = tutorialAdapter

        // Attach TabLayout to the ViewPager
        val layout = view?.findViewById<TabLayout>(R.id.progressIndicator)
        layout?.let { it ->
            val strategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
            // An empty configuration strategy leaves tabs without text or icons, so the TabLayout
            // only shows the page count and the current position.
            TabLayoutMediator(it, pager, strategy).attach()
        }

        // Tied to the view lifecycle, so the callback is removed with the view and a recreated
        // view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, TutorialBackCallback(this@TutorialFragment))

        // Observed against the view's lifecycle rather than the fragment's, so observation ends
        // with the view.
        viewModel.commands.observe(viewLifecycleOwner, object: FragmentBoundHandler<Command>(this@TutorialFragment) {
            override fun deliverCommand(command: Command) {
                when (command) {
                    is ViewCommand -> this.handleCommand(command)
                    is TutorialCommand -> handleTutorialCommand(command)
                    // Continue forces the move, so it advances even while isNextEnabled is false.
                    // Skip reuses the error-state popup.
                    TutorialContinue -> moveToNextPage(true)
                    TutorialSkip -> handleTutorialCommand(TutorialErrorState.INSTANCE)
                    else -> LOG.app.e("Command $command is not handled")
                }
            }
        })
    }

    /**
     * Turns view model states into pager moves, list updates or the leave popup.
     */
    private fun handleTutorialCommand(command: TutorialCommand) {
        when (command) {
            is TutorialLoadingState -> {
                // updateButtons sets isLoading to true on middle pages and to false on page 0. So
                // this steps back one page, logging a previous-page click, only while that flag is
                // set.
                if (viewModel.isLoading.get() == true) {
                    val title = currentTitle()
                    viewModel.screenForTitle(title)?.let {
                        val prevEvent = TutorialElement.TUTORIAL_PREV_PAGE_BUTTON
                        viewModel.analyticsRepo2.trackClickEvent(prevEvent, it)
                    }
                    val pager = requireView().findViewById<ViewPager2>(R.id.tutorialViewPager)
                    pager.currentItem = pager.currentItem - 1
                }
            }

            is TutorialIdleState -> {
                // Idle does not force the move, so it advances only when isNextEnabled is true.
                moveToNextPage(false)
            }

            is UpdateTutorial -> {
                // This is the only place in the class where the adapter's list is set.
                tutorialAdapter.submitList(command.tutorialItems)
            }

            is TutorialErrorState -> {
                // Logged through analyticsRepo, not the analyticsRepo2 used everywhere else in
                // this class.
                viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_INVITE_DRIVERS_POPUP_MODAL)
                val popup = TutorialPopupModal(
                    R.drawable.modal_close_icon,
                    R.string.tutorial_popup_modal_title,
                    R.string.tutorial_popup_modal_description,
                    R.string.tutorial_popup_modal_affirmative_button,
                    R.string.tutorial_popup_modal_negative_button,
                    1
                )

                // Inflated with no parent because the dialog hosts the root. The dialog cannot be
                // cancelled, so back presses and outside taps do not dismiss it and the three
                // buttons are the only exits.
                val binding = DataBindingUtil.inflate<TwoButtonBinding>(layoutInflater, R.layout.layout_tutorial_popup_modal, null, false)
                binding.setViewModel(popup)

                val dialog: AlertDialog = AlertDialog.Builder(requireContext())
                    .setView(binding.root).setCancelable(false).create()

                // Close and affirmative only dismiss, which keeps the user in the tutorial; only
                // the negative button calls confirmLeave.
                binding.closeButton.setClickListener {
                    dialog.dismiss()
                }

                binding.affirmativeButton.setClickListener {
                    dialog.dismiss()
                }

                binding.negativeButton.setClickListener {
                    viewModel.confirmLeave()
                    dialog.dismiss()
                }

                dialog.window?.let {
                    // The animation style is set on the window before show, so it applies to the
                    // opening transition.
                    it.attributes?.windowAnimations = R.style.RTDialogAnimation
                }

                dialog.show()
            }
        }
    }
}
