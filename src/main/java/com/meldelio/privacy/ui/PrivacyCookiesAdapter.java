/*
 * Binds a list of PrivacyCookie objects to rows with a title, a description and a switch. Each
 * view holder styles its row once when created, using whichever colors and text sizes the privacy
 * manager's UI manager supplies. onBindViewHolder fills a row from the cookie at that position,
 * and for editable cookies the switch writes its state straight back into that cookie, so the list
 * handed to the constructor ends up holding the user's choices.
 */
package com.meldelio.privacy.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.meldelio.Meldelio;
import com.meldelio.R;
import com.meldelio.privacy.PrivacyUIManager;
import com.meldelio.privacy.model.PrivacyCookie;
import com.meldelio.utils.Utils;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.List;

/**
 * Recycler view adapter for the list of {@link PrivacyCookie}.
 */
public class PrivacyCookiesAdapter extends RecyclerView.a_2<PrivacyCookiesAdapter.ViewHolder> {

    /**
     * Held by reference: item count and positions come from it, and switch changes update its
     * cookies in place.
     */
    private List<PrivacyCookie> mCookies;

    /**
     * Privacy cookies view holder.
     *
     */
    public static class ViewHolder extends RecyclerView.x {
        public ConstraintLayout mCookieLayout;
        public TextView mCookieTitleTextView;
        public TextView mCookieDescriptionTextView;
        public Switch mCookieSwitch;

        /**
         * Holders are reused across positions, so this styling runs once per created row rather
         * than on every bind.
         */
        public ViewHolder(final ConstraintLayout cookieLayout) {
            super(cookieLayout);
            mCookieTitleTextView = (TextView) cookieLayout.findViewById(R.id.cookie_title);
            mCookieDescriptionTextView = (TextView) cookieLayout.findViewById(R.id.cookie_description);
            mCookieSwitch = (Switch) cookieLayout.findViewById(R.id.cookie_switch);

            // With no UI manager, or with any setting returning null, the layout's own colors and
            // sizes stay in place.
            PrivacyUIManager uiManager = Meldelio.getPrivacyManager().getUIManager();
            if (uiManager != null) {
                if (uiManager != null) {
                    if (uiManager.getPrivacyModalCategoryTitleTextColor() != null) {
                        mCookieTitleTextView.setTextColor(uiManager.getPrivacyModalCategoryTitleTextColor());
                    }
                    if (uiManager.getPrivacyModalCategoryTitleTextSize() != null) {
                        mCookieTitleTextView.setTextSize(uiManager.getPrivacyModalCategoryTitleTextSize());
                    }
                    if (uiManager.getPrivacyModalCategoryDescriptionTextColor() != null) {
                        mCookieDescriptionTextView.setTextColor(uiManager.getPrivacyModalCategoryDescriptionTextColor());
                    }
                    if (uiManager.getPrivacyModalCategoryDescriptionTextSize() != null) {
                        mCookieDescriptionTextView.setTextSize(uiManager.getPrivacyModalCategoryDescriptionTextSize());
                    }
                }
                // The thumb gets the same color for the disabled, checked and default states, so
                // it shows that color whether the switch is on or off.
                if (uiManager.getPrivacyModalSwitchColor() != null) {
                    // Modify the color of the switch
                    int activeColor = uiManager.getPrivacyModalSwitchColor();
                    // Thumb tinting is applied only on API 23 and above; older devices keep the
                    // default thumb.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ColorStateList thumbColorStateList = new ColorStateList(new int[][]{
                                new int[]{-android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        }, new int[]{ activeColor, activeColor, activeColor });
                        mCookieSwitch.setThumbTintList(thumbColorStateList);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A ColorStateList takes the first matching state set, so the empty set
                        // that matches everything must come last: disabled tracks are gray, all
                        // others light gray.
                        ColorStateList trackColorStateList = new ColorStateList(new int[][]{
                                new int[]{-android.R.attr.state_enabled},
                                new int[]{}
                        }, new int[] { Color.GRAY, Color.LTGRAY });
                        // Track tinting is applied only on API 24 and above.
                        mCookieSwitch.setTrackTintList(trackColorStateList);
                        mCookieSwitch.setTrackTintMode(PorterDuff.Mode.OVERLAY);
                    }
                }
            }
        }

    }

    /**
     * PrivacyCookiesAdapter constructor.
     */
    public PrivacyCookiesAdapter(final List<PrivacyCookie> cookies) {
        mCookies = cookies;
    }

    @Override
    public PrivacyCookiesAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Create a new holder for the view
        ConstraintLayout cookieConstraintLayout = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.privacy_cookie, parent, false);
        PrivacyCookiesAdapter.ViewHolder viewHolder = new PrivacyCookiesAdapter.ViewHolder(cookieConstraintLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PrivacyCookiesAdapter.ViewHolder holder, final int position) {
        // Get the privacy cookie from the list
        final PrivacyCookie cookie = mCookies.get(position);

        // Titles and descriptions are parsed as HTML, and the link movement method makes their
        // links tappable.
        holder.mCookieTitleTextView.setText(Utils.fromHtml(cookie.getTitle()));
        holder.mCookieTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.mCookieDescriptionTextView.setText(Utils.fromHtml(cookie.getDescription()));
        holder.mCookieDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Clearing the listener first stops setChecked from firing the previous cookie's listener
        // on a recycled row: a holder that showed cookie A and is rebound to cookie B with value
        // "0" would otherwise call A.setValue(false).
        holder.mCookieSwitch.setOnCheckedChangeListener(null);
        holder.mCookieSwitch.setChecked(cookie.getValueAsBoolean());
        // Non-editable cookies keep no listener, since it was cleared above, and get a disabled
        // switch that still shows their value.
        if (cookie.isEditable()) {
            holder.mCookieSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HeapInternal.captureClick(buttonView, isChecked);
                    // Stores "1" or "0" in the cookie, which getValueAsBoolean reads back on the
                    // next bind.
                    cookie.setValue(isChecked);
                }
            });
            holder.mCookieSwitch.setEnabled(true);
        } else {
            holder.mCookieSwitch.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return mCookies.size();
    }

}
