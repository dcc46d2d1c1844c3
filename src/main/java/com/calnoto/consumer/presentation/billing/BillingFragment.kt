/*
 * Shows the billing list screen. The layout is inflated through data binding with BillingViewModel
 * as its item, and the model's commands are observed for the view's lifetime. Once the view
 * exists, a load event is tracked and an UpdateBilling carrying the model's items is set on
 * commands. The observer passes that command to BillingCommandHandler, which submits the items to
 * the lazily created adapter. The adapter is detached from the RecyclerView when the view is
 * destroyed.
 */
package com.calnoto.consumer.presentation.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsScreen
import app.binding.ListBinding
import app.fragment.BaseFragment
import app.billing.BillingViewModel
import app.billing.UpdateBilling
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import base.mainViewModelFirst
import ui.scroll.ScrollStateListener
import ui.scroll.TransparentStyledView

class BillingFragment : BaseFragment() {

    // The list of fragment_billing, by its id (kotlinx.android.synthetic is gone).
    private val billingRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.billingRecyclerView)

    // Resolves the view model and registers its observer on the fragment lifecycle.
    val viewModelLazy = lazy {
        // The view model is resolved with saved-state support and then cast to
        // SharedStateViewModel to reach its lifecycleObserver. The cast throws if the instance is
        // not one.
        val model = getStateViewModel<BillingViewModel>(parameters = { mainViewModelFirst(emptyArray()) }) as SharedStateViewModel
        // Registered on the fragment lifecycle, not the view lifecycle, and only once because the
        // lazy block runs a single time.
        lifecycle.addObserver(model.lifecycleObserver)
        model as BillingViewModel
    }
    val viewModel: BillingViewModel get() = viewModelLazy.value

    /**
     * One adapter per fragment instance, kept across view recreation.
     */
    val adapterLazy = lazy(BillingAdapterFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DataBindingUtil.inflate<ListBinding>(
            inflater,
            R.layout.fragment_billing,
            container,
            false
        )
        b.setItem(viewModel)
        // Registered here so that the UpdateBilling set in onViewCreated has an observer bound to
        // this view's lifecycle.
        viewModel.commands.observe(viewLifecycleOwner, BillingCommandObserver(this, BillingCommandHandler(this)))
        return b.root
    }

    override fun onDestroyView() {
        // Dropping the adapter lets the destroyed RecyclerView release it, since adapterLazy keeps
        // the adapter beyond the view.
        billingRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.BILLING_SCREEN)
        // Setting commands.value routes the items through BillingCommandObserver into the adapter.
        viewModel.commands.value = UpdateBilling(viewModel.items)
        with(billingRecyclerView) {
            addOnScrollListener(ScrollStateListener(viewModel))
            addItemDecoration(TransparentStyledView(requireContext()))
            // This is the same instance BillingCommandHandler submits lists to.
            adapter = adapterLazy.value
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
