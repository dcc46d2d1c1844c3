package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import java.io.Serializable;

import app.navigation.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;

import formatting.ClassNameFormatter;

/**
 * Action to navigate to the New York ID card detail screen.
 */
public final class NyIdCardDetailAction implements NavDirections {

    /**
     * Same shape and bundle keys as IdCardDetailAction, but uses the New York display style and
     * its own action id.
     */
    public final NyIdCardDetailDisplayStyle displayStyle;

    public final String uniqueId;

    public final DeepLink deepLink;

    public NyIdCardDetailAction(NyIdCardDetailDisplayStyle displayStyle, String uniqueId,
                                DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A display style of neither kind is skipped silently; only deepLink throws.
        if (Parcelable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(NyIdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        bundle.putString("uniqueId", this.uniqueId);
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) this.deepLink);
        } else {
            throw new UnsupportedOperationException(ClassNameFormatter.format(DeepLink.class,
                    new StringBuilder(), " must implement Parcelable or Serializable or must be " +
                            "an Enum."));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nyIdCardDetailAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NyIdCardDetailAction)) return false;
        NyIdCardDetailAction that = (NyIdCardDetailAction) o;
        if (this.displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(this.uniqueId, that.uniqueId)) return false;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The display style hash times 31 is combined with uniqueId by the helper before deepLink
        // is added; null fields throw.
        int result = displayStyle.hashCode() * 31;
        result = com.talvario.sdk.b_2.a(uniqueId, result, 31);
        return deepLink.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = android.support.v4.media.b_2.c("NyIdCardDetailAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", uniqueId=").append(this.uniqueId);
        sb.append(", deepLink=");
        return ToStringHelper.appendAndClose(sb, this.deepLink, ')');
    }
}
