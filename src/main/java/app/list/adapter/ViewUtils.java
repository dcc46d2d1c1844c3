package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {
    /**
     * Checks the parent through Intrinsics.f with the given name before inflating from the parent's
     * context.
     */
    public static LayoutInflater createInflater(ViewGroup viewGroup, String str) {
        Intrinsics.checkNotNullParameter(viewGroup, str);
        return LayoutInflater.from(viewGroup.getContext());
    }

    /**
     * Joins the string, the decimal form of the int and the char, in that order; for example
     * "row", 3, ':' gives "row3:".
     */
    public static String concat(String str, int i, char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }
}
