/*
 * A dialog fragment lets the user pick an address four levels deep, from province down to street,
 * in one RecyclerView that swaps between four AreaAdapter instances. Tabs switch the visible
 * level. Clicking an entry stores its name, clears every deeper level, shows the progress bar and
 * asks the view model for the next level's list. Those lists come back through the observers
 * registered in initData. Choosing a street builds an AddressModel for the listener. currentLevel,
 * the per-level index and the selected name are shared by the click handlers, tabs and view
 * holders, and adapters must exist before bindAddress runs.
 */
package app.address.callback;

import android.arch.lifecycle.ViewModelProviders;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.fragment.MvvmDialogFragment;
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter;
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.address.AddAddressViewModel;
import com.wellara.eos.dalrovel.address.AddressModel;
import com.wellara.eos.dalrovel.dialog.CommonBottomOrRightDialog;

import java.util.List;

public class AddressSelectorFragment extends MvvmDialogFragment<AddAddressViewModel> implements OnItemClickListener {
    public static final int TAB_PROVINCE = 0;
    public static final int TAB_CITY = 1;
    public static final int TAB_DISTRICT = 2;
    public static final int TAB_STREET = 3;
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_DISTRICT = 2;
    public static final int LEVEL_STREET = 3;
    /**
     * Marks a level with nothing chosen; it equals the -1 that List.indexOf returns for a missing
     * name, so both cases read the same.
     */
    public static final int NO_SELECTION = -1;

    public static final String TAG = "AddressSelector";
    public static final String ARG_MODEL = "model";

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment, and
     * AddressMessageHandler receives its messages.
     */
    public Handler handler = new Handler(new AddressMessageHandler(this));

    public View rootView;
    public LinearLayout tabLayout;
    public TextView provinceTab;
    public TextView cityTab;
    public TextView districtTab;
    public TextView streetTab;
    public View indicator;

    /**
     * Both colour fields hold colour resource ids, not colour values; they are resolved through
     * getResources().getColor when a tab is highlighted.
     */
    public int selectedColor;
    public int normalColor;

    public RecyclerView listView;
    public ProgressBar progressBar;
    public ImageView closeIcon;

    public AreaAdapter provinceAdapter;
    public AreaAdapter cityAdapter;
    public AreaAdapter districtAdapter;
    public AreaAdapter streetAdapter;

    public List<String> provinces;
    public List<String> cities;
    public List<String> districts;
    public List<String> streets;

    /**
     * The tab highlighted last; highlightCurrentTab restores it to normal style before bolding the
     * new one.
     */
    public TextView currentTab;

    /**
     * Decides which adapter a click came from, which name a view holder marks and which tab is
     * highlighted.
     */
    public int currentLevel = LEVEL_PROVINCE;
    /**
     * Position of the chosen entry in each level's list, used to scroll back to it when that tab
     * is reopened.
     */
    public int provinceIndex = NO_SELECTION;
    public int cityIndex = NO_SELECTION;
    public int districtIndex = NO_SELECTION;
    public int streetIndex = NO_SELECTION;

    public AddressSelectListener listener;
    public Context context;
    public AddressModel addressModel;

    /**
     * Names chosen at each level; view holders mark rows by comparing against these, and
     * notifySelection reports them.
     */
    public String selectedProvince;
    public String selectedCity;
    public String selectedDistrict;
    public String selectedStreet;

