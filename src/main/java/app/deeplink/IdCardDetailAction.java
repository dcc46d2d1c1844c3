/*
 * Describes one navigation step to the ID card detail destination. getArguments packs the three
 * fields into a Bundle, and getActionId supplies the action id; the Navigation library reads both
 * when the action is passed to navigate. Equality covers all three fields, so two actions with the
 * same style, id and link compare equal.
 */
package app.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import java.io.Serializable;

import app.navigation.ToStringHelper;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to navigate to the ID card detail screen.
 */
public final class IdCardDetailAction implements NavDirections {

    public final IdCardDetailDisplayStyle displayStyle;

    public final String uniqueId;

    public final DeepLink deepLink;

    public IdCardDetailAction(IdCardDetailDisplayStyle displayStyle, String uniqueId,
                              DeepLink deepLink) {
        this.displayStyle = displayStyle;
        this.uniqueId = uniqueId;
        this.deepLink = deepLink;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The class checks try Parcelable first, then Serializable. The (Object) casts keep the
        // code compiling whatever the static type is, and a Java enum style, being Serializable,
        // takes the second branch. A style type that matches neither is left out of the bundle
        // without an error.
        if (Parcelable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putParcelable("displayStyle", (Parcelable) (Object) this.displayStyle);
        } else if (Serializable.class.isAssignableFrom(IdCardDetailDisplayStyle.class)) {
            bundle.putSerializable("displayStyle", this.displayStyle);
        }
        bundle.putString("uniqueId", this.uniqueId);
        if (Parcelable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putParcelable("deepLink", this.deepLink);
        } else if (Serializable.class.isAssignableFrom(DeepLink.class)) {
            bundle.putSerializable("deepLink", (Serializable) (Object) this.deepLink);
        } else {
            throw new UnsupportedOperationException(new StringBuilder().append(DeepLink.class.getName()).append(" must implement Parcelable or Serializable or must be " +
                            "an Enum.").toString());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.idCardDetailAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdCardDetailAction)) return false;
        IdCardDetailAction that = (IdCardDetailAction) o;
        if (this.displayStyle != that.displayStyle) return false;
        if (!Intrinsics.areEqual(this.uniqueId, that.uniqueId)) return false;
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (style*31 + uniqueId)*31 + deepLink. A null uniqueId adds 0, so
        // it hashes like a string whose hash is 0, but equals still tells the two apart.
        int result = displayStyle.hashCode() * 31;
        result = ((result) + (uniqueId == null ? 0 : uniqueId.hashCode())) * 31;
        return deepLink.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IdCardDetailAction(displayStyle=");
        sb.append(this.displayStyle);
        sb.append(", uniqueId=").append(this.uniqueId);
        sb.append(", deepLink=");
        return ToStringHelper.toStringWith(sb, this.deepLink, ')');
    }
}
