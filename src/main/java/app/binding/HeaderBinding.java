/*
 * Binding for a leaderboard alert list item: a back image, an action button, and title, subtitle
 * and counter texts, driven by a UiItem.Alert set through setItem. Its static inflate passes the
 * list-item layout and the library's default binding component to ViewDataBinding.inflateInternal,
 * so an adapter can build a row from an inflater and a parent.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.leaderboard.ui.UiItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final AppCompatButton actionButton;
    public final AppCompatImageView backImage;
    public UiItem.Alert mItem;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialTextView counterText;

    public HeaderBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView backImage, AppCompatButton actionButton, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView counterText) {
        super(bindingComponent, view, localFieldCount);
        this.backImage = backImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
    }

    public abstract void setItem(UiItem.Alert alert);

    /** Inflates list_item_rt_leaderboard_alert and builds its binding (the generated static inflate). */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // For a RecyclerView row, pass false for attachToRoot and let the RecyclerView add the
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_leaderboard_alert, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
