package app.talvatra;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.d_2;

import reflect.KProperty;

import app.preferences.BooleanPreference;
import app.preferences.EnumPreference;
import app.preferences.IntPreference;
import app.preferences.NullableStringPreference;
import app.preferences.StringPreference;

import app.auth.state.RTUserState;

import checks.Intrinsics;

/**
 * Each property is one entry in the "shared_preferences_rt" file. A property's getter and setter
 * pass the same delegates entry, at the index of its slot in the array at the bottom.
 */
public final class SharedPrefsSessionStorage implements SessionStorage {
    public final BooleanPreference activationCodeUser;
    public final StringPreference cachedCms;
    public final BooleanPreference cachedCompletedTutorial;
    public final StringPreference cachedEmail;
    public final StringPreference cachedSession;
    public final NullableStringPreference cachedPerfectTrips;
    public final BooleanPreference ignoreShowConfirmAllTripsDialog;
    public final BooleanPreference incompatiblePrimaryDevice;
    public final BooleanPreference belnoTorRoadblockPresented;
    public final StringPreference operatorId;
    public final IntPreference softBrakingBadge;
    public final EnumPreference<RTUserState> userState;

    public SharedPrefsSessionStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, matching the check message below.
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_preferences_rt", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.cachedSession = new StringPreference(sharedPreferences);
        this.cachedEmail = new StringPreference(sharedPreferences);
        this.cachedCompletedTutorial = new BooleanPreference(sharedPreferences, false, 2);
        this.cachedCms = new StringPreference(sharedPreferences);
        this.ignoreShowConfirmAllTripsDialog = new BooleanPreference(sharedPreferences, false, 2);
        // A user state that was never stored reads as UNAUTHORIZED.
        this.userState = new EnumPreference<>(sharedPreferences, RTUserState.UNAUTHORIZED);
        this.operatorId = new StringPreference(sharedPreferences);
        this.activationCodeUser = new BooleanPreference(sharedPreferences, false, 2);
        // Unlike the other flags, incompatiblePrimaryDevice reads as true until something stores a
        // value.
        this.incompatiblePrimaryDevice = new BooleanPreference(sharedPreferences, true);
        this.softBrakingBadge = new IntPreference(sharedPreferences, 0, 2);
        // Defaults to null, so getCachedPerfectTrips can return null.
        this.cachedPerfectTrips = new NullableStringPreference(sharedPreferences, null, 2);
        this.belnoTorRoadblockPresented = new BooleanPreference(sharedPreferences, false, 2);
    }

    @Override
    public boolean getCachedCompletedTutorial() {
        // Index 2 is the cachedCompletedTutorial entry in delegates. Every accessor relies on the
        // same fixed index mapping.
        return this.cachedCompletedTutorial.get(delegates[2]);
    }

    @Override
    public String getCachedEmail() {
        return this.cachedEmail.get(delegates[1]);
    }

    @Override
    public String getCachedPerfectTrips() {
        return this.cachedPerfectTrips.get(delegates[10]);
    }

    @Override
    public String getCachedSession() {
        return this.cachedSession.get(delegates[0]);
    }

    @Override
    public boolean getIgnoreShowConfirmAllTripsDialog() {
        return this.ignoreShowConfirmAllTripsDialog.get(delegates[4]);
    }

    @Override
    public boolean getIncompatiblePrimaryDevice() {
        return this.incompatiblePrimaryDevice.get(delegates[8]);
    }

    @Override
    public String getOperatorId() {
        return this.operatorId.get(delegates[6]);
    }

    @Override
    public int getSoftBrakingBadge() {
        return this.softBrakingBadge.get(delegates[9]);
    }

    @Override
    public RTUserState getUserState() {
        return this.userState.get(delegates[5]);
    }

    @Override
    public boolean isActivationCodeUser() {
        return this.activationCodeUser.get(delegates[7]);
    }

    @Override
    public boolean getBelnoTorRoadblockPresented() {
        return this.belnoTorRoadblockPresented.get(delegates[11]);
    }

    @Override
    public void setActivationCodeUser(boolean activationCodeUser) {
        this.activationCodeUser.set(delegates[7], activationCodeUser);
    }

    // The given value is ignored; the stored value is always cleared.
    @Override
    public void setCachedCms(String cachedCms) {
        // Index 3 is used only here; no getter reads cachedCms.
        this.cachedCms.set(delegates[3], null);
    }

    @Override
    public void setCachedCompletedTutorial(boolean cachedCompletedTutorial) {
        this.cachedCompletedTutorial.set(delegates[2], cachedCompletedTutorial);
    }

    @Override
    public void setCachedEmail(String cachedEmail) {
        this.cachedEmail.set(delegates[1], cachedEmail);
    }

    @Override
    public void setCachedPerfectTrips(String cachedPerfectTrips) {
        this.cachedPerfectTrips.set(delegates[10], cachedPerfectTrips);
    }

    @Override
    public void setCachedSession(String cachedSession) {
        this.cachedSession.set(delegates[0], cachedSession);
    }

    @Override
    public void setIgnoreShowConfirmAllTripsDialog(boolean ignoreShowConfirmAllTripsDialog) {
        this.ignoreShowConfirmAllTripsDialog.set(delegates[4], ignoreShowConfirmAllTripsDialog);
    }

    @Override
    public void setIncompatiblePrimaryDevice(boolean incompatiblePrimaryDevice) {
        this.incompatiblePrimaryDevice.set(delegates[8], incompatiblePrimaryDevice);
    }

    @Override
    public void setBelnoTorRoadblockPresented(boolean belnoTorRoadblockPresented) {
        this.belnoTorRoadblockPresented.set(delegates[11], belnoTorRoadblockPresented);
    }

    @Override
    public void setOperatorId(String operatorId) {
        this.operatorId.set(delegates[6], operatorId);
    }

    @Override
    public void setSoftBrakingBadge(int softBrakingBadge) {
        this.softBrakingBadge.set(delegates[9], softBrakingBadge);
    }

    @Override
    public void setUserState(RTUserState userState) {
        this.userState.set(delegates[5], userState);
    }

    /**
     * Order matters: accessors address these entries by index 0 to 11. Inserting or reordering an
     * entry makes accessors read and write the wrong property. Entry 7 is named
     * isActivationCodeUser, after its getter, not after the field.
     */
    public static final KProperty<Object>[] delegates = new KProperty[]{
            d_2.a(SharedPrefsSessionStorage.class, "cachedSession", "getCachedSession()Ljava/lang/String;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "cachedEmail", "getCachedEmail()Ljava/lang/String;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "cachedCompletedTutorial", "getCachedCompletedTutorial()Z", 0),
            d_2.a(SharedPrefsSessionStorage.class, "cachedCms", "getCachedCms()Ljava/lang/String;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "ignoreShowConfirmAllTripsDialog", "getIgnoreShowConfirmAllTripsDialog()Z", 0),
            d_2.a(SharedPrefsSessionStorage.class, "userState", "getUserState()Lcom/calnoto/bridetia/data/state/RTUserState;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "operatorId", "getOperatorId()Ljava/lang/String;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "isActivationCodeUser", "isActivationCodeUser()Z", 0),
            d_2.a(SharedPrefsSessionStorage.class, "incompatiblePrimaryDevice", "getIncompatiblePrimaryDevice()Z", 0),
            d_2.a(SharedPrefsSessionStorage.class, "softBrakingBadge", "getSoftBrakingBadge()I", 0),
            d_2.a(SharedPrefsSessionStorage.class, "cachedPerfectTrips", "getCachedPerfectTrips()Ljava/lang/String;", 0),
            d_2.a(SharedPrefsSessionStorage.class, "belnoTorRoadblockPresented", "getBelnoTorRoadblockPresented()Z", 0)};
}
