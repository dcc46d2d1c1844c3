/*
 * Declares view references and variables for a trip card: badge and arrow images plus title,
 * subtitle, detail, value and label texts. The constructor stores those views and passes the
 * binding component, root and field count to ViewDataBinding. It accepts the divider view and
 * ConstraintLayout arguments but does not store them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transport.Trip;

import com.google.android.material.textview.MaterialTextView;

public abstract class CardBinding extends ViewDataBinding {
    public Trip mTrip;

    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final MaterialTextView detailText;
    public final MaterialTextView labelText;
    /**
     * A Boolean wrapper, so the value can be null as well as true or false.
     */
    public Boolean mEnabled;
    public int mStatus;
    public Trip mViewModel;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;

    public CardBinding(Object bindingComponent, View view, int localFieldCount, ImageView badgeImage, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView detailText, View dividerView, ImageView arrowImage, MaterialTextView valueText, MaterialTextView labelText, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setStatus(int status);

    public abstract void setViewModel(Trip trip);
}
