/*
 * Abstract data-binding base for a card bound to TripListItem.NoTripsSummaryItem, with a title, a
 * subtitle, a thumbnail image and the MaterialCardView itself. The constructor passes the root and
 * local field count to ViewDataBinding and keeps the four views in final fields. The concrete
 * binding implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.trips.TripListItem;

public abstract class MaterialCardBinding extends ViewDataBinding {
    public TripListItem.NoTripsSummaryItem mViewModel;

    public static final int DEFAULT_INDEX = 0;

    public TripListItem.NoTripsSummaryItem viewModel;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final ImageView thumbnailImage;

    public final MaterialCardView cardView;


    public MaterialCardBinding(Object obj, View root, int localFieldCount, MaterialTextView materialtextview, MaterialTextView materialtextview1, ImageView imageview, MaterialCardView cardview) {

        super(obj, root, localFieldCount);
        this.titleText = materialtextview;
        this.subtitleText = materialtextview1;
        this.thumbnailImage = imageview;
        this.cardView = cardview;

    }


    public abstract void setViewModel(TripListItem.NoTripsSummaryItem notripssummaryitem);

}
