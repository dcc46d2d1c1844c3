/*
 * View state for a text field with a character counter: inputText is observed, and every change to
 * it recomputes counterText from the string resource and sets isOverLimit. The counter starts at
 * zero of the maximum and the flag starts at false, which matches the empty initial text. equals,
 * hashCode and toString use only the resource provider, the header text and the maximum, never the
 * observable fields.
 */
package app.ui.inputtext;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;


/**
 * Holds a text input together with its character counter text and whether the maximum
 * character count has been reached.
 */
public final class InputTextWithCounterState {

   public final ResourceProvider resourceClient;
   public final String headerText;
   public final int maxCharacterCount;
   /**
    * Becomes true once the length reaches the maximum, not only when it goes past it.
    */
   public final ObservableField<Boolean> isOverLimit = new ObservableField<>(Boolean.FALSE);
   public final ObservableField<String> counterText;
   public final ObservableField<String> inputText;
   public final String placeholder;

   public InputTextWithCounterState(ResourceProvider resourceClient,
         String headerText, int maxCharacterCount) {
      super();
      Intrinsics.checkNotNullParameter(headerText, "headerText");
      this.resourceClient = resourceClient;
      this.headerText = headerText;
      this.maxCharacterCount = maxCharacterCount;
      // Seeded with a count of 0 so the counter shows before any typing, because the observer only
      // fires on changes.
      this.counterText = new ObservableField<>(resourceClient.getString(R.string.rt_edit_trips_method_travel_counter,
            Integer.valueOf(0), Integer.valueOf(maxCharacterCount)));
      ObservableField<String> field = new ObservableField<>("");
      InputTextWithCounterState.CharCountObserver ancestor = new InputTextWithCounterState.CharCountObserver();
      // Attaching the observer here means every later set() on inputText updates both the counter
      // and the flag.
      field.addOnPropertyChangedCallback(ancestor);
      this.inputText = field;
      // The placeholder is formatted once with the maximum and does not change afterwards.
      this.placeholder = resourceClient.getString(R.string.rt_edit_trips_method_travel_place_holder,
            maxCharacterCount);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("InputTextWithCounterState(resourceClient=");
      builder.append(this.resourceClient);
      builder.append(", headerText=");
      builder.append(this.headerText);
      builder.append(", maxCharacterCount=");
      return builder.append(this.maxCharacterCount).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Standard 31-based combination of the same three fields that equals compares, so two states
      // with different typed text hash and compare as equal.
      return (((this.resourceClient.hashCode() * 31) + java.util.Objects.hashCode(this.headerText)) * 31
            + Integer.hashCode(this.maxCharacterCount));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputTextWithCounterState)) {
         return false;
      } else {
         InputTextWithCounterState state = (InputTextWithCounterState) other;
         if (!Intrinsics.areEqual(this.resourceClient, state.resourceClient)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headerText, state.headerText)) {
            return false;
         } else {
            return this.maxCharacterCount == state.maxCharacterCount;
         }
      }
   }

   /**
    * Updates the counter text and the limit flag whenever the input text changes.
    */
   public final class CharCountObserver extends Observable.OnPropertyChangedCallback {

      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
         ObservableField field;
         if (sender instanceof ObservableField) {
            field = (ObservableField) sender;
         } else {
            field = null;
         }

         Object value;
         if (field != null) {
            value = field.get();
         } else {
            value = null;
         }

         // Length counts UTF-16 chars, so a character outside the basic plane counts as two.
         CharSequence text = String.valueOf(value);
         String counter = InputTextWithCounterState.this.resourceClient.getString(R.string.rt_edit_trips_method_travel_counter,
               text.length(), InputTextWithCounterState.this.maxCharacterCount);
         InputTextWithCounterState.this.counterText.set(counter);
         // Example: with a maximum of 50, typing the 50th character sets the flag to true, and
         // deleting one character sets it back to false.
         InputTextWithCounterState.this.isOverLimit.set(text.length() >= InputTextWithCounterState.this.maxCharacterCount);
      }
   }



}
