/*
 * Abstraction over app resources such as strings, plurals, HTML text, colors, booleans, drawables,
 * map marker images and trip durations, so callers get them without holding a Context.
 * AndroidResourceProvider is the Context-backed implementation.
 */
package app.resources;

import android.graphics.drawable.Drawable;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.Date;

public interface ResourceProvider {

    BitmapDescriptor createScaledBitmapDescriptor(int resourceId,
                                                  int width,
                                                  int height);

    SpannableStringBuilder getSpannedTexts(int... texts);

    boolean getBoolean2(int id);

    BitmapDescriptor getBitmapDescriptor(int drawableRes);

    Drawable getDrawable(int id, Resources.Theme theme);

    String formatDuration(Date startDate, Date endDate);

    /**
     * Joins the parts into one text, with each part starting on its own line.
     */
    SpannableStringBuilder concatText(CharSequence... sequences);

    int getColor(int colorResource);

    String getString(int stringResource, Object... arguments);

    String getQuantityString2(int stringRes, int quantity, Object... arguments);

    CharSequence getHtmlString(int string, Object... formatArgs);
}
