/*
 * Drives a DatePickerView's snap-back. Each message moves the wheel's scroll offset 10 toward zero
 * and redraws it. Once the offset is within 10, the handler sets it to zero, cancels the scroll
 * task and dispatches the selection.
 */
package app.citypicker;

import android.os.Handler;
import android.os.Message;

import com.wellara.eos.storeaptitudecomponent.widget.citypicker.DatePickerView;

public class ScrollHandler extends Handler {

    public final DatePickerView picker;

    public ScrollHandler(DatePickerView picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        // For example, an offset of 25 becomes 15, then 5, then 0. An offset of exactly 0 also
        // takes this branch, so the division below never divides by zero.
        if (Math.abs(DatePickerView.getScrollOffset(picker)) < 10) {
            DatePickerView.setScrollOffset(picker, 0.0f);
            // The null check means the selection is dispatched once, on the message that still
            // finds the task set.
            if (DatePickerView.getScrollTask(picker) != null) {
                DatePickerView.getScrollTask(picker).cancel();
                DatePickerView.setScrollTask(picker, null);
                DatePickerView.dispatchSelected(picker);
            }
        } else {
            DatePickerView.setScrollOffset(picker, DatePickerView.getScrollOffset(picker) - DatePickerView.getScrollOffset(picker) / Math.abs(DatePickerView.getScrollOffset(picker)) * 10.0f);
        }
        picker.invalidate();
    }

}
