/*
 * Screen for creating a live notice: the user picks a cover and a preview image, types a title,
 * chooses goods, picks a start time and publishes. Click handling, image results, date loading and
 * result handling are passed to helper classes that each receive this activity. Goods choices come
 * back through onActivityResult and are merged into goodsIds. Date options are built off the main
 * thread and shown by showDatePicker. Upload and creation results arrive from
 * CreateNoticeViewModel's LiveData, observed in initData. initView wires the views that
 * onActivityResult and the helpers then use.
 */
package com.wellara.eos.anchor.notice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.goods.AnchorGoodsListActivity2;
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;
import com.wellara.eos.basecomponent.track.code.TrackCreateforecastVisit;
import com.obronix.common.login.entities.BaseModel;

import app.anchor.notice.CoverUploadSubscriber;
import app.anchor.notice.ConfirmDialogListener;
import app.anchor.notice.CreateNoticeSubscriber;
import app.anchor.notice.DateListOnSubscribe;
import app.anchor.notice.DialogLayoutBinder;
import app.anchor.notice.ImagePickCallback;
import app.anchor.notice.LiveCoverClickListener;
import app.anchor.notice.NoticeTimeSubscriber;
import app.anchor.notice.PreLiveNoticeClickListener;
import app.anchor.notice.PublishClickListener;
import app.anchor.notice.TimePickerListener;
import app.base.scroll.loading.LoadingDialogController;
import app.photopick.PickPhotoUtils;
import app.tracking.TrackingManager;
import app.ui.dialog2.ConfirmDialogFactory;
import app.util.KeyboardUtils;
import app.util.statusbar.StatusBarUtils;

