/*
 * Shared base for menu screen view models. Showing the screen hides the spinner, and getString
 * formats resource strings through the injected ResourceProvider. Subclasses still supply the
 * items and header that MenuItemsProvider requires.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import java.util.Arrays;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.spans.Visibility;

public abstract class MenuBaseViewModel extends SharedStateViewModel implements MenuItemsProvider {
    public final ResourceProvider resourceClient;

    @Override
    public final void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    public MenuBaseViewModel(ResourceProvider resourceProvider, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.resourceClient = resourceProvider;
    }

    public final String getString(int i, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "arguments");
        // Passes a copy of the arguments array as the varargs, so the provider never receives the
        // caller's own array.
        return this.resourceClient.getString(i, Arrays.copyOf(objArr, objArr.length));
    }
}
