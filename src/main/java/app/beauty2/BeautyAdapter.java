/*
 * RecyclerView adapter for a row of filter items, each showing an icon and a name, and for the
 * selected row a number equal to the current level minus the item's progress. Subclasses supply
 * onItemClick, while selectPosition and setLevel drive the selection and the number.
 * onBindViewHolder records the selected row's holder, so later level changes can update its text
 * without a rebind. Icons loaded from file paths and the number typeface go through weak-reference
 * caches, so their entries may be reclaimed and then reloaded.
 */
package app.beauty2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.beauty.config.FilterItem;

import com.wellara.eos.anchor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.BeautyViewHolder> {

    /**
     * Static, so it is shared by every adapter instance and keyed by asset path; the weak values
     * let unused typefaces be collected.
     */
    public static final HashMap<String, WeakReference<Typeface>> typefaceCache = new HashMap<>();

    public final Context context;

    /**
     * Name of the one item that behaves differently. When selected it shows the select icon with
     * no number, when unselected its name gets no level suffix, and clicks on it pass true as
     * onItemClick's third argument.
     */
    public final String selectedKey;

    public final LevelResolver levelResolver;

    public final List<FilterItem> items = new ArrayList<>();

    public int selectedPosition = 0;

    public int level = 0;  // 用于保存计算编号的level

    /**
     * Holder last bound at selectedPosition; it is set only in onBindViewHolder and stays null
     * until the selected row has been bound.
     */
    public BeautyViewHolder selectedHolder;
    //缓存bitmap资源 key为地址 ，value为weakreference
    public HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();

    public BeautyAdapter(Context context, LevelResolver levelResolver, String selectValue) {
        this.context = context;
        this.selectedKey = selectValue;
        this.levelResolver = levelResolver;
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        return loadCachedTypeface(context, assetPath);
    }

    /**
     * Updates the selected row's number in place when its holder is known; otherwise it asks for
     * the selected position to be rebound, which computes the same value from item.progress.
     */
    public void setLevel(int level) {
        this.level = level;
        if (selectedHolder != null) {
            selectedHolder.numberView.setText(String.valueOf(this.level - selectedHolder.baseLevel));
        } else {
            notifyItemChanged(selectedPosition);
        }
    }

    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<FilterItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BeautyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.beauty_window_item, parent, false);
        return new BeautyViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(@NonNull final BeautyViewHolder holder, final int position) {
        final FilterItem item = getItem(position);
        holder.baseLevel = item.progress;
        holder.nameView.setText(item.name);
        holder.redPointView.setVisibility(item.isBadgeVisible(holder.redPointView.getContext()) ? View.VISIBLE : View.GONE);
        // Clears any selected-state background left on a recycled holder before the branches below
        // decide the icon.
        holder.iconView.setBackgroundResource(0);
        // The number is level minus the item's progress; for example, level 60 and progress 10
        // show 50. The branches below decide whether it is visible.
        holder.numberView.setText(String.valueOf(level - item.progress));

        if (position == selectedPosition) {
            if (selectedKey.equals(item.name)) {
                holder.iconView.setBackgroundResource(R.drawable.beauty_level_selected);
                holder.iconView.setImageResource(R.drawable.beauty_window_select_icon);
                holder.numberView.setVisibility(View.GONE);
            } else {
                holder.iconView.setImageResource(R.drawable.beauty_level_selected);
                holder.numberView.setVisibility(View.VISIBLE);
            }
            // Remembered so that setLevel can update this row's number directly.
            selectedHolder = holder;
        } else {
            holder.numberView.setVisibility(View.GONE);
            // Icon source order: a non-empty file path decoded through the bitmap cache, then
            // lastValue used as a drawable resource id when it is positive, then a default image.
            if (!TextUtils.isEmpty(item.icon)) {
                Bitmap bitmap = loadBitmap(item.icon);
                holder.iconView.setImageBitmap(bitmap);
            } else {
                int icon = item.lastValue;
                if (icon > 0) {
                    holder.iconView.setImageResource(icon);
                } else {
                    holder.iconView.setImageResource(R.drawable.default_login_head);
                }
            }

            if (!selectedKey.equals(item.name)) {
                // Appends the stored level for this item relative to its progress; for example, a
                // resolved level of 30 with progress 0 gives "name·30".
                holder.nameView.setText(item.name + "·" + (levelResolver.resolveLevel(item.name, item.defaultValue) - item.progress));
            }
        }

        // The listener captures the item and position of this bind; selectPosition calls
        // notifyDataSetChanged, which rebinds the rows and replaces it.
        holder.itemView.setOnClickListener((view) -> {
            onItemClick(item, position, selectedKey.equals(item.name));
        });
    }

    public abstract void onItemClick(FilterItem item, int position, boolean selectedReset);

    public void clearBitmapCache() {
        bitmapCache.clear();  //清理bitmap的缓存
    }

    /**
     * Returns null for an empty path, a null context or asset manager, or an asset that cannot be
     * loaded. Failures are not cached, so a later call tries again.
     */
    public static Typeface loadCachedTypeface(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }

        WeakReference<Typeface> reference = typefaceCache.get(assetPath);
        // A reference that is present but already cleared counts as a miss.
        Typeface cachedTypeface = reference == null ? null : reference.get();

        if (cachedTypeface != null) {
            return cachedTypeface;
        }

        if (context == null) {
            return null;
        }

        AssetManager assets = context.getAssets();
        if (assets == null) {
            return null;
        }

        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(assets, assetPath);
        } catch (Exception e) {
            // do nothing here
        }

        if (typeface != null) {
            typefaceCache.put(assetPath, new WeakReference<>(typeface));
        }

        return typeface;
    }

    /**
     * Decodes the file only once for as long as the bitmap stays referenced elsewhere; a failed
     * decode returns null and is not cached.
     */
    private Bitmap loadBitmap(String iconPath) {
        WeakReference<Bitmap> bitmapWeakReference = bitmapCache.get(iconPath);
        if (bitmapWeakReference != null && bitmapWeakReference.get() != null) {
            return bitmapWeakReference.get();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
        if (bitmap != null) {
            bitmapCache.put(iconPath, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    public void selectPosition(int position) {
        // Ignores reselecting the current row and any out-of-range index, so nothing changes and
        // no badge is dismissed.
        if (position != selectedPosition && position >= 0 && position < items.size()) {
            this.selectedPosition = position;
            items.get(position).dismissBadge(context);
            // Refreshes all rows because both the old and the new selected row change their
            // appearance.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so changes made through it are not announced to the
     * RecyclerView.
     */
    public List<FilterItem> getItems() {
        return items;
    }


    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView numberView;
        public ImageView redPointView;
        /**
         * Copy of the bound item's progress, which lets setLevel compute the number without
         * looking up the item.
         */
        public int baseLevel = 0;

        public BeautyViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            iconView = itemView.findViewById(R.id.bw_item_icon);
            numberView = itemView.findViewById(R.id.bw_item_number);
            nameView = itemView.findViewById(R.id.bw_item_name);
            redPointView = itemView.findViewById(R.id.red_point_iv);
            // Loaded through the static cache, so each new holder reuses the same typeface while
            // it stays referenced.
            Typeface typeface = BeautyAdapter.getTypeface(context, "DINCond-Bold-Num-Regular.ttf");
            if (typeface != null) {
                numberView.setTypeface(typeface);
            }
        }
    }

    public interface LevelResolver {
        int resolveLevel(String key, int defaultLevel);
    }
}
