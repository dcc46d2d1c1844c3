package app.idcard2;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.calnoto.consumer.presentation.idcard.common.IdCardDetailFragment;

import java.util.Objects;

import prilelio.PrileLioViewModel;
import app.net.IdCardDetailBuilder;
import app.resources.ResourceProvider;
import checks.Intrinsics;
import table.TableSectionItem;
import util.Util;

/**
 * Rebuilds the three ID card table sections each time new detail state arrives.
 */
public final class IdCardDetailObserver implements Observer {
    public final IdCardDetailFragment $this_observeLiveData;

    public IdCardDetailObserver(IdCardDetailFragment idCardDetailFragment) {
        this.$this_observeLiveData = idCardDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        IdCardDetailFragment fragment = this.$this_observeLiveData;
        IdCardDetailState state = (IdCardDetailState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PrileLioViewModel adapter = fragment.adapter;
        Intrinsics.checkNotNullExpressionValue(state, "it");
        Objects.requireNonNull(adapter);
        IdCardDetailBuilder builder = new IdCardDetailBuilder();
        ResourceProvider resourceClient = adapter.resourceClient;
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        // The order is top, middle, bottom, and the whole list is replaced on each change.
        adapter.submitList(Util.listOf(new TableSectionItem[]{builder.buildTopSection(resourceClient, state),
                builder.buildMiddleSection(resourceClient, state), builder.buildBottomSection(resourceClient, state)}));
        ViewDataBinding binding = fragment.binding;
        // Assumes the binding still exists; an update after the view is destroyed would throw
        // here.
        Intrinsics.checkNotNull(binding);
        // Pushes pending binding changes to the view right away.
        binding.L();
    }
}
