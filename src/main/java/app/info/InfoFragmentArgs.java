/*
 * Typed navigation arguments for the info screen, holding one required InfoContent. fromBundle
 * rebuilds them from a bundle and rejects a missing key, an unsupported content type, or a null
 * value.
 */
package app.info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.consumer.presentation.shared.info.InfoContent;

import deeplink.BundleKeyChecker;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFragmentArgs implements NavArgs {
    public final InfoContent infoContent;

    public InfoFragmentArgs(InfoContent infoContent) {
        this.infoContent = infoContent;
    }

    public static final InfoFragmentArgs fromBundle(Bundle bundle) {
        // A missing key is reported before the value is read. This keeps an absent argument
        // distinct from one passed as null.
        if (!BundleKeyChecker.hasKey(bundle, "bundle", InfoFragmentArgs.class, "infoContent")) {
            throw new IllegalArgumentException("Required argument \"infoContent\" is missing and does not have an android:defaultValue");
        }
        // The content type must be Parcelable or Serializable to be stored in a bundle. Otherwise
        // the read fails with UnsupportedOperationException.
        if (!Parcelable.class.isAssignableFrom(InfoContent.class)
                && !Serializable.class.isAssignableFrom(InfoContent.class)) {
            throw new UnsupportedOperationException(new StringBuilder().append(InfoContent.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
        }
        // The value is read untyped and cast. A non-null value of another type fails here with
        // ClassCastException.
        InfoContent content = (InfoContent) bundle.get("infoContent");
        if (content == null) {
            throw new IllegalArgumentException("Argument \"infoContent\" is marked as non-null but was passed a null value.");
        }
        return new InfoFragmentArgs(content);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.infoContent, ((InfoFragmentArgs) obj).infoContent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.infoContent.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("InfoFragmentArgs(infoContent=");
        sb.append(this.infoContent);
        sb.append(')');
        return sb.toString();
    }
}
