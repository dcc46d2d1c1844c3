/*
 * Holds the main screen's view references for data binding (a divider, the chat floating button, a
 * progress bar and the bottom navigation bar) and the MainViewModel that bound expressions read. A
 * concrete subclass supplies setViewModel. The fragment container view passed to the constructor
 * is not kept in a field, so code that needs it must find it through the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final View navigationDivider;
    public final FloatingActionButton chatButton;
    public final ProgressBar progressBar;
    public final BottomNavigationView bottomNavigation;
    public MainViewModel viewModel;

    public ActivityMainBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            View navigationDivider,
            FloatingActionButton chatButton,
            ProgressBar progressBar,
            BottomNavigationView bottomNavigation,
            FragmentContainerView weatherFragment) {
        // The superclass records the root view and the number of observed fields before the child
        // view references are stored.
        super(bindingComponent, view, localFieldCount);

        this.navigationDivider = navigationDivider;
        this.chatButton = chatButton;
        this.progressBar = progressBar;
        this.bottomNavigation = bottomNavigation;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
