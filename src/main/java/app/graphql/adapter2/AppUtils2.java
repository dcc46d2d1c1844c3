/*
 * Bundles unrelated static helpers with an Apollo adapter that maps PolicyType values to and from
 * their raw JSON strings. Both button-text helpers funnel into setButtonLinkText, which adds a
 * caret image after the label. The text-field and command helpers attach Kotlin callbacks, or a
 * fragment's view lifecycle, to listeners. The rest build colon-joined keys, count shared trailing
 * stack frames, read Android system properties by reflection, classify integer codes, decode
 * little-endian integers, pad animator sets and write plain Map/List/scalar trees as JSON. The
 * only shared state is the singleton INSTANCE and the attribute array, and no call order is
 * required.
 */
package app.graphql.adapter2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import app.command.CommandLiveEvent;
import app.daltavia.FragmentCommandHandler;
import app.spans.CenteredImageSpan;
import app.spans.EditorActionListener;
import app.spans.TextWatcherHandler;
import app.fragment.BaseFragment;

import androidx.recyclerview.R;
import com.google.android.material.textfield.TextInputEditText;
import com.heapanalytics.android.internal.HeapInternal;
import com.calnoto.type.PolicyType;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.apollographql.apollo3.api.json.JsonNumber;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import ch.qos.logback.classic.spi.StackTraceElementProxy;

import kotlin.jvm.functions.Function0;

/**
 * The class holds no per-instance state, and the adapter methods use only their arguments, so
 * INSTANCE can be shared across threads and calls.
 */
public class AppUtils2 implements Adapter<PolicyType> {
    public static final AppUtils2 INSTANCE = new AppUtils2();
    /**
     * Attribute ids for a RecyclerView styled-attribute lookup, mixing platform attributes with
     * the library's own. A TypedArray obtained with this array is indexed by position here, so
     * reordering entries changes which index reads which attribute.
     */
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

