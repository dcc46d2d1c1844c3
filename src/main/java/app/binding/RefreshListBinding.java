package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.policy.list.PolicyListViewModel;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Layout base of fragment_policy_list, the policy list screen (impl: PolicyListBinding).
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    public final AppCompatButton backButton;
    public final AppCompatButton retryButton;
    public final ToolbarBinding toolbarBinding;
    public final RecyclerView policiesRecyclerView;
    public final MaterialTextView policyActionsTextView;
    public final ActionButtonsBinding4 stateBinding;
    public final ProgressBar progressBar;
    public final AppCompatButton actionButton;
    public final MaterialTextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    public PolicyListViewModel model;

    public RefreshListBinding(Object component, View root, int localFieldCount, AppCompatButton backButton, AppCompatButton retryButton, ToolbarBinding toolbarBinding, RecyclerView policiesRecyclerView, MaterialTextView policyActionsTextView, ActionButtonsBinding4 stateBinding, ProgressBar progressBar, AppCompatButton actionButton, MaterialTextView emptyText, SwipeRefreshLayout refreshLayout) {
        super(component, root, localFieldCount);
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.toolbarBinding = toolbarBinding;
        this.policiesRecyclerView = policiesRecyclerView;
        this.policyActionsTextView = policyActionsTextView;
        this.stateBinding = stateBinding;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setItem(PolicyListViewModel model);

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