    /**
     * Null and an empty list both count as having no items.
     */
    public static boolean hasItems(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * The model may be null; onViewCreated then starts from an empty picker and fetches provinces.
     */
    public static AddressSelectorFragment newInstance(AddressModel model) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MODEL, model);
        AddressSelectorFragment fragment = new AddressSelectorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Uses CommonBottomOrRightDialog with its HEIGHT_72 option in place of the default dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return  new CommonBottomOrRightDialog(getContext(), CommonBottomOrRightDialog.DialogHeight.HEIGHT_72);
    }

    /**
     * Restores a passed model or starts fresh; either path needs the adapters from initView's
     * createAdapters to exist already.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            this.addressModel = (AddressModel) getArguments().getParcelable(ARG_MODEL);
        }
        if (this.addressModel != null) {
            bindAddress(this.addressModel);
        } else {
            showLoadingAndFetchProvinces();
        }
    }

    /**
     * The bar is hidden again by updateEmptyStateView.
     */
    private void showLoadingAndFetchProvinces() {
        progressBar.setVisibility(View.VISIBLE);
        getViewModel().getProvinceList();
    }

    /**
     * View.post only queues LoadAddressRunnable on the UI thread's message queue, so it runs after
     * the current work finishes.
     */
    void postScrollToSelected() {
        rootView.post(new LoadAddressRunnable(this));
    }

    /**
     * Without a listener nothing is reported and the dialog stays open. The model's lists are the
     * same list objects this fragment holds, not copies.
     */
    void notifySelection() {
        if (this.listener != null) {
            AddressModel areaModel = new AddressModel();
            areaModel.province = this.provinces;
            areaModel.city = this.cities;
            areaModel.district = this.districts;
            areaModel.street = this.streets;
            areaModel.provinceSelected = this.selectedProvince;
            areaModel.citySelected = this.selectedCity;
            areaModel.districtSelected = this.selectedDistrict;
            areaModel.streetSelected = this.selectedStreet;
            this.listener.onAddressSelected(areaModel);
            dismissSafely();
        }
    }

    /**
     * Rebuilds all state from a saved model: lists, selected names, adapters, then the visible
     * level, tabs and progress bar.
     */
    private void bindAddress(AddressModel address) {
        provinces = address.province;
        cities = address.city;
        districts = address.district;
        streets = address.street;

        selectedProvince = address.provinceSelected;
        selectedCity = address.citySelected;
        selectedDistrict = address.districtSelected;
        selectedStreet = address.streetSelected;

        provinceAdapter.setData(provinces);
        cityAdapter.setData(cities);
        districtAdapter.setData(districts);
        streetAdapter.setData(streets);

        // The deepest level that has data becomes the visible one
        AreaAdapter activeAdapter = null;

        // Checks run from shallow to deep and each overwrites the last. For example, with
        // provinces and cities filled and districts null, the city level and cityAdapter end up
        // active.
        if (hasItems(provinces)) {
            activeAdapter = provinceAdapter;
            currentLevel = LEVEL_PROVINCE;
            // A saved name missing from the list gives -1, which matches NO_SELECTION, so no
            // scroll happens for that level.
            provinceIndex = provinces.indexOf(selectedProvince);
            provinceAdapter.setData(provinces);
            provinceAdapter.notifyDataSetChanged();
        }

        if (hasItems(cities)) {
            currentLevel = LEVEL_CITY;
            activeAdapter = cityAdapter;
            cityIndex = cities.indexOf(selectedCity);
            cityAdapter.setData(cities);
            cityAdapter.notifyDataSetChanged();
        }

        if (hasItems(districts)) {
            currentLevel = LEVEL_DISTRICT;
            activeAdapter = districtAdapter;
            districtIndex = districts.indexOf(selectedDistrict);
            districtAdapter.setData(districts);
            districtAdapter.notifyDataSetChanged();
        }

        if (hasItems(streets)) {
            currentLevel = LEVEL_STREET;
            activeAdapter = streetAdapter;
            streetIndex = streets.indexOf(selectedStreet);
            streetAdapter.setData(streets);
            streetAdapter.notifyDataSetChanged();
        }

        // When no list has items the picker starts at provinces and fetches them, as it does
        // without a model; updateEmptyStateView then reads this adapter.
        if (activeAdapter == null) {
            activeAdapter = provinceAdapter;
            currentLevel = LEVEL_PROVINCE;
            getViewModel().getProvinceList();
        }
        // The adapter has to be set here, before updateEmptyStateView, which reads
        // listView.getAdapter().
        listView.setAdapter(activeAdapter);

        // A null selected name leaves that tab's text empty.
        provinceTab.setText(selectedProvince);
        cityTab.setText(selectedCity);
        districtTab.setText(selectedDistrict);
        streetTab.setText(selectedStreet);

        refreshTabVisibility();
        updateEmptyStateView();
        postScrollToSelected();
    }

    /**
     * Hides the progress bar once the shown adapter has at least one item and shows it when the
     * count is 0. Call it only after listView has an adapter.
     */
    void updateEmptyStateView() {
        boolean isEmpty = listView.getAdapter().getItemCount() > 0;
        progressBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the previous tab to plain text and normal colour, then bolds the tab for currentLevel
     * and remembers it; it needs context from initView.
     */
    private void highlightCurrentTab() {

        if (currentTab != null) {
            currentTab.setTypeface(Typeface.DEFAULT);
            currentTab.setTextColor(context.getResources().getColor(normalColor));
        }

        // A level outside the four constants leaves no tab highlighted and currentTab unchanged.
        switch (currentLevel) {
            case LEVEL_STREET:
                streetTab.setTypeface(Typeface.DEFAULT_BOLD);
                streetTab.setTextColor(context.getResources().getColor(selectedColor));
                currentTab = streetTab;
                break;
            case LEVEL_DISTRICT:
                districtTab.setTypeface(Typeface.DEFAULT_BOLD);
                districtTab.setTextColor(context.getResources().getColor(selectedColor));
                currentTab = districtTab;
                break;
            case LEVEL_PROVINCE:
                provinceTab.setTypeface(Typeface.DEFAULT_BOLD);
                provinceTab.setTextColor(context.getResources().getColor(selectedColor));
                currentTab = provinceTab;
                break;
            case LEVEL_CITY:
                cityTab.setTypeface(Typeface.DEFAULT_BOLD);
                cityTab.setTextColor(context.getResources().getColor(selectedColor));
                currentTab = cityTab;
                break;
        }
    }

    /**
     * A tab is hidden only when it has no chosen name and no list items. For example, selectedCity
     * null with cities null gives GONE for the city tab.
     */
    void refreshTabVisibility() {
        provinceTab.setVisibility(TextUtils.isEmpty(selectedProvince) && !hasItems(provinces) ? View.GONE : View.VISIBLE);
        cityTab.setVisibility(TextUtils.isEmpty(selectedCity) && !hasItems(cities) ? View.GONE : View.VISIBLE);
        districtTab.setVisibility(TextUtils.isEmpty(selectedDistrict) && !hasItems(districts) ? View.GONE : View.VISIBLE);
        streetTab.setVisibility(TextUtils.isEmpty(selectedStreet) && !hasItems(streets) ? View.GONE : View.VISIBLE);

        // The tab of the level already shown is disabled, so clicking it cannot reload the same
        // list.
        provinceTab.setEnabled(currentLevel != LEVEL_PROVINCE);
        cityTab.setEnabled(currentLevel != LEVEL_CITY);
        districtTab.setEnabled(currentLevel != LEVEL_DISTRICT);
        streetTab.setEnabled(currentLevel != LEVEL_STREET);

        // A colour id of 0 turns highlighting off; initView sets both, so highlighting normally
        // runs.
        if (selectedColor != 0 && normalColor != 0) {
            highlightCurrentTab();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_selector;
    }

    /**
     * One observer per level. Each receives that level's list from the view model's AddressDataSource
     * instance.
     */
    @Override
    public void initData() {
        getViewModel().getAddressDataSource().getProvinceData().observe(this, new FirstListObserver(this));
        getViewModel().getAddressDataSource().getCityData().observe(this, new SecondListObserver(this));
        getViewModel().getAddressDataSource().getDistrictData().observe(this, new ThirdListObserver(this));
        getViewModel().getAddressDataSource().getStreetData().observe(this, new FourthListObserver(this));
    }

    public AddressSelectListener getListener() {
        return this.listener;
    }

    /**
     * Looks up views, wires tab and close listeners, sets the list layout and default colours,
     * then creates the adapters.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        context = getContext();
        this.rootView = rootView;
        closeIcon = rootView.findViewById(R.id.iv_close);
        progressBar = rootView.findViewById(R.id.progressBar);
        listView = rootView.findViewById(R.id.listView);
        indicator = rootView.findViewById(R.id.indicator);
        tabLayout = rootView.findViewById(R.id.layout_tab);

        provinceTab = rootView.findViewById(R.id.textViewProvince);
        cityTab = rootView.findViewById(R.id.textViewCity);
        districtTab = rootView.findViewById(R.id.textViewDistrict);
        streetTab = rootView.findViewById(R.id.textViewStreet);

        provinceTab.setOnClickListener(new ProvinceTabClickListener());
        cityTab.setOnClickListener(new CityTabClickListener());
        districtTab.setOnClickListener(new DistrictTabClickListener());
        streetTab.setOnClickListener(new StreetTabClickListener());
        closeIcon.setOnClickListener(new AddressReloadClickListener(this));

        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        setSelectedColor(R.color.black);
        setNormalColor(R.color.black);
        postScrollToSelected();
        // Adapters are created last, and any later step that calls setData on them depends on
        // this.
        createAdapters();
    }

    // Choosing an entry resets all deeper levels and requests the next level's data
    @Override
    public void onItemClick(View itemView, BaseRecycleViewHolder viewHolder, int position) {
        // All four adapters share this listener, so the level is told apart by currentLevel, and
        // position indexes that adapter's data list. The method does not itself change
        // currentLevel or swap the adapter.
        final AreaAdapter currentAdapter;
        int clickedIndex = position;
        switch (currentLevel) {
            // A street is the last level, so choosing one finishes the selection.
            case LEVEL_STREET:
                final List<String> streetItems = streetAdapter.getData();
                selectedStreet = streetItems.get(clickedIndex);
                streetTab.setText(selectedStreet);
                streetIndex = clickedIndex;
                streetAdapter.notifyDataSetChanged();
                // Reports the full address and dismisses the dialog if a listener is set.
                notifySelection();
                break;
            // Resets only the street level below a district; the placeholder text marks the street
            // tab as still open.
            case LEVEL_DISTRICT:
                currentAdapter = districtAdapter;
                final List<String> districtItems = currentAdapter.getData();
                selectedDistrict = districtItems.get(clickedIndex);
                districtTab.setText(selectedDistrict);
                streetTab.setText("请选择");
                loadStreets(selectedProvince, selectedCity, selectedDistrict);
                // Clearing the street list and name keeps streets from the previous district from
                // being shown or reported.
                streets = null;
                selectedStreet = null;
                streetAdapter.setData(streets);
                streetAdapter.notifyDataSetChanged();
                districtIndex = clickedIndex;
                streetIndex = NO_SELECTION;
                // Rebinds the district list so the check mark moves to the newly chosen row.
                currentAdapter.notifyDataSetChanged();
                break;
            // A new province invalidates city, district and street: their lists, names and indices
            // are cleared and their adapters get null data.
            case LEVEL_PROVINCE:
                currentAdapter = provinceAdapter;
                final List<String> provinceItems = currentAdapter.getData();
                selectedProvince = provinceItems.get(clickedIndex);
                provinceTab.setText(selectedProvince);
                cityTab.setText("请选择");
                districtTab.setText("请选择");
                streetTab.setText("请选择");
                loadCities(selectedProvince);
                cities = null;
                districts = null;
                streets = null;
                selectedCity = null;
                selectedDistrict = null;
                selectedStreet = null;
                cityAdapter.setData(cities);
                districtAdapter.setData(districts);
                streetAdapter.setData(streets);
                cityAdapter.notifyDataSetChanged();
                districtAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                // For example, clicking position 2 leaves provinceIndex 2 and the three deeper
                // indices at -1.
                provinceIndex = clickedIndex;
                cityIndex = NO_SELECTION;
                districtIndex = NO_SELECTION;
                streetIndex = NO_SELECTION;
                currentAdapter.notifyDataSetChanged();
                break;
            // Same pattern as the province branch, one level down: district and street are cleared
            // and districts are requested for this city.
            case LEVEL_CITY:
                currentAdapter = cityAdapter;
                final List list2 = currentAdapter.getData();
                selectedCity = (String) list2.get(clickedIndex);
                cityTab.setText(selectedCity);
                districtTab.setText("请选择");
                streetTab.setText("请选择");
                loadDistricts(selectedProvince, selectedCity);
                districts = null;
                streets = null;
                selectedDistrict = null;
                selectedStreet = null;
                districtAdapter.setData(districts);
                streetAdapter.setData(streets);
                districtAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                cityIndex = clickedIndex;
                districtIndex = NO_SELECTION;
                streetIndex = NO_SELECTION;
                currentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shows the progress bar first; the result arrives through the district observer from
     * initData, not as a return value.
     */
    private void loadDistricts(String province, String city) {
        this.progressBar.setVisibility(View.VISIBLE);
        getViewModel().getDistrictList(province, city);
    }

    private void loadStreets(String province, String city, String district) {
        this.progressBar.setVisibility(View.VISIBLE);
        getViewModel().getStreetList(province, city, district);
    }

    /**
     * Requests cities of the named province; results come through the city observer.
     */
    private void loadCities(String item) {
        this.progressBar.setVisibility(View.VISIBLE);
        getViewModel().getCityList(item);
    }

    /**
     * Each adapter is bound to context, so it needs initView to have set context first.
     */
    private void createAdapters() {
        provinceAdapter = new AreaAdapter(context);
        cityAdapter = new AreaAdapter(context);
        districtAdapter = new AreaAdapter(context);
        streetAdapter = new AreaAdapter(context);

        provinceAdapter.setOnItemClick(this);
        cityAdapter.setOnItemClick(this);
        districtAdapter.setOnItemClick(this);
        streetAdapter.setOnItemClick(this);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AddressSelectorFragment setListener(AddressSelectListener addressSelectListener) {
        this.listener = addressSelectListener;
        return this;
    }

    /**
     * Needs the tab views, so call it only after initView has run.
     */
    public void setTabTextSize(float size) {
        provinceTab.setTextSize(size);
        cityTab.setTextSize(size);
        districtTab.setTextSize(size);
        streetTab.setTextSize(size);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setTabLayoutBackground(int color) {
        this.tabLayout.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(context.getResources().getColor(color));
    }

    /**
     * Stores a resource id; 0 disables tab highlighting in refreshTabVisibility.
     */
    public void setSelectedColor(int resId) {
        selectedColor = resId;
    }

    public void setNormalColor(int resId) {
        normalColor = resId;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setIndicatorColorHex(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment.
     */
    @Override
    @NonNull
    public AddAddressViewModel createViewModel() {
        return ViewModelProviders.of(this).get(AddAddressViewModel.class);
    }

    // Moves the indicator so that it is centered under the given tab
    ObjectAnimator createIndicatorAnimator(TextView textView) {
        // Takes the tab's x plus half the width difference, truncated to an int. Example: tab at x
        // 100, width 80, indicator width 30 gives 100 + 25 = 125. Both views must already be
        // measured.
        float newX = (float) ((int) ((textView.getMeasuredWidth() - indicator.getMeasuredWidth()) / 2 + textView.getX()));
        View view = indicator;
        // Animates the X property from the indicator's present position; the caller has to start
        // the animator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "X", new float[]{view.getX(), newX});
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        return objectAnimator;
    }

    /**
     * Switches to the city level: swaps in its adapter, scrolls to the stored choice and refreshes
     * the tabs.
     */
    class CityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentLevel = LEVEL_CITY;
            listView.setAdapter(cityAdapter);
            // Scrolls only when a city has been chosen, since -1 is not a valid position.
            if (cityIndex != NO_SELECTION) {
                listView.scrollToPosition(cityIndex);
            }
            refreshTabVisibility();
            postScrollToSelected();
        }
    }

    /**
     * Same steps as the city tab, for the province level.
     */
    class ProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentLevel = LEVEL_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != NO_SELECTION) {
                listView.scrollToPosition(provinceIndex);
            }
            refreshTabVisibility();
            postScrollToSelected();
        }
    }

    /**
     * Same steps as the city tab, for the district level.
     */
    class DistrictTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentLevel = LEVEL_DISTRICT;
            listView.setAdapter(districtAdapter);
            if (districtIndex != NO_SELECTION) {
                listView.scrollToPosition(districtIndex);
            }
            refreshTabVisibility();
            postScrollToSelected();
        }
    }

    /**
     * Same steps as the city tab, for the street level.
     */
    class StreetTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentLevel = LEVEL_STREET;
            listView.setAdapter(streetAdapter);
            if (streetIndex != NO_SELECTION) {
                listView.scrollToPosition(streetIndex);
            }
            refreshTabVisibility();
            postScrollToSelected();
        }
    }

    /**
     * Row holder for every level. It decides which row is marked from the fragment's currentLevel,
     * not from the adapter it belongs to.
     */
    class AreaViewHolder extends BaseRecycleViewHolder<String> {
        /**
         * These field initializers run right after super(itemView) returns.
         */
        public TextView areaText = (TextView) findView(R.id.textView);
        public ImageView checkMark = (ImageView) findView(R.id.imageViewCheckMark);

        public AreaViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Marks the row bold with a check mark when its name equals the chosen name at
         * currentLevel.
         */
        @Override
        public void bind(String data, int position) {
            areaText.setText(data);
            String selectedItem = null;
            switch (currentLevel) {
                case LEVEL_STREET:
                    selectedItem = selectedStreet;
                    break;
                case LEVEL_PROVINCE:
                    selectedItem = selectedProvince;
                    break;
                case LEVEL_DISTRICT:
                    selectedItem = selectedDistrict;
                    break;
                case LEVEL_CITY:
                    selectedItem = selectedCity;
                    break;
            }
            // Matching is by name, so an empty or null chosen name marks no row, and equal names
            // in one list would all be marked.
            boolean isSelected = !TextUtils.isEmpty(selectedItem) && selectedItem.equals(data);
            if (isSelected) {
                areaText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                areaText.setTypeface(Typeface.DEFAULT);
            }
            checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One list adapter type serves all four levels; only the data given through setData differs.
     */
    class AreaAdapter extends BaseRecyclerAdapter<String> {
        public AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecycleViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
            // Inflates item_area without attaching it, as RecyclerView requires.
            return new AreaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecycleViewHolder baseRecycleViewHolder, int i) {
            // Passes the name at position i to the holder's bind.
            baseRecycleViewHolder.bind(getData().get(i), i);
        }
    }
}
