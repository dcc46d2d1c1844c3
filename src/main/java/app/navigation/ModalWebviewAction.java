/*
 * Directions to a modal web view action, carrying one URL string under "url". Equality compares
 * the strings null-safely, and hashCode uses String.hashCode.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.internal.Intrinsics;

public final class ModalWebviewAction implements NavDirections {

    public final String url;

    public ModalWebviewAction(String url) {
        this.url = url;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The string is put as given; nothing here parses or checks that it is a valid URL.
        result.putString("url", url);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.modalWebviewAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModalWebviewAction)) return false;

        ModalWebviewAction that = (ModalWebviewAction) o;
        // Intrinsics.areEqual treats two null URLs as equal and otherwise compares the string
        // contents.
        if (!Intrinsics.areEqual(url, that.url)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // String.hashCode depends only on the characters, so equal URLs hash alike.
        return url.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ModalWebviewAction(url=").append(url).append(')').toString();
    }
}
