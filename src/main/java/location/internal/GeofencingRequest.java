/*
 * Parcelable geofencing request holding the geofence list, the initial trigger, a tag and an
 * attribution tag, all fixed at construction. writeToParcel writes them as SafeParcel fields 1 to
 * 4 inside an object header, and GeofencingRequestCreator reads them back.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.zzdh;

public class GeofencingRequest extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<GeofencingRequest> CREATOR = new GeofencingRequestCreator();
    public final String attributionTag;
    public final List<zzdh> geofences;
    public final int initialTrigger;
    public final String tag;

    public GeofencingRequest(List<zzdh> geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }

    @RecentlyNonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("GeofencingRequest[geofences=");
        sb.append(this.geofences);
        sb.append(", initialTrigger=");
        sb.append(this.initialTrigger);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", attributionTag=");
        return sb.append(this.attributionTag).append("]").toString();
    }

    public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // Keeps the header position so finishObjectHeader can fill in the total length once all
        // fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null list writes nothing, and the creator then leaves geofences null.
        SafeParcelWriter.writeTypedList(parcel, 1, this.geofences, false);
        int trigger = this.initialTrigger;
        // field 2 header: id 2, four bytes of int data
        parcel.writeInt(262146);
        parcel.writeInt(trigger);
        // A null tag is left out of the parcel and is read back as an empty string, not null.
        SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        // A null attributionTag is left out and is read back as null.
        SafeParcelWriter.writeString(parcel, 4, this.attributionTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
