package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import app.dashboard.actions.DashboardItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Layout base of list_item_rt_dashboard_driver_ranking_card, the driver ranking card (impl: DriverRankingBinding).
 */
public abstract class CardButtonBinding2 extends ViewDataBinding {
    public final LinearLayout alertsContainer;
    public final MaterialCardView cardView;
    public final AppCompatButton actionButton;
    public DashboardItem.DriverRankingItem model;

    public CardButtonBinding2(Object component, View root, int localFieldCount, LinearLayout alertsContainer, MaterialCardView cardView, MaterialTextView view4, AppCompatButton actionButton) {
        super(component, root, localFieldCount);
        this.alertsContainer = alertsContainer;
        this.cardView = cardView;
        this.actionButton = actionButton;
    }

    public abstract void setCardModel(DashboardItem.DriverRankingItem model);
}
