/*
 * Rebuilds the store form's category state from the whole current selection each time it changes.
 * It fills comma-joined id and name strings, and it shows the names in the category row.
 */
package app.fill.info

import android.util.SparseArray
import app.store.goods.GoodsCategoryAdapter
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

class GoodsCategoryCallback(val owner: CategoryObserver)
    : GoodsCategoryAdapter.OnSelectionChangedListener {
    override fun onSelectionChanged(selectedItems: SparseArray<GoodsCatEntity.GoodsCatInfo>?) {
        // Clearing first makes every call start from nothing. An empty or null selection therefore
        // leaves both builders empty, and NextClickListener then rejects the form.
        owner.fragment.categoryIds.clear()
        owner.fragment.categoryNames.clear()
        if ((selectedItems == null) || (selectedItems.size() == 0)) {
            return
        }
        val size = selectedItems.size()
        for (i in 0 until size) {
            // SparseArray keys are not contiguous, so each entry is reached through keyAt(i) and
            // not through index i.
            val info = selectedItems[selectedItems.keyAt(i)]
            // Null entries are skipped and add nothing to either string.
            if (info != null) {
                owner.fragment.categoryNames
                        .append(info.catName).append(",")
                owner.fragment.categoryIds
                        .append(info.catId.toString()).append(",")
            }
        }
        if (owner.fragment.categoryNames.isNotEmpty()) {
            // Drops the trailing comma. For example, entries (3, "Food") and (7, "Toys") build
            // "Food,Toys," and "3,7,", which become "Food,Toys" and "3,7".
            owner.fragment.categoryNames.deleteCharAt(owner.fragment.categoryNames.length - 1)
            owner.fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_class)
                    .setContent(owner.fragment.categoryNames.toString())

        }
        if (owner.fragment.categoryIds.isNotEmpty()) {
            owner.fragment.categoryIds.deleteCharAt(owner.fragment.categoryIds.length - 1)
        }
    }
}
