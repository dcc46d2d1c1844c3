/*
 * Backs ResourceProvider with an Android Context, turning resource ids into strings, colors,
 * drawables, booleans, map marker images and styled text. Most lookups go through the stored
 * context, so the results follow its configuration and theme. The text helpers return a
 * SpannableStringBuilder, holding either bulleted lines from string resources or parts joined one
 * per line. formatDuration picks between an hours-and-minutes string and a minutes-only string.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import app.spans.BulletSpan;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.Date;

public final class AndroidResourceProvider implements ResourceProvider {

    public final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public BitmapDescriptor createScaledBitmapDescriptor(int resourceId,
                                                         int width,
                                                         int height) {
        // Decodes the full resource, then scales it to exactly width by height with filtering off
        // (the final false), without keeping the aspect ratio.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.getResources(), resourceId),
                width,
                height,
                false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
        return bitmapDescriptor;
    }

    @Override
    public SpannableStringBuilder getSpannedTexts(int... stringResources) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each string gets a trailing newline and its own BulletSpan, so two ids yield two
        // bulleted lines, each ending in a line break. No ids yield an empty builder.
        for (int string : stringResources) {
            CharSequence text = context.getText(string);
            String formattedText = text + "\n";
            spannableStringBuilder.append(formattedText,
                    new BulletSpan(0, 0, R.color.darkGray, 3),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    @Override
    public boolean getBoolean2(int id) {
        return context.getResources().getBoolean(id);
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor(int drawableRes) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableRes);
        return bitmapDescriptor;
    }

    @Override
    public Drawable getDrawable(int id, Resources.Theme theme) {
        Drawable drawable = context.getResources().getDrawable(id, theme);
        // A null result becomes Resources.NotFoundException, so callers get either a drawable or
        // an exception, never null.
        if (drawable == null) {
            throw new Resources.NotFoundException();
        }
        return drawable;
    }

    @Override
    public String formatDuration(Date startDate, Date endDate) {
        long duration = endDate.getTime() - startDate.getTime(); // Duration of trip in milliseconds
        // Leftover seconds are truncated. For example, 5,400,000 ms is 5400 s, which gives 1 hour
        // and 30 minutes, while 1,500,000 ms gives 0 hours and 25 minutes and uses the
        // minutes-only string. An end before the start yields negative values, which also take the
        // minutes-only branch.
        int durationSec = (int) (duration / 1000L); // Same duration in seconds
        int hours = durationSec / 3600; // Divide by 3600 (number of seconds in one hour)
        int minutes = (durationSec - hours * 3600) / 60; // Remove hours and divide by 60 to get minutes

        // Return formatted string with hours and minutes
        if (hours > 0){
            return getString(R.string.rt_trip_detail_duration, hours, minutes);
        } else {
            return getString(R.string.rt_trip_detail_duration_minutes, minutes);
        }
    }

    @Override
    public SpannableStringBuilder
    concatText(CharSequence... sequences) {
        SpannableStringBuilder
                spannableStringBuilder = new SpannableStringBuilder();

        // Example: the parts A, then B ending in a newline, then C produce A, newline, B, newline,
        // C with no newline doubled. An empty list of parts gives an empty builder.
        for (CharSequence
                sequence : sequences) {
            // each part starts its own line (a list's bullet shows only at a line's start)
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) != '\n') {
                spannableStringBuilder.append('\n');
            }
            spannableStringBuilder.append(sequence);
        }
        return spannableStringBuilder;
    }

    @Override
    public int getColor(int colorResource) {
        // ContextCompat resolves the color through the context's theme on every API level.
        return ContextCompat.getColor(context, colorResource);
    }

    @Override
    public String getString(int stringResource, Object... arguments) {
        return context.getString(stringResource, arguments);
    }

    @Override
    public String getQuantityString2(int stringRes, int quantity,
                                     Object... arguments) {
        // The quantity only selects the plural form; to show the number in the text, it must also
        // be passed among the arguments.
        return context.getResources().getQuantityString(stringRes, quantity, arguments);
    }

    @Override
    public CharSequence getHtmlString(int string, Object... formatArguments) {
        // Formatting happens before HTML parsing, so any markup inside the arguments is parsed as
        // HTML too.
        String formattedString = context.getString(string, formatArguments);

        return Html.fromHtml(formattedString, Html.FROM_HTML_MODE_LEGACY);
    }
}
