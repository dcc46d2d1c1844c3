/*
 * Abstract data-binding base for the dashboard screen. Of the three views handed to the
 * constructor it keeps only the root ConstraintLayout, and the dashboard view model arrives
 * through the abstract setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard2.DashboardViewModel;

public abstract class DashboardBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ConstraintLayout rootLayout;

    public DashboardBaseBinding(Object obj, View view, int i, RecyclerView dashboardRecyclerView, ConstraintLayout rootLayout, SwipeRefreshLayout swipeToRefreshLayout) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);
}
