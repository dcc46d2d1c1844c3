/*
 * Abstract binding for a row with an icon, a title and a subtitle. Its three nullable variables
 * are applied to the views by a subclass through the abstract setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTitleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;
  @NonNull
  public final MaterialTextView titleView;
  @NonNull
  public final MaterialTextView subtitleView;

  /**
   * These hold bound values rather than views; pushing them into iconView, titleView and
   * subtitleView is left to the subclass.
   */
  @Nullable
  public Drawable icon;

  @Nullable
  public String subtitle;

  @Nullable
  public String title;
  /**
   * The ImageView arrives as imageview and is kept as iconView.
   */
  public IconTitleBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final ImageView imageview,
      @NonNull final MaterialTextView titleView,
      @NonNull final MaterialTextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = imageview;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);
}
