/*
 * Receives selection changes from the category adapter. It enables the dialog's confirm button
 * only while at least one category is selected, and stores the latest selection on the dialog so
 * the confirm click can deliver it.
 */
package app.category.dialog;

import android.util.SparseArray;

import app.store.goods.GoodsCategoryAdapter;

import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity;

public class CategoryDataBinder implements GoodsCategoryAdapter.OnSelectionChangedListener {

    public final CategoryDialog dialog;

    public CategoryDataBinder(CategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectionChanged(SparseArray<GoodsCatEntity.GoodsCatInfo> categories) {
        if (categories.size() == 0) {
            CategoryDialog.getConfirmButton(dialog).setEnabled(false);
        } else {
            CategoryDialog.getConfirmButton(dialog).setEnabled(true);
        }
        CategoryDialog.setCategories(dialog, categories);
    }
}
