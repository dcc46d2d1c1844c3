package com.calnoto.consumer.presentation.login;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.login.LoginRepo;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import biometric.PreferencesByteStorage;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static com.calnoto.consumer.presentation.settings.UserSteps.find;
import com.calnoto.consumer.presentation.settings.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Login from the registration landing: the user taps "Continue to my account", types the account
 * the backend stand-in knows (BackendData: alex.rivera@example.com) and taps the login button; the
 * stand-in's Login operation answers and the user is logged in; a customer outside the driving
 * program (jordan.lee@example.com) goes on to home. Wrong or missing input shows
 * the app's message on the login screen (a locked account: the stand-in's "locked" user). With a
 * strong biometric on the device (Robolectric's BiometricManager shadow reports one) the app first
 * offers to keep the password for biometric login; the user declines.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    static final String USER = "alex.rivera@example.com";
    static final String PASSWORD = "AOS-281-736419-70";
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** Taps the login item of the registration landing, types the credentials and taps login. */
    public static void logInFromLanding(StartedApp app, String username, String password) throws Exception {
        UserSteps.tap(app, "Continue to my account");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin && app.activity.findViewById(R.id.secondInput) != null));
        // each field says what goes in it; the user taps it and types
        TextView usernameField = app.activity.findViewById(R.id.secondInput), passwordField = app.activity.findViewById(R.id.firstInput);
        assertEquals("Username Password Log in", usernameField.getHint() + " " + passwordField.getHint() + " " + ((TextView) app.activity.findViewById(R.id.actionButton)).getText());
        app.tap(usernameField);
        usernameField.setText(username);
        app.tap(passwordField);
        passwordField.setText(password);
        app.tap(app.activity.findViewById(R.id.actionButton));
    }

    /**
     * Whether the app goes on to this destination (within 30 s). A listener sees it even when the
     * deep-link error screen (AppsFlyer's lookup can't reach its server here, see StartedApp) follows at once.
     */
    public static boolean reaches(StartedApp app, int destinationId) throws Exception {
        boolean[] reached = {app.destination() == destinationId};
        app.nav.addOnDestinationChangedListener((controller, destination, arguments) -> reached[0] |= destination.getId() == destinationId);
        return app.idleUntil(() -> reached[0]);
    }

    /** A device without a strong biometric (Robolectric's BiometricManager shadow): no opt-in dialog. */
    public static void withoutBiometrics() {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(false);
    }

    @Test
    public void rightPasswordWithBiometricOptInDeclinedLogsIn() throws Exception {
        logInFromLanding(app, USER, PASSWORD);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog optIn = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.activity.getString(R.string.login_biometric_opt_in_message), ((TextView) optIn.findViewById(android.R.id.message)).getText().toString());
        app.tap(optIn.getButton(AlertDialog.BUTTON_NEGATIVE));
        LoginRepo login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        assertTrue(app.idleUntil(login::isLoggedIn));
        // Going on to home waits for the telematics program's answer (MainViewModel: brideTiaEnabled),
        // whose client does not reach the stand-in yet.
    }

    @Test
    public void customerOutsideTheDrivingProgramGoesOnToHome() throws Exception {
        withoutBiometrics();
        logInFromLanding(app, "jordan.lee@example.com", "AOS-281-000555-05");
        assertTrue(reaches(app, R.id.homeFragment));
    }

    @Test
    public void wrongPasswordShowsTheWrongCredentialsMessage() throws Exception {
        withoutBiometrics();
        logInFromLanding(app, USER, "not-the-password");
        assertTrue(app.idleUntil(() -> app.texts().contains("The username or password you entered is incorrect.")));
        assertEquals(R.id.loginFragmentLogin, app.destination());
    }

    @Test
    public void lockedAccountShowsTheLockedMessage() throws Exception {
        withoutBiometrics();
        logInFromLanding(app, "sam.locked@example.com", "AOS-281-000777-07");
        assertTrue(app.idleUntil(() -> app.texts().contains("Your account is locked. Please contact customer support.")));
        assertEquals(R.id.loginFragmentLogin, app.destination());
    }

    @Test
    public void emptyPasswordShowsTheAppsMessage() throws Exception {
        withoutBiometrics();
        logInFromLanding(app, USER, "");
        assertTrue(app.idleUntil(() -> app.texts().contains("Something went wrong. Please try again.")));
        assertEquals(R.id.loginFragmentLogin, app.destination());
    }

    /**
     * The user's finger on the sensor: the androidx prompt (its BiometricViewModel, which holds what
     * the app passed to BiometricPrompt) reports success with the CryptoObject the app gave it.
     */
    @SuppressWarnings("unchecked")
    static void touchSensor(StartedApp app) throws Exception {
        Class<? extends ViewModel> type = (Class<? extends ViewModel>) Class.forName("androidx.biometric.BiometricViewModel");
        ViewModel prompt = new ViewModelProvider((FragmentActivity) app.activity).get(type);
        assertTrue(app.idleUntil(() -> ReflectionHelpers.callInstanceMethod(prompt, "getCryptoObject") != null));
        BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(prompt, "getCryptoObject");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.callInstanceMethod(prompt, "getClientCallback");
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        ReflectionHelpers.callInstanceMethod(prompt, "setCryptoObject", ClassParameter.from(BiometricPrompt.CryptoObject.class, null));
    }

    /**
     * Biometric opt-in with the Keystore: the user accepts keeping the password, touches the sensor,
     * and the app encrypts the password with the Keystore key (the stand-in provider above), stores
     * IV and ciphertext under the user and logs in.
     */
    @Test
    public void biometricOptInStoresTheKeystoreEncryptedPasswordAndLogsIn() throws Exception {
        InMemoryAndroidKeyStore.install();
        String user = "jordan.lee@example.com";
        String password = "AOS-281-000555-05";
        logInFromLanding(app, user, password);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        touchSensor(app);
        // The login with the stored password went through (the app tracks the manual login's success).
        assertTrue(app.idleUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("Heap").stream()
                .anyMatch(log -> log.msg.contains("eventValue=SUCCESSFUL_MANUAL_LOGIN"))));
        // ... and the app goes on to home (the deferred LoggedIn state is published).
        assertTrue(reaches(app, R.id.homeFragment));
        // Stored under the user: IV length, IV, then the password encrypted with the Keystore key.
        byte[] stored = new PreferencesByteStorage(RuntimeEnvironment.getApplication()).read(user);
        assertNotNull(stored);
        assertEquals(16, stored[0]);
        assertFalse(new String(stored, java.nio.charset.StandardCharsets.ISO_8859_1).contains(password));
        assertTrue(InMemoryAndroidKeyStore.KEYS.containsKey(user));
        // The stored bytes decrypt to the password with the user's Keystore key (what the unlock does).
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, InMemoryAndroidKeyStore.KEYS.get(user),
                new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOfRange(stored, 1, 17)));
        assertEquals(password, new String(cipher.doFinal(java.util.Arrays.copyOfRange(stored, 17, stored.length)), java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The opt-in with the Keystore, home, then "Log out" from home's menu and back to the login
     * screen from the landing: the password field is empty and masked, and the login screen offers
     * the biometric login. Returns its button.
     */
    static TextView optInLogOutAndBackToLogin(StartedApp app, String user, String password) throws Exception {
        InMemoryAndroidKeyStore.install();
        logInFromLanding(app, user, password);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        touchSensor(app);
        assertTrue(reaches(app, R.id.homeFragment));
        // home's menu, "Log out" (the deep-link error screen may show over home first: back)
        assertTrue(app.idleUntil(() -> {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            return app.destination() == R.id.homeFragment && app.activity.findViewById(R.id.menuButton) != null;
        }));
        app.tap(app.activity.findViewById(R.id.menuButton));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.settingsFragment && find(app.activity.getWindow().getDecorView(), "Log out") != null));
        UserSteps.tap(app, "Log out");
        assertTrue(app.idleUntil(() -> {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            return app.destination() == R.id.registrationFragmentLogin && find(app.activity.getWindow().getDecorView(), "Continue to my account") != null;
        }));
        assertFalse(((LoginRepo) KoinJavaComponent.get(LoginRepo.class)).isLoggedIn());

        UserSteps.tap(app, "Continue to my account");
        assertTrue(app.idleUntil(() -> app.destination() == R.id.loginFragmentLogin && app.activity.findViewById(R.id.secondInput) != null));
        TextView passwordField = app.activity.findViewById(R.id.firstInput);
        assertTrue(passwordField.getText().length() == 0 && passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        TextView button = app.activity.findViewById(R.id.actionButton);
        assertTrue(button.getText() + " " + app.texts(), app.idleUntil(() -> "Log in with biometrics".contentEquals(button.getText())));
        return button;
    }

    /**
     * A later login unlocks with the stored password: after the opt-in and a logout the user taps
     * the biometric login and touches the sensor; the app decrypts the stored password with the
     * Keystore key and logs in to home, which greets the account by name with the server's cards.
     */
    @Test
    public void afterALogoutTheLoginUnlocksWithTheStoredPassword() throws Exception {
        TextView button = optInLogOutAndBackToLogin(app, "jordan.lee@example.com", "AOS-281-000555-05");
        app.tap(button);
        touchSensor(app);
        assertTrue(app.idleUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("Heap").stream()
                .anyMatch(log -> log.msg.contains("eventValue=SUCCESSFUL_BIOMETRICS_LOGIN"))));
        assertTrue(reaches(app, R.id.homeFragment));
        assertTrue(app.texts().toString(), app.idleUntil(() -> {
            if (app.destination() == R.id.deepLinkErrorFragment) app.back();
            return app.texts().contains("Winter driving tips") && app.texts().stream().anyMatch(t -> t.contains("Alex"));
        }));
    }

    /**
     * The password changed on the server since it was stored: the unlocked password is refused, the
     * app says the saved password is no longer valid, wipes it and goes back to the password login.
     */
    @Test
    public void aStoredPasswordTheServerRefusesIsWipedAndThePasswordLoginComesBack() throws Exception {
        String user = "jordan.lee@example.com";
        TextView button = optInLogOutAndBackToLogin(app, user, "AOS-281-000555-05");
        app.backend.data().findUser(user).addProperty("password", "AOS-281-000555-99");
        app.tap(button);
        touchSensor(app);
        assertTrue(app.texts().toString(), app.idleUntil(() -> app.texts().contains("Your saved password is no longer valid. Please log in with your password.")));
        assertEquals(R.id.loginFragmentLogin, app.destination());
        byte[] left = new PreferencesByteStorage(RuntimeEnvironment.getApplication()).read(user);
        assertTrue(left == null || left.length == 0);
        assertTrue(app.idleUntil(() -> "Log in".contentEquals(button.getText())));
    }

    /**
     * The stored password is corrupted on the device (a byte of its ciphertext changed so that its
     * padding no longer checks): the biometric login does not crash the app, it says it is unable to
     * log in and the login screen stays.
     */
    @Test
    public void aCorruptedStoredPasswordShowsTheLoginErrorInsteadOfCrashing() throws Exception {
        String user = "jordan.lee@example.com";
        TextView button = optInLogOutAndBackToLogin(app, user, "AOS-281-000555-05");
        PreferencesByteStorage storage = new PreferencesByteStorage(RuntimeEnvironment.getApplication());
        byte[] stored = storage.read(user);
        // CBC: the last byte of the block before the last one sets the padding byte; XOR 0x20 makes it above 16.
        stored[stored.length - 17] ^= 0x20;
        storage.write(user, stored);
        app.tap(button);
        touchSensor(app);
        assertTrue(app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unable to log in") != null));
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(R.id.loginFragmentLogin, app.destination());
        assertFalse(((LoginRepo) KoinJavaComponent.get(LoginRepo.class)).isLoggedIn());
    }
}
