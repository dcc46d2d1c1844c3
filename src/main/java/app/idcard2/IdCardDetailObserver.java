/*
 * Re-renders the ID card detail fragment each time its LiveData emits a new IdCardDetailState.
 * Each change builds the overview, vehicle and coverages table sections from the state, using the
 * adapter's resource provider. It hands the non-null sections to the fragment's adapter, then asks
 * the data binding to re-evaluate every bound expression.
 */
package app.idcard2;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.calnoto.consumer.presentation.idcard.common.IdCardDetailFragment;

import java.util.Objects;

import prilelio.PrileLioViewModel;
import app.net.IdCardDetailsBuilder;
import app.resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import table.TableSectionItem;
import kotlin.collections.CollectionsKt;

public final class IdCardDetailObserver implements Observer {
    public final IdCardDetailFragment $this_observeLiveData;

    public IdCardDetailObserver(IdCardDetailFragment idCardDetailFragment) {
        this.$this_observeLiveData = idCardDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        IdCardDetailFragment fragment = this.$this_observeLiveData;
        // The emitted value must be an IdCardDetailState; any other type fails the cast.
        IdCardDetailState state = (IdCardDetailState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PrileLioViewModel adapter = fragment.adapter;
        Intrinsics.checkNotNullExpressionValue(state, "it");
        Objects.requireNonNull(adapter);
        IdCardDetailsBuilder builder = new IdCardDetailsBuilder();
        ResourceProvider resourceClient = adapter.resourceClient;
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        // listOfNotNull drops any section the builder returns as null, so the list holds zero to
        // three sections in this order.
        adapter.submitList(CollectionsKt.listOfNotNull(new TableSectionItem[]{builder.buildOverviewSection(resourceClient, state),
                builder.buildVehicleSection(resourceClient, state), builder.buildCoveragesSection(resourceClient, state)}));
        ViewDataBinding binding = fragment.binding;
        // Throws if the fragment's binding is null, which happens when a change arrives while the
        // fragment has no view.
        Intrinsics.checkNotNull(binding);
        binding.invalidateAll();
    }
}
