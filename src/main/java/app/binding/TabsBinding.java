/*
 * Abstract data-binding base for a tab strip with back and next arrow images around a TabLayout.
 * Concrete bindings implement the four setters for the back and next click listeners and their
 * visibility. The constructor passes the root and local field count to ViewDataBinding and keeps
 * the two arrow ImageViews.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public View.OnClickListener mBackListener;
    public Boolean mBackVisible;
    public View.OnClickListener mNextListener;
    public Boolean mNextVisible;

    public Boolean isBackVisible;

    public Boolean isNextVisible;

    public View.OnClickListener nextClickListener;

    public View.OnClickListener backClickListener;

    /**
     * Taken from the first ImageView argument, while nextImage comes from the third argument.
     */
    public final ImageView backImage;

    public final ImageView nextImage;


    public TabsBinding(Object obj, View root, int localFieldCount, ImageView imageView, View view1, ImageView imageView1, TabLayout tablayout) {

        super(obj, root, localFieldCount);
        this.backImage = imageView;
        this.nextImage = imageView1;

    }

    public abstract void setBackListener(View.OnClickListener onclicklistener);

    public abstract void setNextListener(View.OnClickListener onclicklistener);

    /**
     * Boolean objects, so a value may be null as well as true or false.
     */
    public abstract void setBackVisible(Boolean visible);
    public abstract void setNextVisible(Boolean visible);

}
