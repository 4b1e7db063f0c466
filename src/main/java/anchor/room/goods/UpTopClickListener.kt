package anchor.room.goods

import android.view.View

class UpTopClickListener(val holder: ImportedGoodsAdapter.ImportedGoodsViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Same lookup as adding to showcase. An unset action does nothing.
        holder.adapter.onUpTopAction?.invoke(holder.adapter.items[holder.adapterPosition], holder.adapterPosition)
    }

}
