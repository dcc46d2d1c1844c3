/*
 * Abstract data-binding base for a pair of action buttons. It keeps the two buttons as final
 * fields and holds plain public fields for labels, an enabled flag, visibility values and Kotlin
 * click callbacks. Each value has an abstract setter that a concrete subclass must supply. Nothing
 * in this class reads those fields, so applying them to the buttons happens outside it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.spans.Visibility;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public Visibility primaryVisibility;
    public Visibility secondaryVisibility;


    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    public Visibility item;

    public String label;
    public boolean enabled;


    public String secondaryLabel;

    /**
     * The order of the button arguments matters: actionButton1 becomes primaryButton and
     * actionButton2 becomes secondaryButton. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    public ActionButtonsBinding(java.lang.Object _bindingComponent, View view, int _localFieldCount,
                                   androidx.appcompat.widget.AppCompatButton actionButton1,
                                   androidx.appcompat.widget.AppCompatButton actionButton2) {

        super(_bindingComponent, view, _localFieldCount);
        this.primaryButton = actionButton1;
        this.secondaryButton = actionButton2;
    }

    public abstract void setEnabled(boolean enabled);
    public abstract void setLabel(@Nullable String label);
    public abstract void setItem(@Nullable Visibility item);
    /**
     * The callbacks are Kotlin Function0<Unit>, so a Java lambda passed here must return
     * Unit.INSTANCE. A null value is allowed by the annotation.
     */
    public abstract void setOnPrimaryClick(@Nullable Function0<Unit> onPrimaryClick);
    public abstract void setSecondaryLabel(@Nullable String secondaryLabel);
    public abstract void setSecondaryItem(@Nullable Visibility secondaryItem);
    public abstract void setOnSecondaryClick(@Nullable Function0<Unit> onSecondaryClick);

    public Visibility secondaryItem;
    public Function0<Unit> onSecondaryClick;
    public Function0<Unit> onPrimaryClick;
}
