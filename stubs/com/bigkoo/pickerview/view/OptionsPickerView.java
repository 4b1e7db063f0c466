/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve: a
 * small working linked options picker. It shows a bottom dialog with up to three columns
 * (NumberPicker wheels); the second and third columns follow the row chosen before them.
 * returnData() hands the chosen rows to the OnOptionsSelectListener. A custom layout (setLayoutRes)
 * is shown above the columns, or around them when it holds a ViewGroup with the id "optionspicker".
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public final OptionsPickerBuilder options;
    public final Dialog dialog;
    public final NumberPicker[] wheels = new NumberPicker[3];

    public List<T> options1Items;
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < wheels.length; i++) {
            // Columns are platform NumberPicker widgets rather than the library's own WheelView,
            // so their look and scrolling follow the system picker.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // NumberPicker.setTextColor exists only from Android 10 (API 29), so on older systems
            // textColorCenter has no effect here, while the library colors its center text on any
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(options.textColorCenter);
            }
            final int column = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshFrom(column + 1);
                }
            });
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }

        View content = columns;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
            int holderId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View holder = holderId == 0 ? null : custom.findViewById(holderId);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content = custom;
            } else {
                LinearLayout box = new LinearLayout(context);
                box.setOrientation(LinearLayout.VERTICAL);
                box.addView(custom);
                box.addView(columns);
                content = box;
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(options.titleText);
            title.setGravity(Gravity.CENTER);
            box.addView(title);
            box.addView(columns);
            content = box;
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        if (options.selectOption < wheels[0].getMaxValue() + 1) {
            wheels[0].setValue(options.selectOption);
        }
        refreshFrom(1);
    }

    private void refreshFrom(int column) {
        if (column <= 1) {
            fill(wheels[1], options2Items == null ? null : pick(options2Items, wheels[0].getValue()));
        }
        if (column <= 2) {
            List<List<T>> thirds = options3Items == null ? null : pick(options3Items, wheels[0].getValue());
            fill(wheels[2], thirds == null ? null : pick(thirds, wheels[1].getValue()));
        }
    }

    private static <E> E pick(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(NumberPicker wheel, List<T> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                labels.add(String.valueOf(item));
            }
        }
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (labels.isEmpty()) {
            labels.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.size() - 1);
        wheel.setDisplayedValues(labels.toArray(new String[0]));
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
