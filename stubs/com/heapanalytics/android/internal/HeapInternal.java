// Stand-in for the hooks Heap's build-time instrumentation inserts (com.heapanalytics.android.internal.HeapInternal), which no registry serves: the capture hooks record nothing, the instrument/suppress hooks make the call they wrap.
package com.heapanalytics.android.internal;

import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class HeapInternal {
    private HeapInternal() {
    }

    public static void suppress_android_widget_TextView_setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    public static void suppress_android_widget_TextView_setText(TextView textView, int resId) {
        textView.setText(resId);
    }

    public static void instrument_android_widget_TextView_addTextChangedListener(TextView textView, TextWatcher watcher) {
        textView.addTextChangedListener(watcher);
    }

    public static void capture_android_view_View_OnClickListener_onClick(View view) {
    }

    public static void capture_android_content_DialogInterface_OnClickListener_onClick(DialogInterface dialog, int which) {
    }

    public static void capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    public static void capture_android_widget_RadioGroup_OnCheckedChangeListener_onCheckedChanged(RadioGroup group, int checkedId) {
    }

    public static void capture_com_google_android_material_tabs_TabLayout_OnTabSelectedListener_onTabSelected(TabLayout.Tab tab) {
    }

    public static void captureClick(DialogInterface dialog, int which) {
    }

    public static void captureClick(CompoundButton button, boolean isChecked) {
    }
}
