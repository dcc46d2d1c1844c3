/*
 * Abstract data-binding base for an achievement list row with an icon image, a content container
 * and a label text view. The row's image-and-text model is bound through the abstract
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import achievements.AchievementsListItem;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView labelText;

    /**
     * Mutable, and of the type setViewModel accepts.
     */
    public AchievementsListItem.ImageTextModel item;

    public ImageTextBaseBinding(Object obj, View view, int i, ImageView iconImage, ConstraintLayout contentLayout, MaterialTextView labelText) {
        super(obj, view, i);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    public abstract void setViewModel(AchievementsListItem.ImageTextModel imageTextViewModel);
}
