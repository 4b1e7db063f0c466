/*
 * Responds to posted goods-category data by opening a category selection dialog whose choices go
 * to GoodsCategoryCallback.
 */
package app.fill.info

import android.arch.lifecycle.Observer
import app.category.dialog.CategoryDialog
import app.util.ToastUtil
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity
import app.util.CollectionUtils
/**
 * 选择商品种类回调
 */
class CategoryObserver(val fragment: FillStoreFragment) : Observer<GoodsCatEntity> {
    override fun onChanged(t: GoodsCatEntity?) {
        // A null entity or an empty category list shows a failure toast and opens no dialog.
        if (t == null || CollectionUtils.isEmpty(t.category)) {
            ToastUtil.show("操作失败")
            return
        }

        CategoryDialog(fragment.context, GoodsCategoryCallback(this)).apply {
            updateCategories(t)
            showSafely()
        }
    }
}
