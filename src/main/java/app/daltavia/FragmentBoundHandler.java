package app.daltavia;

import app.fragment.BaseFragment;
import app.command.Command;

import kotlin.jvm.internal.Intrinsics;

/**
 * View command handler base that can be used in fragments.
 */
public abstract class FragmentBoundHandler<C extends Command> extends DaltaViaHandler<C> {
    public FragmentBoundHandler(BaseFragment baseFragment) {
        super(baseFragment);
        // The null check runs after super, so the base class already holds the reference when a
        // null is rejected.
        Intrinsics.checkNotNullParameter(baseFragment, "baseFragment");
    }
}
