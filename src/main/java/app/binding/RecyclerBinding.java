/*
 * Abstract data-binding base for a layout around a RecyclerView; a concrete subclass receives a
 * ConfirmedTripsViewModel through setItems.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trips2.ConfirmedTripsViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;


    public RecyclerBinding(Object obj, View root, int localFieldCount, RecyclerView recyclerView) {

        super(obj, root, localFieldCount);
    }


    public abstract void setItems(ConfirmedTripsViewModel confirmedtripsviewmodel);

}
