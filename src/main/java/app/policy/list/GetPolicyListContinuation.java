/*
 * Builds the list of policy cards as a one-shot coroutine body. It reads the policies held by the
 * view model's repository and turns each into a PolicyListItem with a display name, a formatted
 * policy number, an ID-card flag and a listener for that policy, then returns the list. The
 * captured view model and ID-card switch are fixed at construction. Both invoke and create copy
 * them into a fresh instance bound to the given continuation, so each run works on its own object.
 * The body never suspends and returns an empty list rather than null.
 */
package app.policy.list;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.policyinformation.PoliciesData;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.policylist.PolicyListViewModel$getPolicyList$2", f = "PolicyListViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetPolicyListContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<PolicyListItem>>, Object> {
    // Source of the repository, the resource client and the inner listener class that together
    // supply every part of each item.
    public final PolicyListViewModel viewModel;
    public final boolean idCardsEnabled;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super List<PolicyListItem>> continuation) {
        // Runs the body at once on a new instance, passing Unit because the body takes no value
        // from an earlier step.
        return new GetPolicyListContinuation(this.viewModel, this.idCardsEnabled, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the incoming result is a failure; on this direct call it is Unit, so
        // the body always goes on.
        ResultKt.throwOnFailure(result);
        Iterable<PoliciesData.Policy> policies = this.viewModel.policiesRepository.getPolicies();
        Object items;
        if (policies != null) {
            PolicyListViewModel policyListViewModel = this.viewModel;
            boolean idCardsEnabled = this.idCardsEnabled;
            // Sizes the list to the policy count when the iterable is a collection, otherwise to
            // 10.
            ArrayList<PolicyListItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(policies, 10));
            items = list;
            for (PoliciesData.Policy policy : policies) {
                // ID cards are offered only when the policy has some and the caller allows them
                boolean available = policy.idCardsAvailable;
                // This works out to available and enabled and non-empty. For example,
                // idCardsAvailable true with two cards but idCardsEnabled false gives false.
                boolean showIdCards = available && (!available || idCardsEnabled) && !policy.idCards.isEmpty();
                String displayName = policy.displayName;
                if (displayName == null) {
                    displayName = "";
                }
                String policyNumber = policy.policyNumber;
                // A missing policy number becomes an empty string both in the raw field and as the
                // format argument, so the item never holds null and the formatted text shows an
                // empty number.
                String rawPolicyNumber = policyNumber == null ? "" : policyNumber;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = policyNumber == null ? "" : policyNumber;
                String displayPolicyNumber = policyListViewModel.resourceClient.getString(R.string.policy_list_policy_number, formatArgs);
                // Each item gets its own listener, bound to both the view model and that item's
                // policy.
                PolicyListViewModel.PolicyItemListener listener = policyListViewModel.new PolicyItemListener(policy);
                list.add(new PolicyListItem(displayName, rawPolicyNumber, displayPolicyNumber, showIdCards, listener, policy, policyListViewModel.resourceClient));
            }
        } else {
            items = null;
        }
        // A null repository result gives the shared empty list, so the caller always receives a
        // list.
        return items == null ? EmptyList.INSTANCE : items;
    }

    public GetPolicyListContinuation(PolicyListViewModel viewModel, boolean idCardsEnabled, Continuation<? super GetPolicyListContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.idCardsEnabled = idCardsEnabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetPolicyListContinuation(this.viewModel, this.idCardsEnabled, (Continuation) completion);
    }
}
