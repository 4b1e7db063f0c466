/*
 * A cancelable dialog anchored to the bottom of the screen, as wide as the screen, that shows
 * goods categories in a two-column grid. The adapter reports each selection change to a
 * CategoryDataBinder, which stores the selection in categories and toggles the confirm button.
 * ConfirmClickListener then passes the stored selection to the outside listener and dismisses the
 * dialog. Category data arrives through updateCategories after construction.
 */
package app.category.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.store.goods.GoodsCategoryAdapter;

import com.wellara.eos.storeaptitudecomponent.R;
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity;

import base.recycler.decoration.SpaceItemDecoration;

/**
 * 商品分类选择弹窗
 */
public class CategoryDialog extends Dialog {

    public RecyclerView recyclerView;
    public TextView confirmButton;

    /**
     * Latest selection reported by the adapter. It stays null until the adapter first reports a
     * change.
     */
    public SparseArray<GoodsCatEntity.GoodsCatInfo> categories;

    public GoodsCategoryAdapter adapter;
    /**
     * Outside listener that receives the selection only on confirm. It is separate from the binder
     * given to the adapter, which only records changes.
     */
    public GoodsCategoryAdapter.OnSelectionChangedListener listener;

    public CategoryDialog(Context context, GoodsCategoryAdapter.OnSelectionChangedListener listener) {
        super(context, R.style.time_dialog);
        this.listener = listener;
        // initWindow has to run before initViews, because the views are looked up in the content
        // view that initWindow sets.
        initWindow();
        initViews();
    }

    private void initWindow() {
        setCancelable(true); //是否接受回退按钮
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.goods_category_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the window width to the screen width in pixels, so the bottom panel spans the
        // display.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    public void dismissSafely() {
        // Any exception from dismiss is caught and ignored; showSafely does the same for show.
        try {
            this.dismiss();
        } catch (Exception e) {
        }
    }

    public void showSafely() {
        try {
            this.show();
        } catch (Exception e) {
        }
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.goods_category_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30, 0, 0, true));
        // The adapter reports to a binder, not to listener, so the outside listener fires only
        // when confirm is tapped.
        adapter = new GoodsCategoryAdapter(getContext(), new CategoryDataBinder(this));
        recyclerView.setAdapter(adapter);
        confirmButton = (TextView) findViewById(R.id.goods_category_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public void updateCategories(GoodsCatEntity entity) {
        // Rebinds the whole grid after the adapter receives the new category list.
        adapter.setData(entity.category);
        adapter.notifyDataSetChanged();
    }

    /**
     * These static accessors let the binder and the confirm listener in this package read and
     * write the dialog's fields. setCategories also returns the value it stored.
     */
    public static TextView getConfirmButton(CategoryDialog dialog) {
        return dialog.confirmButton;
    }

    public static SparseArray<GoodsCatEntity.GoodsCatInfo> getCategories(CategoryDialog dialog) {
        return dialog.categories;
    }

    public static SparseArray<GoodsCatEntity.GoodsCatInfo> setCategories(CategoryDialog dialog,
            SparseArray<GoodsCatEntity.GoodsCatInfo> categories) {
        dialog.categories = categories;
        return categories;
    }

    public static GoodsCategoryAdapter.OnSelectionChangedListener getListener(CategoryDialog dialog) {
        return dialog.listener;
    }
}
