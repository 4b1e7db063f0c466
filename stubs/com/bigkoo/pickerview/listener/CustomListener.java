/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): lets the caller bind the views of its
 * own picker layout (set with OptionsPickerBuilder.setLayoutRes).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
