/*
 * Implements SessionStorage on one private SharedPreferences file named "shared_preferences_rt",
 * with one typed delegate per value built in the constructor. Every getter and setter passes its
 * delegate the KProperty at a fixed index of the static delegates array, and each index names the
 * same property as the field it is used with: getCachedEmail uses delegates[1], the cachedEmail
 * reference. Adding a value means adding a field, building its delegate in the constructor,
 * appending a reference to the array and using the new index in both accessors.
 */
package app.talvatra;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import app.prefs.BooleanPrefDelegate;
import app.prefs.EnumPrefDelegate;
import app.prefs.IntPrefDelegate;
import app.prefs.DefaultStringPrefDelegate;
import app.prefs.StringPrefDelegate;

import app.auth.state.RtUserState;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsSessionStorage implements SessionStorage {
    /**
     * Each delegate below wraps the same SharedPreferences instance, so all values live in one
     * file.
     */
    public final BooleanPrefDelegate activationCodeUser;
    public final StringPrefDelegate cachedCms;
    public final BooleanPrefDelegate cachedCompletedTutorial;
    public final StringPrefDelegate cachedEmail;
    public final StringPrefDelegate cachedSession;
    public final DefaultStringPrefDelegate cachedPerfectTrips;
    public final BooleanPrefDelegate ignoreShowConfirmAllTripsDialog;
    public final BooleanPrefDelegate incompatiblePrimaryDevice;
    public final BooleanPrefDelegate belnoTorRoadblockPresented;
    public final StringPrefDelegate operatorId;
    public final IntPrefDelegate softBrakingBadge;
    public final EnumPrefDelegate<RtUserState> userState;

    public SharedPrefsSessionStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_preferences_rt", Context.MODE_PRIVATE);
        // Throws if getSharedPreferences returned null, before any delegate is built.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.cachedSession = new StringPrefDelegate(sharedPreferences);
        this.cachedEmail = new StringPrefDelegate(sharedPreferences);
        this.cachedCompletedTutorial = new BooleanPrefDelegate(sharedPreferences, false, 2);
        this.cachedCms = new StringPrefDelegate(sharedPreferences);
        this.ignoreShowConfirmAllTripsDialog = new BooleanPrefDelegate(sharedPreferences, false, 2);
        this.userState = new EnumPrefDelegate<>(sharedPreferences, RtUserState.UNAUTHORIZED);
        this.operatorId = new StringPrefDelegate(sharedPreferences);
        this.activationCodeUser = new BooleanPrefDelegate(sharedPreferences, false, 2);
        // This is the only boolean delegate built with the two-argument constructor, and the only
        // one passed true.
        this.incompatiblePrimaryDevice = new BooleanPrefDelegate(sharedPreferences, true);
        this.softBrakingBadge = new IntPrefDelegate(sharedPreferences, 0, 2);
        this.cachedPerfectTrips = new DefaultStringPrefDelegate(sharedPreferences, null, 2);
        this.belnoTorRoadblockPresented = new BooleanPrefDelegate(sharedPreferences, false, 2);
    }

    @Override
    public boolean getCachedCompletedTutorial() {
        // Index 2 in delegates is the cachedCompletedTutorial reference; the setter uses the same
        // index.
        return this.cachedCompletedTutorial.readBoolean(delegates[2]);
    }

    @Override
    public String getCachedEmail() {
        return this.cachedEmail.readString(delegates[1]);
    }

    @Override
    public String getCachedPerfectTrips() {
        // This is the one value using a DefaultStringPrefDelegate, unlike the other strings; index
        // 10 is used in both accessors.
        return this.cachedPerfectTrips.readString(delegates[10]);
    }

    @Override
    public String getCachedSession() {
        return this.cachedSession.readString(delegates[0]);
    }

    @Override
    public boolean getIgnoreShowConfirmAllTripsDialog() {
        return this.ignoreShowConfirmAllTripsDialog.readBoolean(delegates[4]);
    }

    @Override
    public boolean getIncompatiblePrimaryDevice() {
        return this.incompatiblePrimaryDevice.readBoolean(delegates[8]);
    }

    @Override
    public String getOperatorId() {
        return this.operatorId.readString(delegates[6]);
    }

    @Override
    public int getSoftBrakingBadge() {
        return this.softBrakingBadge.readInt(delegates[9]);
    }

    @Override
    public RtUserState getUserState() {
        // The result of readEnum is cast to RtUserState, so the cast fails with ClassCastException
        // if another type comes back.
        return (RtUserState) this.userState.readEnum(delegates[5]);
    }

    @Override
    public boolean isActivationCodeUser() {
        // The reference at index 7 is named isActivationCodeUser, while the field is
        // activationCodeUser.
        return this.activationCodeUser.readBoolean(delegates[7]);
    }

    @Override
    public boolean getBelnoTorRoadblockPresented() {
        return this.belnoTorRoadblockPresented.readBoolean(delegates[11]);
    }

    @Override
    public void setActivationCodeUser(boolean activationCodeUser) {
        this.activationCodeUser.writeBoolean(delegates[7], activationCodeUser);
    }

    // The given value is ignored; the stored value is always cleared.
    @Override
    public void setCachedCms(String cachedCms) {
        // Index 3 is used only here; no getter reads it.
        this.cachedCms.writeString(delegates[3], null);
    }

    @Override
    public void setCachedCompletedTutorial(boolean cachedCompletedTutorial) {
        this.cachedCompletedTutorial.writeBoolean(delegates[2], cachedCompletedTutorial);
    }

    @Override
    public void setCachedEmail(String cachedEmail) {
        this.cachedEmail.writeString(delegates[1], cachedEmail);
    }

    @Override
    public void setCachedPerfectTrips(String cachedPerfectTrips) {
        this.cachedPerfectTrips.writeString(delegates[10], cachedPerfectTrips);
    }

    @Override
    public void setCachedSession(String cachedSession) {
        this.cachedSession.writeString(delegates[0], cachedSession);
    }

    @Override
    public void setIgnoreShowConfirmAllTripsDialog(boolean ignoreShowConfirmAllTripsDialog) {
        this.ignoreShowConfirmAllTripsDialog.writeBoolean(delegates[4], ignoreShowConfirmAllTripsDialog);
    }

    @Override
    public void setIncompatiblePrimaryDevice(boolean incompatiblePrimaryDevice) {
        this.incompatiblePrimaryDevice.writeBoolean(delegates[8], incompatiblePrimaryDevice);
    }

    @Override
    public void setBelnoTorRoadblockPresented(boolean belnoTorRoadblockPresented) {
        this.belnoTorRoadblockPresented.writeBoolean(delegates[11], belnoTorRoadblockPresented);
    }

    @Override
    public void setOperatorId(String operatorId) {
        this.operatorId.writeString(delegates[6], operatorId);
    }

    @Override
    public void setSoftBrakingBadge(int softBrakingBadge) {
        // The int is written as given; no range is checked here.
        this.softBrakingBadge.writeInt(delegates[9], softBrakingBadge);
    }

    @Override
    public void setUserState(RtUserState userState) {
        // Uses index 5, the same one getUserState reads with.
        this.userState.writeEnum(delegates[5], userState);
    }

    /**
     * The array order fixes the indices used above: 0 cachedSession, 1 cachedEmail, 2
     * cachedCompletedTutorial, 3 cachedCms, 4 ignoreShowConfirmAllTripsDialog, 5 userState, 6
     * operatorId, 7 isActivationCodeUser, 8 incompatiblePrimaryDevice, 9 softBrakingBadge, 10
     * cachedPerfectTrips, 11 belnoTorRoadblockPresented. Reordering entries or inserting one in
     * the middle would hand the accessors the wrong property.
     */
    public static final KProperty<Object>[] delegates = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "cachedSession", "getCachedSession()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "cachedEmail", "getCachedEmail()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "cachedCompletedTutorial", "getCachedCompletedTutorial()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "cachedCms", "getCachedCms()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "ignoreShowConfirmAllTripsDialog", "getIgnoreShowConfirmAllTripsDialog()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "userState", "getUserState()Lcom/calnoto/bridetia/data/state/RtUserState;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "operatorId", "getOperatorId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "isActivationCodeUser", "isActivationCodeUser()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "incompatiblePrimaryDevice", "getIncompatiblePrimaryDevice()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "softBrakingBadge", "getSoftBrakingBadge()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "cachedPerfectTrips", "getCachedPerfectTrips()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedPrefsSessionStorage.class, "belnoTorRoadblockPresented", "getBelnoTorRoadblockPresented()Z", 0))};
}
