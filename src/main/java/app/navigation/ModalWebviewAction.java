package app.navigation;

import android.os.Bundle;

import android.support.v4.media.b_2;
import androidx.navigation.NavDirections;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import checks.ObjectChecks;

/**
 * Directions to a modal web view; the only argument is the URL string under key "url".
 */
public final class ModalWebviewAction implements NavDirections {

    public final String url;

    public ModalWebviewAction(String url) {
        this.url = url;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // A null URL is stored as-is; no check is made here.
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
        if (!ObjectChecks.areEqual(url, that.url)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Throws when url is null, though equals treats two null URLs as equal.
        return url.hashCode();
    }

    @Override
    public String toString() {
        return b_2.a(b_2.c("ModalWebviewAction(url="), url, ')');
    }
}
