/*
 * Abstract binding for a list row with a title view, a description view and an action button,
 * whose three text values and Kotlin click callback arrive through four abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ClaimItemBinding extends ViewDataBinding {

    public static final int NO_VIEW_ID = 0;

    public String title;

    public String description;

    public String actionLabel;

    /**
     * A no-argument Kotlin callback whose return type is Unit, so it gives the caller no value.
     */
    public Function0<Unit> clickHandler;

    public final AppCompatButton actionButton;
    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;

    /**
     * The second view argument becomes titleView and the third becomes descriptionView, whatever
     * the parameter names say, so callers must keep this order.
     */
    public ClaimItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton trackedActionButton, MaterialTextView actionLabel, MaterialTextView panelDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = trackedActionButton;
        this.titleView = actionLabel;
        this.descriptionView = panelDescription;
    }

    public abstract void setTitle(String _title);

    public abstract void setDescription(String _description);

    public abstract void setClickHandler(Function0<Unit> ClickHandler);

    public abstract void setActionLabel(String _actionLabel);

}
