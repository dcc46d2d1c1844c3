/*
 * Abstract binding base for an image card. It stores a background view, an image, a caption, a
 * badge image and the MaterialCardView. Nullable public fields hold the bound values: two
 * visibility values, drawables, a title, an image resource id and a click callback. The abstract
 * setters are what a subclass implements to apply those values to the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.spans.Visibility;

public abstract class ImageCardBinding extends ViewDataBinding {
    /**
     * badgeVisibility and textColor have no setter declared here, unlike the other bound values.
     */
    public Visibility badgeVisibility;
    public int textColor;


    // variables
    @Nullable
    public Visibility item;
    @NonNull
    public final android.view.View background;
    // variables
    @Nullable
    public Visibility extra;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MaterialTextView caption;
    @NonNull
    public final ImageView badge;

    @NonNull
    public final MaterialCardView card;
    @Nullable
    public Drawable placeholder;
    @Nullable
    public Drawable icon;
    @Nullable
    public String title;
    /**
     * This is a primitive int, so before any set it holds 0 rather than null.
     */
    public int imageResId;
    @Nullable
    public Function0<Unit> onClick;

    /**
     * The five views are stored in argument order: the background, image, caption, badge and card.
     */
    public ImageCardBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, View background,
                               @NonNull android.widget.ImageView image,
                               @NonNull MaterialTextView caption, @NonNull ImageView badge, @NonNull MaterialCardView card) {

        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.image = image;
        this.caption = caption;
        this.badge = badge;
        this.card = card;

    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setPlaceholder(@Nullable Drawable placeholder);

    /**
     * The callback is a Kotlin Function0<Unit>, so a Java lambda must return Unit.INSTANCE.
     */
    public abstract void setOnClick(@Nullable Function0<Unit> onClick);

    public abstract void setItem(@Nullable Visibility item);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setExtra(@Nullable Visibility extra);

    /**
     * This setter takes a raw resource id, and the value 0 is accepted as-is.
     */
    public abstract void setImageResId(int imageResId);

}
