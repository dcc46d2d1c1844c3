package edittrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ui.model.PromptConfig;

/**
 * A row of the edit-trip radio lists, shown by items.ListItemAdapter through the checkable label
 * binding (PromptConfig: the label text, whether it is checked, what a tap does).
 */
public abstract class TransportationModeItem implements PromptConfig {
    /** The adapter's view type; 0 is the radio button with its label. */
    public final int viewType;

    public TransportationModeItem(int viewType) {
        this.viewType = viewType;
    }

    /** Identity of the row in the list: its label. */
    public abstract int getId();

    /** What the row shows that can change: whether it is selected (Boolean.valueOf, so == holds). */
    public abstract Object getValue();

    /**
     * One choice: selected, the label's string resource, and the action a tap runs.
     */
    public static final class Option extends TransportationModeItem {
        public final boolean selected;
        public final int textRes;
        public final Function0<Unit> onClick;

        public Option(boolean selected, int textRes, Function0<Unit> onClick) {
            super(0);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.selected = selected;
            this.textRes = textRes;
            this.onClick = onClick;
        }

        @Override
        public int getId() {
            return textRes;
        }

        @Override
        public Object getValue() {
            return Boolean.valueOf(selected);
        }

        @Override
        public Function0<Unit> getOnClick() {
            return onClick;
        }

        @Override
        public int getStyle() {
            return textRes;
        }

        @Override
        public boolean isDismissible() {
            return selected;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Option)) {
                return false;
            }
            Option that = (Option) other;
            return selected == that.selected && textRes == that.textRes && Intrinsics.areEqual(onClick, that.onClick);
        }

        @Override
        public int hashCode() {
            return (Boolean.hashCode(selected) * 31 + Integer.hashCode(textRes)) * 31 + onClick.hashCode();
        }

        @Override
        public String toString() {
            return "Option(selected=" + selected + ", textRes=" + textRes + ", onClick=" + onClick + ')';
        }
    }
}
