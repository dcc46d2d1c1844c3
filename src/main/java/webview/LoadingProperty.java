/*
 * Backs WebViewViewModel's isLoading delegate; after every set, including one to the same value,
 * it passes the new boolean to the view model's loadingListener if one is registered.
 */
package webview;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

public final class LoadingProperty extends ObservableProperty {
    public final WebViewViewModel viewModel;

    public LoadingProperty(Object initialValue, WebViewViewModel viewModel) {
        super(initialValue);
        this.viewModel = viewModel;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        boolean isLoading = (Boolean) newValue;
        Function1 listener = viewModel.loadingListener;
        if (listener != null) {
            listener.invoke(isLoading);
        }
    }
}
