/*
 * Holds the views of the ID card container screen, together with the IdCardDetailViewModel it
 * shows, for a subclass to bind through setViewModel. The views include a nested ToolbarBinding as
 * header, a RecyclerView, a ProgressBar, two buttons and many text views. inflate builds the
 * screen from fragment_id_card_container through the default binding component. No binding logic
 * lives in this class; the constructor only stores what it receives.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.idcard2.IdCardDetailViewModel;

public abstract class ScreenContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final AppCompatButton actionButton;

    public final MaterialTextView detailText;

    public final MaterialTextView eighthText;

    public final MaterialTextView eleventhText;

    public final MaterialTextView emptyText;

    public final MaterialTextView fifthText;

    public final MaterialTextView firstText;

    public final MaterialTextView fourteenthText;

    public final MaterialTextView fourthText;

    public final AppCompatButton footerButton;

    public final ToolbarBinding headerBinding;

    public final MaterialTextView labelText;

    public final MaterialTextView ninthText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final MaterialTextView secondText;

    public final MaterialTextView seventhText;

    public final MaterialTextView sixthText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView tenthText;

    public final MaterialTextView thirdText;

    public final MaterialTextView thirteenthText;

    public final MaterialTextView titleText;

    public final MaterialTextView twelfthText;

    public IdCardDetailViewModel viewModel;

    public final MaterialTextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments map to fields by position. materialTextView to materialTextView5 become titleText,
     * subtitleText, valueText, labelText and detailText, with actionButton between subtitleText
     * and valueText, and materialTextView7 becomes emptyText. materialTextView10 to
     * materialTextView17 fill firstText to eighthText, materialTextView18 to materialTextView23
     * fill ninthText to fourteenthText after the ProgressBar, and the last button becomes
     * footerButton.
     */
    public ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView materialTextView, MaterialTextView materialTextView2, AppCompatButton appCompatButton, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, ToolbarBinding toolbarBinding, RecyclerView recyclerView, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13, MaterialTextView materialTextView14, MaterialTextView materialTextView15, MaterialTextView materialTextView16, MaterialTextView materialTextView17, ProgressBar progressBar, MaterialTextView materialTextView18, MaterialTextView materialTextView19, MaterialTextView materialTextView20, MaterialTextView materialTextView21, MaterialTextView materialTextView22, MaterialTextView materialTextView23, AppCompatButton appCompatButton2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.actionButton = appCompatButton;
        this.valueText = materialTextView3;
        this.labelText = materialTextView4;
        this.detailText = materialTextView5;
        this.headerBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.emptyText = materialTextView7;
        this.firstText = materialTextView10;
        this.secondText = materialTextView11;
        this.thirdText = materialTextView12;
        this.fourthText = materialTextView13;
        this.fifthText = materialTextView14;
        this.sixthText = materialTextView15;
        this.seventhText = materialTextView16;
        this.eighthText = materialTextView17;
        this.progressBar = progressBar;
        this.ninthText = materialTextView18;
        this.tenthText = materialTextView19;
        this.eleventhText = materialTextView20;
        this.twelfthText = materialTextView21;
        this.thirteenthText = materialTextView22;
        this.fourteenthText = materialTextView23;
        this.footerButton = appCompatButton2;
    }

    /**
     * Subclasses decide how the view model reaches the views.
     */
    public abstract void setViewModel(IdCardDetailViewModel idCardDetailViewModel);

    /** Inflates fragment_id_card_container and builds its binding (the generated static inflate). */
    public static ScreenContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root supplies the layout parameters and receives the new view
        // only when attachToRoot is true. The binding object comes from inflateInternal using the
        // component that DataBindingUtil holds as its default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_id_card_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
