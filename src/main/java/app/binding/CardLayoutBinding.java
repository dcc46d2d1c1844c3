/*
 * Holds the views of a card-style list item bound to a PermissionListItem.CardViewModel: an image,
 * a title text, a subtitle text and the MaterialCardView itself. Only the declarations live here;
 * a concrete subclass implements setViewModel and fills the views from the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import permissionlist.PermissionListItem;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public PermissionListItem.CardViewModel mViewModel;

    public final ImageView image;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialCardView card;

    public PermissionListItem.CardViewModel viewModel;

    public CardLayoutBinding(Object obj, View view, int localFieldCount, View view2, ImageView imageView, ImageView imageView2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialCardView materialCardView, View view3) {
        super(obj, view, localFieldCount);
        // image is taken from the second ImageView argument.
        this.image = imageView2;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.card = materialCardView;
    }

    public abstract void setViewModel(PermissionListItem.CardViewModel cardViewModel);
}
