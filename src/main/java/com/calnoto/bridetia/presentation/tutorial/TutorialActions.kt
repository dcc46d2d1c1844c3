@file:JvmName("TutorialActions")

package com.calnoto.bridetia.presentation.tutorial

import android.Manifest
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.navigation.NavDirections
import login.DashboardAction
import app.tracking2.TutorialElement
import app.tutorial.ToRTDashboardAction
import app.tutorial.TutorialViewModel

/*
 * The tutorial pages' button actions that TutorialFragment names (no file held them): the
 * permission pages ask for their permissions through the fragment's requester with the request
 * code its onRequestPermissionsResult reads (100 location, 101 background location, 102 motion,
 * 103 nearby devices); the closing pages finish the tutorial and open the program's dashboard, or
 * the app's home ("Go to my account").
 */

const val LOCATION_REQUEST = 100
const val BACKGROUND_LOCATION_REQUEST = 101
const val MOTION_REQUEST = 102
const val NEARBY_DEVICES_REQUEST = 103

private fun permissionAction(
    analyticsRepo: AnalyticsRepository,
    screen: AnalyticsScreen,
    onRequestPermissions: (Array<String>, Int) -> Unit,
    permissions: Array<String>,
    requestCode: Int
): () -> Unit = {
    analyticsRepo.trackClickEvent(TutorialElement.GIVE_PERMISSION_BUTTON, screen)
    onRequestPermissions(permissions, requestCode)
}

fun locationPermissionAction(
    analyticsRepo: AnalyticsRepository,
    onRequestPermissions: (Array<String>, Int) -> Unit,
    permissionsNeeded: Array<String>
): () -> Unit = permissionAction(analyticsRepo, AnalyticsScreen.RT_TUTORIAL_SHARE_LOCATION_SCREEN, onRequestPermissions, permissionsNeeded, LOCATION_REQUEST)

fun backgroundLocationAction(
    analyticsRepo: AnalyticsRepository,
    onRequestPermissions: (Array<String>, Int) -> Unit
): () -> Unit = permissionAction(analyticsRepo, AnalyticsScreen.RT_TUTORIAL_SHARE_LOCATION_SCREEN, onRequestPermissions,
    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), BACKGROUND_LOCATION_REQUEST)

fun motionPermissionAction(
    analyticsRepo: AnalyticsRepository,
    onRequestPermissions: (Array<String>, Int) -> Unit
): () -> Unit = permissionAction(analyticsRepo, AnalyticsScreen.RT_TUTORIAL_MOTION_DETECTION_SCREEN, onRequestPermissions,
    arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), MOTION_REQUEST)

fun nearbyDevicesAction(
    analyticsRepo: AnalyticsRepository,
    onRequestPermissions: (Array<String>, Int) -> Unit
): () -> Unit = permissionAction(analyticsRepo, AnalyticsScreen.RT_TUTORIAL_SHARE_LOCATION_SCREEN, onRequestPermissions,
    arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), NEARBY_DEVICES_REQUEST)

/**
 * Leaves the tutorial: a first run (not opened again from the program's settings) marks it done
 * (the user becomes AUTHORIZED), then [destination] opens.
 */
private fun finish(onExit: () -> Unit, isFromSettings: Boolean, navigate: (NavDirections) -> Unit, destination: NavDirections) {
    if (!isFromSettings) {
        onExit()
    }
    navigate(destination)
}

/**
 * The program's dashboard: reopened from the program's settings, straight back to it; at the end of
 * the first run, through the home a login makes (its initial load), which forwards to the program.
 */
private fun toProgram(isFromSettings: Boolean): NavDirections =
    if (isFromSettings) ToRTDashboardAction() else DashboardAction(true, true, true, null)

/** "Continue to the program" on the closing page of an enrolled user. */
@Suppress("UNUSED_PARAMETER")
fun continueBrideTiaAction(
    showDriversInvite: Boolean,
    isFromSettings: Boolean,
    analyticsRepo: AnalyticsRepository,
    onExit: () -> Unit,
    navigate: (NavDirections) -> Unit
): () -> Unit = {
    analyticsRepo.trackClickEvent(TutorialElement.CONTINUE_TO_BRIDETIA_BUTTON, AnalyticsScreen.RT_TUTORIAL_GET_MORE_SCREEN)
    finish(onExit, isFromSettings, navigate, toProgram(isFromSettings))
}

/** "Go to my account" on the closing page of an enrolled user: the app's home. */
@Suppress("UNUSED_PARAMETER")
fun getMoreAction(
    analyticsRepo: AnalyticsRepository,
    onExit: () -> Unit,
    showDriversInvite: Boolean,
    isFromSettings: Boolean,
    navigate: (NavDirections) -> Unit
): () -> Unit = {
    analyticsRepo.trackClickEvent(TutorialElement.GO_TO_MY_ACCOUNT_BUTTON, AnalyticsScreen.RT_TUTORIAL_GET_MORE_SCREEN)
    finish(onExit, isFromSettings, navigate, DashboardAction(!isFromSettings, true, false, null))
}

/** "Continue to the program" on the closing page of a user not yet enrolled. */
@Suppress("UNUSED_PARAMETER")
fun getStartedAction(
    navigateByScreen: (NavDirections) -> Unit,
    isFromSettings: Boolean,
    repo: AnalyticsRepository,
    onExit: () -> Unit,
    showDriversInvite: Boolean
): () -> Unit = {
    repo.trackClickEvent(TutorialElement.CONTINUE_TO_BRIDETIA_BUTTON, AnalyticsScreen.RT_TUTORIAL_GET_STARTED_SCREEN)
    finish(onExit, isFromSettings, navigateByScreen, toProgram(isFromSettings))
}

/** Builds the invite-drivers page the tutorial shows its enrolled users (the view model's alertRow). */
suspend fun loadTutorialData(viewModel: TutorialViewModel) {
    viewModel.buildScreenState()
    viewModel.updateSecondaryButtonVisibility()
}
