/*
 * Describes navigation to the GarreVel destination and puts its type into a new arguments Bundle
 * under the key garreVelType. Equality, hashing and the string form all follow that one value.
 */
package app.remoteconfig2;


import android.os.Bundle;
import android.os.Parcelable;


import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.garrevel.GarreVelType;

import java.io.Serializable;

public final class ToGarreVelAction
implements NavDirections {
    public final GarreVelType garreVelType;

    public ToGarreVelAction(GarreVelType garreVelType) {
        this.garreVelType = garreVelType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Picks the storage form by inspecting the class at run time, trying Parcelable first and
        // then Serializable. A Java enum is always Serializable and so takes the second branch. A
        // type that implements neither makes getArguments throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(GarreVelType.class)) {
            Object object = this.garreVelType;
            bundle.putParcelable("garreVelType", (Parcelable)object);
        } else {
            if (!Serializable.class.isAssignableFrom(GarreVelType.class)) throw new UnsupportedOperationException(new StringBuilder().append(GarreVelType.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            bundle.putSerializable("garreVelType", (Serializable)this.garreVelType);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toGarreVelAction;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ToGarreVelAction)) {
            return false;
        }
        // Types are compared by reference (==), not through equals.
        return this.garreVelType == ((ToGarreVelAction)object).garreVelType;
    }

    public final int hashCode() {
        // Requires a non-null type; a null value makes this throw NullPointerException.
        return this.garreVelType.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ToGarreVelAction(garreVelType=");
        sb.append((Object)this.garreVelType);
        sb.append(')');
        return sb.toString();
    }
}
