/*
 * Bound function that turns each HomeCommand into work on its HomeFragment receiver. A home update
 * refreshes the list and reports what is on screen, and ErrorState opens the system notification
 * settings for this app. ShowPaperlessModal shows a dialog whose buttons send the user's paperless
 * choice back to the fragment's view model.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ProfileCardBaseBinding;
import app.cards.CardContent;
import app.cards.HomeListAdapter;
import app.command.NavigateTargetedAppUrl;
import ui.scroll.VisibleRanges;

import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.home.HomeFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.ranges.IntRange;

import java.util.List;
import java.util.Objects;

import ui.model.PopupModal;

public final class HomeFragmentCommandHandler extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public HomeFragmentCommandHandler(Object receiver) {
        // Arity 1, bound to the receiver, and described by owner class, method name and JVM
        // signature of HomeFragment.handleHomeCommand.
        super(1, receiver, HomeFragment.class, "handleHomeCommand", "handleHomeCommand(Lcom/calnoto/consumer/presentation/home/HomeCommand;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        HomeCommand homeCommand = (HomeCommand) obj;
        Intrinsics.checkNotNullParameter(homeCommand, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        // Throws NullPointerException if the reference was built without a receiver.
        Objects.requireNonNull(homeFragment);
        // Each branch handles one HomeCommand subtype; any other subtype throws
        // NoWhenBranchMatchedException, so new subtypes need a branch here.
        if (homeCommand instanceof UpdateHome) {
            List<CardContent> list = ((UpdateHome) homeCommand).homeItems;
            // Hands the new card list to the adapter, then stops the pull-to-refresh indicator now
            // that fresh data has arrived.
            homeFragment.getAdapter().submitList(list);
            ((SwipeRefreshLayout) homeFragment.requireView().findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            RecyclerView recyclerView = (RecyclerView) homeFragment.requireView().findViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            // When findVisibleRange returns null, no scroll is reported to the view model.
            IntRange range = VisibleRanges.findVisibleRange(recyclerView);
            if (range != null) {
                homeFragment.getViewModel().reportScroll(range);
            }
        } else if (homeCommand instanceof ErrorState) {
            // The "turn on notifications" card: opens the app's notification settings.
            homeFragment.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, homeFragment.requireContext().getPackageName()));
        } else if (homeCommand instanceof ShowPaperlessModal) {
            // Inflated with no parent and not attached, because the dialog becomes its host
            // through setView.
            ProfileCardBaseBinding binding = (ProfileCardBaseBinding) androidx.databinding.DataBindingUtil.inflate(homeFragment.getLayoutInflater(), R.layout.layout_modal, null, false);
            binding.setViewModel(new PopupModal(R.drawable.home_card_paperless_icon, R.string.paperless_title, R.string.paperless_body, R.string.paperless_terms, R.string.paperless_affirmative, R.string.paperless_negative, 0));
            View view = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "view.root");
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(homeFragment.requireContext());
            builder.setView(view);
            // Not cancelable, so back press and outside taps do nothing; the dialog closes only
            // through the two buttons below.
            builder.setCancelable(false);
            // Created before the listeners are set so each lambda can capture the dialog and
            // dismiss it.
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // The affirmative button dismisses and reports true; the secondary button below does
            // the same with false.
            ClickBindingAdapter.setClickListener(binding.actionButton, v -> { dialog.dismiss(); homeFragment.getViewModel().updatePaperless(true); });
            ClickBindingAdapter.setClickListener(binding.secondaryButton, v -> { dialog.dismiss(); homeFragment.getViewModel().updatePaperless(false); });
            // The footer leaves the dialog open and posts a NavigateTargetedAppUrl command only
            // when targeted URLs are set; when they are null, a tap does nothing.
            ClickBindingAdapter.setClickListener(binding.footerText, v -> { if (homeFragment.getViewModel().getTargetedUrls() != null) homeFragment.getViewModel().commands.setValue(new NavigateTargetedAppUrl(homeFragment.getViewModel().getTargetedUrls())); });
            dialog.show();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Every handled branch ends here and returns Unit as the Function1 result.
        return kotlin.Unit.INSTANCE;
    }
}
