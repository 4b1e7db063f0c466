/*
 * Gives every item the same four pixel offsets, except that the item the adapter counts as last
 * gets zero offsets when includeLast is false.
 */
package base.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fixed spacing in pixels around each item. When includeLast is false the last item gets none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean includeLast;

    public SpaceItemDecoration(int left, int top, int right, int bottom, boolean includeLast) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items and includeLast false, position 4 gets no space; a view with no adapter
        // position (-1) also matches when the adapter is empty, since 0 - 1 is -1.
        if (!includeLast && parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(left, top, right, bottom);
    }
}
