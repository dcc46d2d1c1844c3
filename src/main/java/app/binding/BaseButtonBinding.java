/*
 * Abstract data-binding base for the badge-earned modal. It holds six view references and a
 * NewBadgeEarned item field, and its static inflate entry points create a concrete binding through
 * ViewDataBinding.inflateInternal. Subclasses must implement setItem to push the item into the
 * views.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.badge.BadgeState.NewBadgeEarned;

public abstract class BaseButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatButton actionButton;
    public final MaterialTextView amountView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public NewBadgeEarned item;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each view argument is kept in a final public field in the order given, so callers reach the
     * views directly without findViewById. The three leading arguments go straight to
     * ViewDataBinding, where localFieldCount sizes the table of observed fields.
     */
    public BaseButtonBinding(Object component, View root, int localFieldCount, MaterialTextView continueEarningRewardPointsView, MaterialTextView congratsYouEarnedPointsView, ImageView rewardIconImageView, MaterialTextView pointsTextView, ImageButton closeImageButton, AppCompatButton doneWinningRewardPointsButton) {
        super(component, root, localFieldCount);
        this.titleView = continueEarningRewardPointsView;
        this.subtitleView = congratsYouEarnedPointsView;
        this.iconView = rewardIconImageView;
        this.amountView = pointsTextView;
        this.closeButton = closeImageButton;
        this.actionButton = doneWinningRewardPointsButton;
    }

    public abstract void setItem(NewBadgeEarned item);

    /** Inflates layout_badge_earned_modal and builds its binding (the generated static inflate). */
    public static BaseButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_badge_earned_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and attachToRoot false, so the returned binding's root is detached and the
     * caller must add it to a view hierarchy itself.
     */
    public static BaseButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
