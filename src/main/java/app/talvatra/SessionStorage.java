/*
 * Declares read and write access to cached session values, the user state and several flags and
 * counters. Values go through paired getters and setters, except the cached CMS value, which can
 * only be written.
 */
package app.talvatra;

import app.auth.state.RtUserState;

public interface SessionStorage {
    boolean getCachedCompletedTutorial();

    String getCachedEmail();

    String getCachedPerfectTrips();

    String getCachedSession();

    boolean getIgnoreShowConfirmAllTripsDialog();

    boolean getIncompatiblePrimaryDevice();

    String getOperatorId();

    int getSoftBrakingBadge();

    RtUserState getUserState();

    boolean isActivationCodeUser();

    boolean getBelnoTorRoadblockPresented();

    void setActivationCodeUser(boolean activationCodeUser);

    /**
     * No getter for this value is declared in this interface.
     */
    void setCachedCms(String cachedCms);

    void setCachedCompletedTutorial(boolean cachedCompletedTutorial);

    void setCachedEmail(String cachedEmail);

    void setCachedPerfectTrips(String cachedPerfectTrips);

    void setCachedSession(String cachedSession);

    void setIgnoreShowConfirmAllTripsDialog(boolean ignoreShowConfirmAllTripsDialog);

    void setIncompatiblePrimaryDevice(boolean incompatiblePrimaryDevice);

    void setBelnoTorRoadblockPresented(boolean belnoTorRoadblockPresented);

    void setOperatorId(String operatorId);

    void setSoftBrakingBadge(int softBrakingBadge);

    void setUserState(RtUserState userState);
}
