package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import core.ScopeProvider;
import safeparcel.AbstractSafeParcelable;

/**
 * Parcelable geofence request; field ids 1 to 4 must match GeofencingRequestCreator.
 */
public class GeofencingRequest extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<GeofencingRequest> CREATOR = new GeofencingRequestCreator();
    public final String attributionTag;
    public final List<provider.ParcelableGeofence> geofences;
    public final int initialTrigger;
    public final String tag;

    public GeofencingRequest(List<provider.ParcelableGeofence> geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }

    @RecentlyNonNull
    public String toString() {
        StringBuilder sb = android.support.v4.media.b_2.c("GeofencingRequest[geofences=");
        sb.append(this.geofences);
        sb.append(", initialTrigger=");
        sb.append(this.initialTrigger);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", attributionTag=");
        return androidx.activity.b_2.a(sb, this.attributionTag, "]");
    }

    public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // Writes a placeholder header; finishObjectHeader later fills in the total length.
        int start = ScopeProvider.beginObjectHeader(parcel, 20293);
        ScopeProvider.writeTypedList(parcel, 1, this.geofences, false);
        int trigger = this.initialTrigger;
        // field 2 header: id 2, four bytes of int data
        parcel.writeInt(262146);
        parcel.writeInt(trigger);
        // The false flag omits null strings rather than writing a null marker.
        ScopeProvider.writeString(parcel, 3, this.tag, false);
        ScopeProvider.writeString(parcel, 4, this.attributionTag, false);
        ScopeProvider.finishObjectHeader(parcel, start);
    }
}
