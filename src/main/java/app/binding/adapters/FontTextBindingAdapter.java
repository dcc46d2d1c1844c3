package app.binding.adapters;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.spans.CustomTypefaceSpan;
import app.spans.MultipleFontString;

/**
 * The app's binding adapter for MultipleFontString texts: each substring in its own font.
 */
public final class FontTextBindingAdapter {
    private FontTextBindingAdapter() {
    }

    /** Text with a font per substring; the fallback text when there is no such string. */
    public static void setMultipleFontText(TextView view, MultipleFontString text, CharSequence fallback) {
        if (text == null) {
            view.setText(fallback);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (MultipleFontString.Substring substring : text.substrings) {
            int start = builder.length();
            builder.append(substring.text);
            Typeface typeface = substring.fontRes != 0
                    ? ResourcesCompat.getFont(view.getContext(), substring.fontRes) : null;
            if (typeface != null) {
                builder.setSpan(new CustomTypefaceSpan(typeface), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }

    public static void bindText(TextView view, MultipleFontString text, CharSequence fallback) {
        setMultipleFontText(view, text, fallback);
    }
}
