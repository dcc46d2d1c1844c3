package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import formatting.ClassNameFormatter;
import android.support.v4.media.b_2;
import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import checks.ObjectChecks;

import java.io.Serializable;

/**
 * Directions to the policy list destination, carrying the deep link that led there.
 */
public final class DeepLinkPolicyListAction implements NavDirections {

    public final DeepLink deepLink;

    public DeepLinkPolicyListAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is checked first, so Serializable is used only for classes that are not
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            result.putParcelable("deepLink", deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            result.putSerializable("deepLink", (Serializable) deepLink);
        } else {
            throw new UnsupportedOperationException(ClassNameFormatter.format(DeepLink.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.deepLinkPolicyListAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeepLinkPolicyListAction)) return false;

        DeepLinkPolicyListAction that = (DeepLinkPolicyListAction) o;
        if (!ObjectChecks.areEqual(deepLink, that.deepLink)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Throws on a null deep link, unlike equals, which treats two null links as equal.
        return deepLink.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.toStringWith(b_2.c("DeepLinkPolicyListAction(deepLink="), deepLink, ')');
    }
}
