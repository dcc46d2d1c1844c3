/*
 * Binds a LiveContentCard item to a card with two texts, a divider and an action button, and sends
 * taps on the title text and the button to the item's callbacks. Setters and invalidation record
 * what changed as bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and pushes the item's values into the views. The divider and the
 * button share one visibility, shown only when the button text is neither null nor empty. Taps
 * read the current item when they happen, so the callbacks never need rebinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.graphql.adapter2.AppUtils2;
import ui.listeners.ClickHandler;
import app.cards.CardContent.LiveContentCard;
import app.binding.adapters.ClickBindingAdapter;

public class CardActionBinding extends ButtonPanelBaseBinding implements ClickHandler.ClickTarget{
/**
 * Listener for the action button, built with source id 2, which onViewClicked maps to the item's
 * onButtonClick.
 */
public final android.view.View.OnClickListener clickCallbackPrimary;
/**
 * Listener for the title text, built with source id 1, which onViewClicked maps to the item's
 * onDescriptionClick.
 */
public final android.view.View.OnClickListener clickCallbackSecondary;
/**
 * Bit 0x1 marks a new item and bit 0x2 a full invalidate. executeBindings rereads the item when
 * either is set, and only 0x2 re-attaches the button listener.
 */
public long dirtyFlags;

public CardActionBinding(final DataBindingComponent bindingComponent,final View root){
        // mapBindings fills five slots from the root, and slot 0 is the card itself.
        this(bindingComponent,root,mapBindings(bindingComponent,root,5,null,null));
        }

// The views are mapped before the base constructor runs, so they arrive here as an array.
private CardActionBinding(final DataBindingComponent bindingComponent,final View root,final java.lang.Object[]bindings){
        // The 0 tells the base class that this binding observes no fields.
        super(bindingComponent,root,0,(View)bindings[3],(MaterialTextView)bindings[2],(MaterialTextView)bindings[1],(MaterialButton)bindings[4]);
        // The all-ones value lasts only until invalidateAll below, which assigns exactly 0x2.
        dirtyFlags=-1;
        divider.setTag(null);
        titleText.setTag(null);
        bodyText.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        actionButton.setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be found from the
        // view.
        root.setTag(R.id.dataBinding,this);
        clickCallbackPrimary=new ClickHandler(this,2);
        clickCallbackSecondary=new ClickHandler(this,1);
        // Schedules the first bind, which is also the pass that attaches the button listener.
        invalidateAll();
        }

@Override
public void invalidateAll(){
    synchronized(this){
        // Assigns rather than ORs, so a pending 0x1 is dropped; the 0x3 mask in executeBindings
        // still rereads the whole item.
        dirtyFlags=0x2L;
        }
    requestRebind();
    }

@Override
public boolean onFieldChange(final int localFieldId,final java.lang.Object object,final int fieldId){
    switch(localFieldId){
    case 0:
        break;
        }
    // No field is observed, so change notices never mark this binding dirty.
    return false;
    }



    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final LiveContentCard viewModel){
        // The item is stored before the bit is set, so the rebind that follows reads the new
        // value.
        this.item=viewModel;
    synchronized(this){
        dirtyFlags|=0x1L;
        }
    // Announces the change to property observers before scheduling the rebind.
    notifyPropertyChanged(48);
    requestRebind();
    }

@Override
public final void onViewClicked(final int sourceId, final android.view.View view){
        // Each case copies item into a local and checks both it and its callback for null, so a
        // tap with no item or no callback does nothing.
        switch(sourceId){
            case 1:{
                final LiveContentCard itemModel=this.item;
                boolean androidDatabindingLibraryDataBinderMmAItemModelNull=(itemModel!=null?true:false);
                if(androidDatabindingLibraryDataBinderMmAItemModelNull){
                final kotlin.jvm.functions.Function0<kotlin.Unit> itemModelOnDescriptionClick=itemModel.onDescriptionClick;
                boolean androidDatabindingLibraryDataBinderMmAItemModelOnDescriptionClickNull=(itemModelOnDescriptionClick!=null?true:false);
                if(androidDatabindingLibraryDataBinderMmAItemModelOnDescriptionClickNull){
                final kotlin.Unit itemModelOnDescriptionClickInvoke=itemModelOnDescriptionClick.invoke();
                }
                }
                break;
                }
            case 2:{
                final LiveContentCard itemModel=this.item;
                boolean androidDatabindingLibraryDataBinderMmAItemModelNull=(itemModel!=null?true:false);
                if(androidDatabindingLibraryDataBinderMmAItemModelNull){
                final kotlin.jvm.functions.Function0<kotlin.Unit> itemModelOnButtonClick=itemModel.onButtonClick;
                boolean androidDatabindingLibraryDataBinderMmAItemModelOnButtonClickNull=(itemModelOnButtonClick!=null?true:false);
                if(androidDatabindingLibraryDataBinderMmAItemModelOnButtonClickNull){
                final kotlin.Unit itemModelOnButtonClickInvoke=itemModelOnButtonClick.invoke();
                }
                }
                break;
                }
            }
        }

