/*
 * Shows goods categories as a checkable list and tracks which ones are selected. Selections live
 * in one SparseArray keyed by adapter position. Each view holder updates it from its checkbox and,
 * after every change, passes that same instance to the listener. Tapping the name toggles the
 * checkbox and so goes through the same path.
 */
package app.store.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellara.eos.storeaptitudecomponent.R;
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity;
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter;
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;

public class GoodsCategoryAdapter extends BaseRecyclerAdapter<GoodsCatEntity.GoodsCatInfo> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(SparseArray<GoodsCatEntity.GoodsCatInfo> selectedGoods);
    }

    public OnSelectionChangedListener listener;
    /**
     * Keyed by list position, not by item identity, so it holds one entry per checked row. The
     * listener receives this live instance, not a copy.
     */
    public SparseArray<GoodsCatEntity.GoodsCatInfo> selectedGoods;

    public GoodsCategoryAdapter(Context context, OnSelectionChangedListener listener) {
        super(context);
        this.listener = listener;
        selectedGoods = new SparseArray<>();
    }

    @Override
    public BaseRecycleViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCategoryViewHolder(
                mInflater.inflate(R.layout.goods_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder baseRecycleViewHolder, int i) {
        baseRecycleViewHolder.bind(mData.get(i), i);
    }

    class GoodsCategoryViewHolder extends BaseRecycleViewHolder<GoodsCatEntity.GoodsCatInfo> {

        public CheckBox checkBox;
        public TextView nameView;

        public GoodsCategoryViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.goods_category_checkbox);
            nameView = (TextView) itemView.findViewById(R.id.goods_category_textview);
        }

        @Override
        public void bind(final GoodsCatEntity.GoodsCatInfo information, int position) {
            nameView.setText(information.catName);

            // The old listener is detached first; otherwise, setting the checked state of a
            // recycled row would fire the previous row's listener and change the selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectedGoods.get(position) != null);

            // 选中处理
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedGoods.put(position, information);
                } else {
                    selectedGoods.remove(position);
                }
                // Called on every toggle with no null check, so the listener given to the
                // constructor must be non-null.
                listener.onSelectionChanged(selectedGoods);
            });

            // 点击状态处理
            nameView.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        }
    }
}
