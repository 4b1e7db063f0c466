/*
 * A cancelable dialog anchored to the bottom of the screen, as wide as the screen, with three
 * linked wheels for province, city and district, filled from a ChinaModel. The constructor builds
 * the dialog and finds its views. Each show call resets the wheels to the first province, its
 * first city and that city's first district, then binds the wheel listeners. Choosing a province
 * refills the city wheel and, through updateDistricts, the district wheel; choosing a city refills
 * only the district wheel. Confirm sends the three selected names joined by spaces, plus the
 * district's areaId.
 */
package app.citypicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellara.eos.storeaptitudecomponent.R;
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel;
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.DatePickerView;
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.StateModel;

import app.util.CollectionUtils;

import java.util.ArrayList;

public class CityPickerDialog {

    public Dialog dialog;
    public Context context;

    public TextView cancelView;
    public TextView confirmView;

    /**
     * Despite their names, these wheels hold provinces, cities and districts, in that order.
     */
    public DatePickerView yearPicker;
    public DatePickerView monthPicker;
    public DatePickerView regionPicker;

    public ChinaModel chinaModel;

    public StateModel selectedProvince;
    public StateModel selectedCity;
    public StateModel selectedDistrict;

    /**
     * Lists that back the wheels. They are cleared and refilled in place, so each wheel keeps
     * receiving the same list instance.
     */
    public ArrayList<StateModel> provinces;
    public ArrayList<StateModel> cities;
    public ArrayList<StateModel> districts;

    public OnAddressSelectedListener listener;

    public CityPickerDialog(Context context, OnAddressSelectedListener listener, ChinaModel model) {
        this.context = context;
        this.listener = listener;
        this.chinaModel = model;
        initDialog();
        initViews();
    }

    public interface OnAddressSelectedListener {

        void onAddressSelected(String address, int areaId);
    }

    private void initData() {
        ensureListsInitialized();

        // Requires state, the first province's city list and that city's district list to be
        // non-empty, because get(0) is called on each.
        selectedProvince = chinaModel.state.get(0);
        selectedCity = (selectedProvince.city != null) ? selectedProvince.city.get(0) : null;
        selectedDistrict = (selectedCity.city != null) ? selectedCity.city.get(0) : null;

        provinces.addAll(chinaModel.state);
        cities.addAll(chinaModel.state.get(0).city);
        districts.addAll(chinaModel.state.get(0).city.get(0).city);

        setupPickers();
    }

    /**
     * The lists are created on first use and emptied on every later show, so showing the dialog
     * again does not add duplicate entries.
     */
    private void ensureListsInitialized() {
        if (this.provinces == null) {
            this.provinces = new ArrayList<>();
        }

        if (this.cities == null) {
            this.cities = new ArrayList<>();
        }

        if (this.districts == null) {
            this.districts = new ArrayList<>();
        }

        this.provinces.clear();
        this.cities.clear();
        this.districts.clear();
    }

    private void setupPickers() {
        yearPicker.setData(provinces);
        monthPicker.setData(cities);
        regionPicker.setData(districts);

        // Every wheel starts at index 0, matching the selected fields that initData just set.
        yearPicker.setSelected(0);
        monthPicker.setSelected(0);
        regionPicker.setSelected(0);

        updateScrollable();
    }

    private void initDialog() {
        // The dialog is built only once; later calls keep the existing one.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true);
            // requestWindowFeature has to come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_city_picker);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initViews() {
        yearPicker = (DatePickerView) dialog.findViewById(R.id.year_pv);
        monthPicker = (DatePickerView) dialog.findViewById(R.id.month_pv);
        regionPicker = (DatePickerView) dialog.findViewById(R.id.region_pv);
        yearPicker.setIsLoop(false);
        monthPicker.setIsLoop(false);
        regionPicker.setIsLoop(false);

        cancelView = (TextView) dialog.findViewById(R.id.tv_cancle);
        confirmView = (TextView) dialog.findViewById(R.id.tv_select);

        // Cancel only closes the dialog; the listener is not called.
        cancelView.setOnClickListener(view -> dialog.dismiss());
        confirmView.setOnClickListener(view -> {
            // For example, province A, city B and district C produce "A B C" together with C's
            // areaId.
            listener.onAddressSelected(selectedProvince.name + " " + selectedCity.name + " " + selectedDistrict.name, selectedDistrict.areaId);
            dialog.dismiss();
        });
    }

    /**
     * Runs from show, after initData has filled the wheels.
     */
    private void bindListeners() {
        // The wheel index is used to look up the province in chinaModel.state, so the wheel order
        // has to match that list.
        yearPicker.setOnSelectListener((province, index) -> {
            selectedProvince = province;
            updateCities(index);
            animateView(yearPicker);
        });

        monthPicker.setOnSelectListener((city, index) -> {
            selectedCity = city;
            updateDistricts();
            animateView(monthPicker);
        });

        regionPicker.setOnSelectListener((district, index) -> {
            selectedDistrict = district;
            animateView(regionPicker);
        });
    }

    private void animateView(View view) {
        // Pulses the wheel's vertical scale from 1 to 1.3 and back to 1 over 200 ms, as feedback
        // for a selection.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX).setDuration(200).start();
    }

    private void updateCities(int index) {
        cities.clear();
        StateModel province = chinaModel.state.get(index);
        cities.addAll(province.city);
        // The new province's first city becomes the selection, matching the wheel's reset to index
        // 0.
        selectedCity = province.city.get(0);

        monthPicker.setData(cities);
        monthPicker.setSelected(0);
        updateScrollable();
        updateDistricts();
    }

    private void updateDistricts() {
        // When the city has no districts, the district wheel and selectedDistrict keep their
        // earlier contents.
        if (selectedCity != null && !CollectionUtils.isEmpty(selectedCity.city)) {
            districts.clear();
            selectedDistrict = selectedCity.city.get(0);
            districts.addAll(selectedCity.city);

            regionPicker.setData(districts);
            regionPicker.setSelected(0);
            updateScrollable();
        }
    }

    private void updateScrollable() {
        // A wheel can scroll only when it has more than one entry; a wheel with a single entry
        // stays fixed.
        yearPicker.setCanScroll(provinces.size() > 1);
        monthPicker.setCanScroll(cities.size() > 1);
        regionPicker.setCanScroll(districts.size() > 1);
    }

    public void show() {
        initData();
        bindListeners();
        // Any exception from showing the dialog is caught and ignored.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

}