@Override
public void executeBindings(){
        // Flags are copied and cleared under the lock, so a change made during binding sets fresh
        // bits and gets its own pass.
        long dirtyFlags=0;
    synchronized(this){
        dirtyFlags=this.dirtyFlags;
        this.dirtyFlags=0;
    }
        java.lang.CharSequence itemModelDescription=null;
        java.lang.String itemModelButtonText=null;
        boolean itemModelDescriptionClickable=false;
        java.lang.String itemModelHeadingTitle=null;

        LiveContentCard itemModel=this.item;
        boolean viewVISIBLEViewGONE=false;

        if((dirtyFlags&0x3L)!=0){



                // With no item, all four values keep their defaults: null texts and a title that
                // is not clickable.
                if(itemModel!=null){
                // read item.description
                itemModelDescription=itemModel.description;
                // read item.buttonText
                itemModelButtonText=itemModel.buttonText;
                // read item.descriptionClickable
                itemModelDescriptionClickable=itemModel.descriptionClickable;
                // read item.headingTitle
                itemModelHeadingTitle=itemModel.headingTitle;
                }


                // A null button text decides GONE outright and isEmpty is never called. Bit 0x20
                // records that branch and bit 0x10 the other.
                if(itemModelButtonText==null){
                // read item.buttonText == null
                viewVISIBLEViewGONE=true;
                }
            if((dirtyFlags&0x3L)!=0){
                if(viewVISIBLEViewGONE){
                        dirtyFlags|=0x20L;
                }
                else{
                        dirtyFlags|=0x10L;
                }
            }
        }

        boolean itemModelButtonTextEmpty=false;

        // Reached only with bit 0x10, that is, with a non-null button text.
        if((dirtyFlags&0x10L)!=0){

                if(itemModelButtonText!=null){
                // read item.buttonText.empty
                itemModelButtonTextEmpty=itemModelButtonText.isEmpty();
                }
        }

        int viewVISIBLEViewGONEItemModelButtonTextEmptyViewGONEViewVISIBLE=0;

        // Combines both tests. For example, null or "" gives GONE while "Next" gives VISIBLE, and
        // bits 0x8 and 0x4 record which case was taken.
        if((dirtyFlags&0x3L)!=0){

                // read viewVISIBLEViewGONE ? true : item.buttonText.empty
                viewVISIBLEViewGONE=((viewVISIBLEViewGONE)?(true):(itemModelButtonTextEmpty));
            if((dirtyFlags&0x3L)!=0){
                if(viewVISIBLEViewGONE){
                        dirtyFlags|=0x8L;
                }
                else{
                        dirtyFlags|=0x4L;
                }
            }


                // read viewVISIBLEViewGONE ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONEItemModelButtonTextEmptyViewGONEViewVISIBLE=((viewVISIBLEViewGONE)?(View.GONE):(View.VISIBLE));
        }
        if((dirtyFlags&0x3L)!=0){

            // The divider and the button get the same visibility and hide together. titleText
            // shows the item's description and bodyText its headingTitle.
            this.divider.setVisibility(viewVISIBLEViewGONEItemModelButtonTextEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, itemModelDescription);
            // The listener is set on every pass, but clickability follows descriptionClickable, so
            // a title that is not clickable ignores taps.
            ClickBindingAdapter.setClickListener(this.titleText,clickCallbackSecondary);this.titleText.setClickable(itemModelDescriptionClickable);
            TextViewBindingAdapter.setText(this.bodyText, itemModelHeadingTitle);
            this.actionButton.setVisibility(viewVISIBLEViewGONEItemModelButtonTextEmptyViewGONEViewVISIBLE);
            // The button text is applied even when the button is hidden.
            AppUtils2.setButtonText(this.actionButton, itemModelButtonText);
        }
        // The callback never changes, so it is attached only on a full invalidate.
        if((dirtyFlags&0x2L)!=0){

            ClickBindingAdapter.setClickListener(this.actionButton,clickCallbackPrimary);
        }
        }

@Override
public boolean hasPendingBindings(){
    synchronized(this){
        // Reports pending work while any bit remains, including right after construction.
        if(dirtyFlags!=0){
            return true;
            }
        }
    return false;
    }
}
