package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import analytics.AnalyticsScreen;
import app.binding.adapters.ClickBindingAdapter;
import app.command.NavigateTargetedAppUrl;
import app.tracking2.DocumentsElement;
import documents.DocumentsViewModel;
import ui.listeners.ClickHandler;
import ui.model.Header;

/**
 * Binding of fragment_documents (the mapper's DocumentsBinding; layout base HeaderBaseBinding):
 * the included native header shows the view model's documents header; the action button opens the
 * view model's documents links after an analytics click event.
 */
public class DocumentsBinding extends HeaderBaseBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final View.OnClickListener documentsClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentIcon, 1);
        sViewsWithIds.put(R.id.documentTitle, 4);
    }

    public DocumentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ToolbarBinding) bindings[2], (AppCompatButton) bindings[3], (MaterialTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.nativeHeader);
        this.actionButton.setTag(null);
        setRootTag(root);
        documentsClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full rebind; 0x1 is the included header, 0x2 the view model.
            mDirtyFlags = 0x4L;
        }
        this.nativeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.nativeHeader.hasPendingBindings();
    }

    @Override
    public void setViewModel(DocumentsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        DocumentsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.analyticsRepo.trackClickEvent(DocumentsElement.VIEW_DOCUMENTS_BUTTON, AnalyticsScreen.DOCUMENTS_SCREEN);
            if (viewModel.targetedUrls != null) {
                viewModel.commands.setValue(new NavigateTargetedAppUrl(viewModel.targetedUrls));
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentsViewModel viewModel = this.viewModel;
        Header header = null;
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            header = viewModel.documentsCard;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nativeHeader.setToolbarModel(header);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ClickBindingAdapter.setClickListener(this.actionButton, documentsClickListener);
        }
        executeBindingsOn(this.nativeHeader);
    }
}
