package app.home;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ProfileCardBaseBinding;
import app.cards.CardContent;
import app.cards.HomeListAdapter;
import app.main.ViewClickListener;
import app.spans.FlowExtensions;

import checks.Intrinsics;
import clicks.ClickBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.home.HomeFragment;

import errors.UnknownCommandException;
import internal.FunctionReference1;
import ranges.ServerErrorRange;

import java.util.List;
import java.util.Objects;

import ui.model.PopupModal;

/**
 * Bound reference to the fragment's handleHomeCommand; the receiver must be a HomeFragment or the
 * cast below fails.
 */
public final class HomeFragmentCommandHandler extends FunctionReference1 implements functions.Function1 {
    public HomeFragmentCommandHandler(Object receiver) {
        super(1, receiver, HomeFragment.class, "handleHomeCommand", "handleHomeCommand(Lcom/calnoto/consumer/presentation/home/HomeCommand;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        HomeCommand homeCommand = (HomeCommand) obj;
        Intrinsics.checkParameterNotNull(homeCommand, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int i = HomeFragment.initialValue;
        Objects.requireNonNull(homeFragment);
        // Each branch handles one HomeCommand subtype; any other subtype throws
        // UnknownCommandException, so new subtypes need a branch here.
        if (homeCommand instanceof UpdateHome) {
            List<CardContent> list = ((UpdateHome) homeCommand).homeItems;
            ((HomeListAdapter) homeFragment.adapter.getValue()).submitList(list);
            ((SwipeRefreshLayout) homeFragment.findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            // The list is submitted and refreshing stopped before the visible range is read, so
            // the range reflects the refreshed screen.
            RecyclerView recyclerView = (RecyclerView) homeFragment.findCachedViewById(R.id.recyclerView);
            Intrinsics.checkValueNotNull(recyclerView, "recyclerView");
            ServerErrorRange range = FlowExtensions.findRange(recyclerView);
            // No range is found when nothing qualifies in view; then the view model is not told.
            if (range != null) {
                homeFragment.getViewModel().handleRange(range);
            }
        } else if (homeCommand instanceof ErrorState) {
            homeFragment.showErrorState();
        } else if (homeCommand instanceof ShowPaperlessModal) {
            // The modal layout is inflated without a parent, so its root is attached only as the
            // dialog's custom view.
            ProfileCardBaseBinding binding = (ProfileCardBaseBinding) androidx.databinding.g_2.c(homeFragment.getLayoutInflater(), R.layout.layout_modal, null, false, null);
            binding.setViewModel(new PopupModal(R.drawable.home_card_paperless_icon, R.string.paperless_title, R.string.paperless_body, R.string.paperless_terms, R.string.paperless_affirmative, R.string.paperless_negative, 0));
            View view = binding.e_4;
            Intrinsics.checkValueNotNull(view, "view.root");
            dialogs.ModalDialogBuilder builder = new dialogs.ModalDialogBuilder(homeFragment.requireContext());
            AlertController.b_2 params = builder.a;
            params.r = view;
            // Not cancelable: the dialog closes only through its own buttons.
            params.m = false;
            // The dialog is created before the listeners are bound because each listener needs it
            // to dismiss it.
            androidx.appcompat.app.b_2 dialog = builder.a();
            ClickBindingAdapter.setClickListener(binding.affirmativeButton, new ViewClickListener(dialog, homeFragment));
            ClickBindingAdapter.setClickListener(binding.negativeButton, new com.zenrolix.widgets.chat.f_2(dialog, homeFragment, 1));
            ClickBindingAdapter.setClickListener(binding.termsText, new com.zenrolix.widgets.chat.e_2(homeFragment, 2));
            dialog.show();
        } else {
            throw new UnknownCommandException();
        }
        return core.Unit.INSTANCE;
    }
}
