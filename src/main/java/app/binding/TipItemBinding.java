/*
 * Declares the binding base for a tip row bound to an RTTelematicsRepoImpl.RatingLevel. It has
 * title, subtitle, footer and label texts, an icon and an arrow icon. Besides the model it carries
 * seven separate variables, each with its own abstract setter, so each piece of the row can be set
 * on its own. A concrete subclass stores these values and applies them to the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bridetia.telematics.RTTelematicsRepoImpl;

public abstract class TipItemBinding extends ViewDataBinding {

    public RTTelematicsRepoImpl.RatingLevel viewModel;
    public String title;
    public final MaterialTextView titleView;
    public String subtitle;
    public final MaterialTextView subtitleView;
    public String footer;
    public final MaterialTextView footerView;
    /**
     * isVisible and isEnabled are boxed Booleans, so null is a possible value distinct from false;
     * they are set through setVisible and setEnabled.
     */
    public Boolean isVisible;
    public final ImageView iconView;
    public Boolean isEnabled;
    public final AppCompatImageView arrowIconView;
    /**
     * This is a Kotlin callback with no arguments that returns Unit, set through setClickAction;
     * it is null until set.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> clickAction;
    public String label;
    public final MaterialTextView labelView;
    public TipItemBinding(Object o, View root, int localFieldCount
            , MaterialTextView titleView
            , MaterialTextView subtitleView
            , MaterialTextView footerView
            , ImageView iconView
            , FlexboxLayout flexLayout1
            , LinearLayout linearLayout0
            , AppCompatImageView arrowIconView
            , MaterialTextView labelView
    ) {
        super(o, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.iconView = iconView;
        this.arrowIconView = arrowIconView;
        this.labelView = labelView;
    }
    public abstract void setClickAction(kotlin.jvm.functions.Function0<kotlin.Unit> clickAction);

    public abstract void setTitle(String title);

    public abstract void setVisible(Boolean isVisible);

    public abstract void setEnabled(Boolean isEnabled);

    public abstract void setViewModel(RTTelematicsRepoImpl.RatingLevel viewModel);

    public abstract void setSubtitle(String subtitle);

    public abstract void setFooter(String footer);

    public abstract void setLabel(String label);
}
