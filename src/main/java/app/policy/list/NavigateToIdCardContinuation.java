/*
 * Chooses where a request for a policy's ID cards should lead, then sends that navigation as a
 * command through the view model. Only the first card is examined. When the repository state is 1
 * and that card has both a policy number and a type, it opens the card details screen, with a
 * separate action for the NY type. Otherwise it opens the ID card list in the Home style. Like the
 * list builder, it runs once without suspending, on a fresh copy made by invoke or create.
 */
package app.policy.list;

import androidx.navigation.NavDirections;

import com.calnoto.consumer.data.policyinformation.PoliciesData;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import java.util.List;

import app.command.NavigateWithAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calnoto.consumer.presentation.policylist.PolicyListViewModel$navigateToIdCardScreen$1", f = "PolicyListViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToIdCardContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<PoliciesData.Policy.IdCard> idCards;
    public final PolicyListViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToIdCardContinuation(this.idCards, this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        NavigateToIdCardContinuation block = new NavigateToIdCardContinuation(this.idCards, this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        // The body's return value is dropped and Unit returned, so the only effect is the command
        // sent.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // firstOrNull gives null for an empty list, which leads to the list screen; cards after
        // the first are never looked at.
        PoliciesData.Policy.IdCard idCard = CollectionsKt.firstOrNull(this.idCards);
        String str = null;
        PoliciesData.Policy.IdCard.Type idCardType;
        if (idCard != null) {
            idCardType = idCard.type;
        } else {
            idCardType = null;
        }
        if (idCard != null) {
            str = idCard.policyNumber;
        }
        NavDirections navDirections;
        // Example: with state 1 and a first card of type NY and number A1, this yields
        // NyIdCardDetailsAction(A1). The same card with any other state yields the list screen.
        if (this.viewModel.policiesRepository.getState() == 1 && str != null && idCardType != null) {
            navDirections = idCardType == PoliciesData.Policy.IdCard.Type.NY ? new NyIdCardDetailsAction(str) : new IdCardDetailsAction(str);
        } else {
            IdCardListDisplayStyle style = IdCardListDisplayStyle.Home;
            navDirections = new IdCardListAction(style);
        }
        this.viewModel.commands.send(new NavigateWithAction(navDirections));
        return Unit.INSTANCE;
    }

    public NavigateToIdCardContinuation(List<PoliciesData.Policy.IdCard> idCards, PolicyListViewModel viewModel, Continuation<? super NavigateToIdCardContinuation> completion) {
        super(2, (Continuation) completion);
        this.idCards = idCards;
        this.viewModel = viewModel;
    }
}