    /**
     * A null string clears the button instead of reaching setButtonLinkText, which reads
     * str.length() and cannot take null.
     */
    public static final void setButtonText(Button button, String str) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        if (str == null) {
            HeapInternal.suppress_android_widget_TextView_setText(button, "");
        } else {
            setButtonLinkText(button, str);
        }
    }

    /**
     * The resource id is resolved through the button's own context. A null id clears the text, the
     * same as setButtonText does for a null string.
     */
    public static final void setButtonTextRes(Button button, Integer num) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        if (num == null) {
            HeapInternal.suppress_android_widget_TextView_setText(button, "");
            return;
        }
        String string = button.getContext().getString(num.intValue());
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringRes)");
        setButtonLinkText(button, string);
    }

    /**
     * The label gets two trailing spaces, and the image replaces the second one, leaving one space
     * between text and caret. For example, "Pay" becomes "Pay  " with the span over 4..5. The
     * content description is the bare label, so accessibility services read the text rather than
     * the image placeholder. str must be non-null.
     */
    public static final void setButtonLinkText(Button button, String str) {
        SpannableString spannableString = new SpannableString(str + "  ");
        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The caret image is placed on the padding appended after the text.
        spannableString.setSpan(new CenteredImageSpan(context, com.solvobex.pm.internet.mobile.android.libertymutual.R.drawable.ic_link_caret_right_2), str.length() + 1, str.length() + 2, 18);
        HeapInternal.suppress_android_widget_TextView_setText(button, spannableString);
        button.setContentDescription(str);
    }

    /**
     * Observes with the fragment's view lifecycle owner, not the fragment itself, so the
     * FragmentCommandHandler stops receiving events when the view is destroyed. It must be called
     * while the fragment's view exists, because the owner is read at once.
     */
    public static final void observeInViewLifecycle(CommandLiveEvent commandLiveEvent, BaseFragment baseFragment) {
        Intrinsics.checkNotNullParameter(commandLiveEvent, "<this>");
        LifecycleOwner viewLifecycleOwner = baseFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "baseFragment.viewLifecycleOwner");
        commandLiveEvent.singleLiveEvent.observe(viewLifecycleOwner, new FragmentCommandHandler(baseFragment));
    }

    /**
     * Wraps the callback in an EditorActionListener and sets it as the field's single
     * editor-action listener, replacing any earlier one.
     */
    public static final void setEditorActionHandler(TextInputEditText textInputEditText, Function0 actionCallback) {
        Intrinsics.checkNotNullParameter(textInputEditText, "<this>");
        Intrinsics.checkNotNullParameter(actionCallback, "handler");
        textInputEditText.setOnEditorActionListener(new EditorActionListener(actionCallback));
    }

    /**
     * Registers a TextWatcherHandler wrapping the callback through the instrumented
     * addTextChangedListener call rather than calling the field directly.
     */
    public static final void addTextChangedHandler(TextInputEditText textInputEditText, Function0 actionCallback) {
        Intrinsics.checkNotNullParameter(textInputEditText, "<this>");
        Intrinsics.checkNotNullParameter(actionCallback, "handler");
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(textInputEditText, new TextWatcherHandler(actionCallback));
    }

    /**
     * Joins the three parts with colons, so ("v1", "3", "t9") gives "v1:3:t9". The capacity counts
     * two separators plus each part, using String.valueOf so a null part is sized as "null", which
     * matches what append writes. viewId must be non-null, because its length is read directly.
     */
    public static String buildCompositeKey(String viewId, String conversationIndex, String transactionId) {
        StringBuilder key = new StringBuilder(viewId.length() + 2 + String.valueOf(conversationIndex).length() + String.valueOf(transactionId).length());
        key.append(viewId).append(":").append(conversationIndex).append(":");
        key.append(transactionId);
        return key.toString();
    }

    /**
     * This is the two-part form of buildCompositeKey, so ("v1", "3") gives "v1:3", with the same
     * null rules.
     */
    public static String buildKey(String viewId, String conversationIndex) {
        StringBuilder key = new StringBuilder(viewId.length() + 1 + String.valueOf(conversationIndex).length());
        return key.append(viewId).append(":").append(conversationIndex).toString();
    }

    /**
     * Walks both traces backwards from their last frames and counts matching frames until the
     * first mismatch. For example, cause frames [a, b, x, y] and wrapper frames [c, x, y] share x
     * and y, giving 2. A null array gives 0, and so does an empty one, because the loop never
     * runs.
     */
    public static int countCommonFrames(StackTraceElement[] causeFrames, StackTraceElementProxy[] wrapperFrames) {
        if (wrapperFrames == null || causeFrames == null) {
            return 0;
        }
        int causeIndex = causeFrames.length - 1;
        int wrapperIndex = wrapperFrames.length - 1;
        int commonCount = 0;
        while (causeIndex >= 0 && wrapperIndex >= 0) {
            // Compares against the proxy's wrapped StackTraceElement using
            // StackTraceElement.equals, so the proxy's own identity plays no part.
            if (!causeFrames[causeIndex].equals(wrapperFrames[wrapperIndex].getStackTraceElement())) {
                break;
            }
            commonCount++;
            wrapperIndex--;
            causeIndex--;
        }
        return commonCount;
    }


    /**
     * Calls the non-public android.os.SystemProperties.get(key, default) through reflection. Each
     * reflection failure is logged under the "Heap" tag and treated as no value.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            value = (String) Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String.class, String.class)
                    .invoke(null, key, defaultValue);
        } catch (ClassNotFoundException e) {
            Log.w("Heap", "Failed to override system property: " + key, e);
            value = null;
        } catch (NoSuchMethodException e2) {
            Log.w("Heap", "Failed to override system property: " + key, e2);
            value = null;
        } catch (IllegalAccessException e3) {
            Log.w("Heap", "Failed to override system property: " + key, e3);
            value = null;
        } catch (InvocationTargetException e4) {
            Log.w("Heap", "Failed to override system property: " + key, e4);
            value = null;
        }
        // A null or empty result, including one from a failed lookup, falls back to defaultValue.
        return (value == null || value.length() == 0) ? defaultValue : value;
    }


    /**
     * Appends one tab per level, and zero or negative levels append nothing.
     */
    public static void appendIndent(StringBuilder indent, int level) {
        for (int indentLevel = 0; indentLevel < level; indentLevel++) {
            indent.append('\t');
        }
    }


    /**
     * True only for the codes 2, 3 and 7, and false for every other value.
     */
    public static boolean isSpecialCode(int categoryCode) {
        return categoryCode == 2 || categoryCode == 7 || categoryCode == 3;
    }


    /**
     * True only for the codes 4, 5 and 6.
     */
    public static boolean isSpecialGroup(int groupCode) {
        return groupCode == 5 || groupCode == 6 || groupCode == 4;
    }


    /**
     * The first code alone picks the rule. 5 accepts only 5, 6 accepts 6 or 5, and 4 accepts only
     * 4, so any other second code is invalid for those. 3 rejects 2, 7, 1 and 8, and 2 rejects 1
     * and 8. Any other first code gives false. For example, (6, 5) gives false and (3, 7) gives
     * true.
     */
    public static boolean isInvalidPair(int firstCode, int secondCode) {

        if (firstCode == 5) {
            return secondCode != 5;
        }


        if (firstCode == 6) {
            return secondCode != 6 && secondCode != 5;
        }


        if (firstCode == 4) {
            return secondCode != 4;
        }
        if (firstCode == 3) {
            return secondCode == 2 || secondCode == 7 || secondCode == 1 || secondCode == 8;
        }


        if (firstCode == 2) {
            return secondCode == 1 || secondCode == 8;
        }
        return false;
    }

    // Reads a little-endian unsigned 16-bit value.
    public static int readUnsignedShort(byte[] bytes, int offset) {
        // Masking with 255 undoes Java's sign extension of bytes. For example, bytes {0x34, 0x12}
        // give 0x1234 = 4660. offset + 1 must lie within the array.
        int low = bytes[offset] & 255;
        return ((bytes[offset + 1] & 255) << 8) | low;
    }

    // Reads a little-endian unsigned 32-bit value.
    public static long readUnsignedInt(byte[] bytes, int offset) {
        // The half at offset + 2 becomes the high word. The shift runs in int, so a high half of
        // 0x8000 or more yields a negative int. The final long mask restores the unsigned value:
        // bytes FF FF FF FF give 4294967295 rather than -1.
        int low = readUnsignedShort(bytes, offset);
        return ((readUnsignedShort(bytes, offset + 2) << 16) | low) & 4294967295L;
    }

    @Override
    public PolicyType fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String rawValue = jsonReader.nextString();
        Objects.requireNonNull(PolicyType.Companion);
        PolicyType[] values = PolicyType.values();
        int length = values.length;
        PolicyType policyType = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            PolicyType policyType2 = values[i];
            if (Intrinsics.areEqual(policyType2.getRawValue(), rawValue)) {
                policyType = policyType2;
                break;
            }
            i++;
        }
        return policyType == null ? PolicyType.UNKNOWN__ : policyType;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, PolicyType obj) throws java.io.IOException {
        writeType(jsonWriter, customScalarAdapters, (PolicyType) obj);
    }

    public void writeType(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, PolicyType policyType) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(policyType, "value");
        jsonWriter.value(policyType.getRawValue());
    }

    /**
     * Rethrows only VirtualMachineError (for example OutOfMemoryError), ThreadDeath and
     * LinkageError. Any other throwable returns normally, so the caller goes on handling it.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    /**
     * The longest child end is the start delay plus the duration. For example, children (delay
     * 100, 300 ms) and (delay 0, 250 ms) give 400. Inserting the spacer at index 0 mutates the
     * caller's list, so it must be a modifiable list of Animators. An empty list yields a spacer
     * of duration 0.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List list) {
        long duration = 0;
        for (int index = 0; index < list.size(); index++) {
            Animator animator = (Animator) list.get(index);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator lasting as long as the longest child.
        Animator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(duration);
        list.add(0, spacer);
        animatorSet.playTogether(list);
    }

    /**
     * Writes a tree of Maps, Lists and scalars recursively, and map keys pass through
     * String.valueOf. Numbers match by exact boxed type, so Float, Short, Byte or BigDecimal fall
     * through to the IllegalStateException, as does any other unlisted object.
     */
    public static final void writeJsonValue(JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                jsonWriter.name(String.valueOf(entry.getKey()));
                writeJsonValue(jsonWriter, entry.getValue());
            }
            jsonWriter.endObject();
        } else if (obj instanceof List) {
            jsonWriter.beginArray();
            for (Object element : (List) obj) {
                writeJsonValue(jsonWriter, element);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Boolean) {
            jsonWriter.value(((Boolean) obj).booleanValue());
        } else if (obj instanceof Integer) {
            jsonWriter.value(((Number) obj).intValue());
        } else if (obj instanceof Long) {
            jsonWriter.value(((Number) obj).longValue());
        } else if (obj instanceof Double) {
            jsonWriter.value(((Number) obj).doubleValue());
        } else if (obj instanceof JsonNumber) {
            jsonWriter.value((JsonNumber) obj);
        } else if (obj instanceof String) {
            jsonWriter.value((String) obj);
        } else {
            throw new IllegalStateException(("Cannot write " + obj + " to Json").toString());
        }
    }
}