import app.serviceinfo.AppContextHolder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateNoticeActivity extends BaseMvvmActivity<CreateNoticeViewModel> {
    /**
     * noticeType holds one of these keys. pickCoverImage maps PRE_LIVE_NOTICE_KEY to request code
     * 2101 and any other value to 2099.
     */
    public static final String LIVE_COVER_KEY = "live_cover";
    public static final String PRE_LIVE_NOTICE_KEY = "pre_live_notice";

    public SimpleDraweeView coverView;
    public SimpleDraweeView noticeView;
    public EditText titleEdit;

    //添加/修改的商品id List
    public ArrayList<Integer> goodsIds = new ArrayList<>();

    /**
     * Store ids and mall ids are kept apart so each list can be replaced on its own;
     * onActivityResult rebuilds goodsIds from both.
     */
    public ArrayList<Integer> storeGoodsIds = new ArrayList<>();
    public ArrayList<Integer> mallGoodsIds = new ArrayList<>();

    public TextView goodsCountView;
    public TextView createButton;

    public String coverUrl;
    public String noticeUrl;
    public String noticeType = LIVE_COVER_KEY;

    public String selectedTime;

    public TextView preLiveTimeView;
    /**
     * A new picker replaces this one on each showDatePicker call.
     */
    public OptionsPickerView datePicker;

    /**
     * Option data for the three-level picker: hourList.get(i) holds the hours for day i, and
     * minuteList.get(i).get(j) holds the minutes for day i, hour j. clearSelections empties these
     * lists in place.
     */
    public List<String> monthAndDayList = new ArrayList<>();
    public ArrayList<ArrayList<String>> hourList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<ArrayList<String>>> minuteList = new ArrayList<ArrayList<ArrayList<String>>>();
    public List<Integer> selectedDayIds = new ArrayList<>();
    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass holding the four
     * quarter-hour labels.
     */
    public List<String> minuteOptions = new ArrayList<String>() {{
        add("00分");
        add("15分");
        add("30分");
        add("45分");
    }};

    /**
     * Non-static inner class bundling the same three option levels that showDatePicker takes.
     */
    public class DateBean extends BaseModel {
        public List<String> monthAndDay = new ArrayList<String>();
        public ArrayList<ArrayList<String>> hour = new ArrayList<ArrayList<String>>();
        public ArrayList<ArrayList<ArrayList<String>>> min = new ArrayList<ArrayList<ArrayList<String>>>();

        public void setMonthAndDay(List<String> monthAndDay) {
            this.monthAndDay = monthAndDay;
        }

        public void setHour(ArrayList<ArrayList<String>> hour) {
            this.hour = hour;
        }

        public void setMin(ArrayList<ArrayList<ArrayList<String>>> min) {
            this.min = min;
        }

        public List<String> getMonthAndDay() {

            return monthAndDay;
        }

        public ArrayList<ArrayList<String>> getHour() {
            return hour;
        }

        public ArrayList<ArrayList<ArrayList<String>>> getMin() {
            return min;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_create_livenotice;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (PickPhotoUtils.isPickRequestCode(requestCode)) {
            // Image results go to PickPhotoUtils with the fixed code 2099 and an ImagePickCallback
            // that receives this activity; the original request code is passed as well.
            PickPhotoUtils.handlePickResult(this, requestCode, resultCode, data, 2099, true, new ImagePickCallback(this));
        } else if (requestCode == 1223) {
            ArrayList<Integer> storeGoods = data.getIntegerArrayListExtra("new_store_goods_id_list");
            ArrayList<Integer> bGoods = data.getIntegerArrayListExtra("new_mall_goods_id_list");
            if (storeGoods != null) {
                storeGoodsIds.clear();
                storeGoodsIds.addAll(storeGoods);
            }
            if (bGoods != null) {
                mallGoodsIds.clear();
                mallGoodsIds.addAll(bGoods);
            }
            // goodsIds is rebuilt, not appended to. Store [3, 5] and mall [9] give [3, 5, 9], and
            // the label shows 3 items.
            goodsIds.clear();
            goodsIds.addAll(storeGoodsIds);
            goodsIds.addAll(mallGoodsIds);
            goodsCountView.setText(String.format("%d件宝贝", goodsIds.size()));
        }
    }

    /**
     * Empties the lists in place and keeps the same objects. The fields start non-null, so these
     * checks matter only after a field is reassigned to null.
     */
    public void clearSelections() {
        if (selectedDayIds != null) {
            selectedDayIds.clear();
        }
        if (monthAndDayList != null) {
            monthAndDayList.clear();
        }
        if (hourList != null) {
            hourList.clear();
        }
        if (minuteList != null) {
            minuteList.clear();
        }
    }

    private void loadDateOptions() {
        // DateListOnSubscribe runs on the io scheduler, and NoticeTimeSubscriber receives its
        // output on the main thread, where views can be updated. Each tap on the time view starts
        // a new run.
        Observable.create(new DateListOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoticeTimeSubscriber(this));
    }

    private void initViews() {
        coverView = (SimpleDraweeView) findViewById(R.id.sdv_add_cover);
        noticeView = (SimpleDraweeView) findViewById(R.id.sdv_add_notice);
        titleEdit = (EditText) findViewById(R.id.et_add_title);
        goodsCountView = (TextView) findViewById(R.id.tv_add_goods_count);
        createButton = (TextView) findViewById(R.id.tv_create_livepre);

        findViewById(R.id.tv_add_goods_tips).setOnClickListener(view ->
                AnchorGoodsListActivity2.Companion.start(this, storeGoodsIds, mallGoodsIds));

        preLiveTimeView = (TextView) findViewById(R.id.tv_pre_live_time);
        preLiveTimeView.setOnClickListener(view -> {
            // Hides the keyboard before the date options load and the picker opens.
            KeyboardUtils.hideKeyboard(view);
            loadDateOptions();
        });

        createButton.setOnClickListener(new PublishClickListener(this));
        coverView.setOnClickListener(new LiveCoverClickListener(this));
        noticeView.setOnClickListener(new PreLiveNoticeClickListener(this));
    }

    /**
     * Shows a two-button confirm dialog; ConfirmDialogListener, which receives this activity,
     * handles the choice.
     */
    public void showNoGoodsDialog() {
        ConfirmDialogFactory.show(this, AppContextHolder.getString(R.string.warm_tip), AppContextHolder.getString(R.string.no_goods_notice_tips), AppContextHolder.getString(R.string.global_cancel), AppContextHolder.getString(R.string.confirm),
                new ConfirmDialogListener(this));
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBar(getWindow(), true, true);

        initViews();

        // A visit tracking event is sent each time initView runs.
        TrackCreateforecastVisit track = new TrackCreateforecastVisit();
        TrackingManager.INSTANCE.sendTrackData(track);
    }

    @Override
    public void initData() {
        // Each observer is tied to this activity's lifecycle and gets its own loading dialog
        // controller.
        viewModel.pairResult.observe(this, new CoverUploadSubscriber(this, new LoadingDialogController(this)));
        viewModel.createResult.observe(this, new CreateNoticeSubscriber(this, new LoadingDialogController(this)));
    }

    @NonNull
    @Override
    public Class<CreateNoticeViewModel> getViewModelClass() {
        return CreateNoticeViewModel.class;
    }

    public void showDatePicker(List<String> monthAndDayList, ArrayList<ArrayList<String>> hourList, ArrayList<ArrayList<ArrayList<String>>> minuteList) {
        // A new picker is built on each call, with the first option selected and a custom layout
        // bound by DialogLayoutBinder. TimePickerListener receives the same three lists that
        // setPicker shows, so the lists must stay aligned by index.
        datePicker = new OptionsPickerBuilder(this, new TimePickerListener(this, monthAndDayList, hourList, minuteList))
                .setTitleText("")
                .setSelectOptions(0)
                .setTextColorCenter(Color.BLACK)
                .setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD))
                .setContentTextSize(15)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.view_live_notice_pickerview_layout, new DialogLayoutBinder(this))
                .build();
        datePicker.setPicker(monthAndDayList, hourList, minuteList);
        datePicker.show();
    }

    public void pickCoverImage(String type) {
        // The type is stored before the dialog opens. onActivityResult still passes 2099 to
        // handlePickResult for either type.
        noticeType = type;
        PickPhotoUtils.showPickDialog(this,
                PRE_LIVE_NOTICE_KEY.equals(noticeType) ? 2101 : 2099,
                true);
    }
}
