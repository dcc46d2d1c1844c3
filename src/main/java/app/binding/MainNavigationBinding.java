/*
 * Binds a MainViewModel's three observable visibility fields to the tab bar with its divider, the
 * chat button and a progress bar. It also wires the chat button to start a coroutine on the view
 * model. Each ObservableField is registered as local field 0, 1 or 2, and a change sets its own
 * dirty bit. 0x8 marks a new view model and 0x10 a full rebind. executeBindings masks those bits
 * so only views whose inputs changed are re-read, re-registered and updated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import kotlinx.coroutines.BuildersKt;
import ui.listeners.ClickHandler;
import app.main.ChatButtonClickedLambda;
import app.main.MainViewModel;
import androidx.lifecycle.ViewModelKt;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class MainNavigationBinding extends ActivityMainBinding implements ClickHandler.ClickTarget {


	/**
	 * Only navigationHostFragment is mapped by id, into slot 5. The mapBindings call passes null
	 * includes because this layout has no included bindings.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.navigationHostFragment, 5);
	}

	/**
	 * The listener has click source id 1, and every click goes to onViewClicked.
	 */
	public final View.OnClickListener clickListener;

	public long dirtyFlags = -1L;
	public MainNavigationBinding(DataBindingComponent bindingComponent, View root) {
		// The six slots hold the root, the chat button, the divider, the bottom navigation, the
		// progress bar and the host fragment container.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
	}

	private MainNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three local fields are observed, matching the registration slots 0 to 2 used in executeBindings().
		super(bindingComponent, root, 3, (View) bindings[2], (FloatingActionButton) bindings[1], (ProgressBar) bindings[4], (BottomNavigationView) bindings[3], (FragmentContainerView) bindings[5]);
		// These calls clear the layout tags on the bound views after mapBindings has used them.
		this.navigationDivider.setTag(null);
		this.chatButton.setTag(null);
		this.progressBar.setTag(null);
		this.bottomNavigation.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new ClickHandler(this, 1);
		// The constructor ends by scheduling a full bind, so the first executeBindings applies all
		// three visibilities and the click listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 is the full-rebind bit. Every mask in executeBindings includes it, so all views
			// update.
			dirtyFlags = 0x10;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTabBarVisibility((ObservableField) object, fieldId);
			case 1 :
				return onChangeViewModelChatButtonVisibility((ObservableField) object, fieldId);
			case 2 :
				return onChangeViewModelProgressVisibility((ObservableField) object, fieldId);
			}
		return false;
	}
	private boolean onChangeViewModelTabBarVisibility(ObservableField ViewModelTabBarVisibility, int fieldId) {
		// fieldId 0 means the field's value as a whole changed. Any other id is ignored.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelChatButtonVisibility(ObservableField ViewModelChatButtonVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelProgressVisibility(ObservableField ViewModelProgressVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(MainViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(100);
		super.requestRebind();
	}


	@Override
	public final void onViewClicked(int sourceId, View view) {
		final MainViewModel viewModel = this.viewModel;
		boolean viewModelNonNull2 = (viewModel) != null;
		if (viewModelNonNull2) {
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChatButtonClickedLambda(viewModel).invoke(continuation));
		}
	}
	@Override
	public void executeBindings() {
		// The flags are copied and cleared under the lock, so field changes that arrive during
		// binding set bits for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		MainViewModel viewModel = this.viewModel;
		Visibility viewModelTabBarVisibilityGet = null;
		Visibility viewModelChatButtonVisibilityGet = null;
		Visibility viewModelProgressVisibilityGet = null;
		ObservableField viewModelTabBarVisibility = null;
		ObservableField viewModelChatButtonVisibility = null;
		ObservableField viewModelProgressVisibility = null;

		// Mask 0x1f passes if any of the five bits is set.
		if ((dirtyFlags & 0x1fL) != 0) {


				// Mask 0x19 is 0x10, 0x8 and 0x1 combined: a full rebind, a new view model or a
				// tab bar field change.
				if ((dirtyFlags & 0x19L) != 0) {

						if (viewModel != null) {
							viewModelTabBarVisibility = viewModel.getTabBarVisibility();
						}
					// updateRegistration moves local field 0's listener to the current field. A
					// null field, for example from a null view model, removes the registration.
					updateRegistration(0, viewModelTabBarVisibility);


					if (viewModelTabBarVisibility != null) {
						// The field's get() may yield null, and that null is passed straight to
						// applyVisibility.
						viewModelTabBarVisibilityGet = (Visibility) viewModelTabBarVisibility.get();
					}
				}
				// Mask 0x1a is 0x10, 0x8 and 0x2 combined.
				if ((dirtyFlags & 0x1aL) != 0) {

						if (viewModel != null) {
							viewModelChatButtonVisibility = viewModel.getChatButtonVisibility();
						}
					// Registration slot 1 ties this field's changes to bit 0x2 in onFieldChange.
					updateRegistration(1, viewModelChatButtonVisibility);


					if (viewModelChatButtonVisibility != null) {
						viewModelChatButtonVisibilityGet = (Visibility) viewModelChatButtonVisibility.get();
					}
				}
				// Mask 0x1c is 0x10, 0x8 and 0x4 combined.
				if ((dirtyFlags & 0x1cL) != 0) {

						if (viewModel != null) {
							viewModelProgressVisibility = viewModel.getProgressVisibility();
						}
					updateRegistration(2, viewModelProgressVisibility);


					if (viewModelProgressVisibility != null) {
						viewModelProgressVisibilityGet = (Visibility) viewModelProgressVisibility.get();
					}
				}
		}
		// The divider and the bottom navigation take the same value, so they always show and hide
		// together.
		if ((dirtyFlags & 0x19L) != 0) {
			ViewExtensionsKt.applyVisibility(this.navigationDivider, viewModelTabBarVisibilityGet);
			ViewExtensionsKt.applyVisibility(this.bottomNavigation, viewModelTabBarVisibilityGet);
		}
		// The chat listener is attached only on a full rebind, because it never depends on the
		// view model.
		if ((dirtyFlags & 0x10L) != 0) {
			ClickBindingAdapter.setClickListener(this.chatButton, (View.OnClickListener) this.clickListener);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			ViewExtensionsKt.applyVisibility(this.chatButton, viewModelChatButtonVisibilityGet);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			ViewExtensionsKt.applyVisibility(this.progressBar, viewModelProgressVisibilityGet);
		}
	}
}
