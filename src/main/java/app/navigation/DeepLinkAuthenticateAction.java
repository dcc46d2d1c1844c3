/*
 * Directions to the deep-link authenticate action, carrying one DeepLink under "deepLink".
 * getArguments checks at runtime whether the DeepLink class implements Parcelable, then
 * Serializable, and uses the matching Bundle put method. It throws UnsupportedOperationException
 * when the class implements neither. Equality goes through Kotlin's null-safe Intrinsics.areEqual,
 * and the string form is finished by ToStringHelper.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeepLinkAuthenticateAction implements NavDirections {

    public final DeepLink deepLink;

    public DeepLinkAuthenticateAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The test is on the class, not the instance, so every call takes the same branch. A null
        // deepLink is passed to whichever put method that branch picks.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            // The cast through Object lets this line compile whatever DeepLink is declared as. The
            // guard above means it only runs when the class really is Serializable.
            result.putSerializable("deepLink", (Serializable) (Object) deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkAuthenticateAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkAuthenticateAction)) return false;

        DeepLinkAuthenticateAction that = (DeepLinkAuthenticateAction) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to deepLink.equals.
        if (!Intrinsics.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the link's own hash, so actions holding equal links hash alike.
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(new StringBuilder("DeepLinkAuthenticateAction(deepLink="), deepLink, ')');
    }
}
