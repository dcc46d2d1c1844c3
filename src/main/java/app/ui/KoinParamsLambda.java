/*
 * Builds the Koin parameter list for a fragment's view model. The activity-scoped MainViewModel
 * always comes first, followed by the caller's extra parameters in their given order. It wires
 * ActivityViewModelProvider into KoinInjectLambda to fetch that MainViewModel, then wraps the
 * combined array in a ParametersHolder.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.jvm.internal.SpreadBuilder;
import app.fragment.BaseFragment;

import app.main.MainViewModel;

import org.koin.core.parameter.ParametersHolder;

import kotlin.collections.ArraysKt;

import org.koin.core.error.DefinitionParameterException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class KoinParamsLambda extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {

    public final Object[] parameters;

    public final BaseFragment fragment;

    public KoinParamsLambda(BaseFragment baseFragment, Object[] objArr) {
        super(0);
        this.parameters = objArr;
        this.fragment = baseFragment;
    }

    @Override
    public ParametersHolder invoke() {
        try {
            Lazy delegate;
            SpreadBuilder spreadBuilder = new SpreadBuilder(2);
            BaseFragment baseFragment = this.fragment;
            ActivityViewModelProvider provider = new ActivityViewModelProvider(baseFragment);
            // The lazy is created and read in the same call, so the MainViewModel lookup runs on
            // every invoke and no thread-safety mode is needed.
            delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KoinInjectLambda(baseFragment, null, null, provider, null));
            spreadBuilder.add((MainViewModel) delegate.getValue());
            spreadBuilder.addSpread(this.parameters);
            Object[] array = new Object[spreadBuilder.size()];
            Object[] parameterArray = spreadBuilder.toArray(array);
            Intrinsics.checkNotNullParameter(parameterArray, "parameters");
            // At most five parameters are allowed in total, so callers may pass four extras: four
            // give five and pass, while five give six and throw DefinitionParameterException.
            if (parameterArray.length > 5) {
                throw new DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments");
            }
            return new ParametersHolder(ArraysKt.toList(parameterArray));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
