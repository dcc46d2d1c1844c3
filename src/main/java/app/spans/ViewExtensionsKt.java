package app.spans;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

/**
 * Applies a <code>Visibility</code> value to this <code>View</code>.
 * If <code>Visibility</code> is null, this <code>View</code> is gone
 */
public final class ViewExtensionsKt {

  /**
   * Applies a <code>Visibility</code> value to this <code>View</code>.
   * If <code>Visibility</code> is null, this <code>View</code> is gone
   */
  public static final void applyVisibility(View view, Visibility visibility) {
    int visibilityFlag;
    if (visibility == null) {
      // Values 0, 4 and 8 are the View visible, invisible and gone constants; null is treated as
      // gone.
      visibilityFlag = 8;
    } else {
      switch (visibility) {
        case VISIBLE:
          visibilityFlag = 0;
          break;
        case INVISIBLE:
          visibilityFlag = 4;
          break;
        case GONE:
          visibilityFlag = 8;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
    }

    view.setVisibility(visibilityFlag);
  }
}
