package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import app.menu.MenuItem2;

/**
 * Layout base of list_item_app_version_menu, the app version row of the menu (impl: SubtitleBinding).
 */
public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final MaterialTextView textView;
    public MenuItem2.AppVersionText model;

    public SingleTextBinding(Object component, View root, int localFieldCount, MaterialTextView textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setTextModel(MenuItem2.AppVersionText model);
}
