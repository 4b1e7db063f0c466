/*
 * Holds the forbidden-user rows for one fragment and binds each to a name, an avatar and a button.
 * The button's IxrivioClickListener reaches back through the static accessors to remove its row
 * from forbidList and to scope a view model to the fragment. updateList replaces the contents
 * without notifying, so the caller must refresh the view.
 */
package app.ixrivio;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.anchor.R;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;

import app.image.ImageLoader;

import java.util.ArrayList;

/**
 * Lists forbidden users for one fragment; each row's button lifts the ban through
 * IxrivioClickListener.
 */
public class IxrivioAdapter extends RecyclerView.Adapter {

    /**
     * Kept so that IxrivioClickListener can obtain the fragment-scoped IxrivioListViewModel.
     */
    public Fragment fragment;
    public ArrayList<ForbidUserLists.ForbidBean> forbidList = new ArrayList<>();

    public IxrivioAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the live backing list, not a copy, so IxrivioClickListener's removal changes what
     * the adapter shows.
     */
    public static ArrayList getForbidList(IxrivioAdapter adapter) {
        return adapter.forbidList;
    }

    public static Fragment getFragment(IxrivioAdapter adapter) {
        return adapter.fragment;
    }

    @Override
    public int getItemCount() {
        return forbidList.size();
    }

    @NonNull
    @Override
    public IxrivioViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        @LayoutRes int rootViewId = R.layout.adapter_ixrivio_item;

        // create view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rootViewId, viewGroup, false);
        return new IxrivioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates IxrivioViewHolder instances.
        IxrivioViewHolder holder = (IxrivioViewHolder) baseViewHolder;
        final ForbidUserLists.ForbidBean forbidBean = forbidList.get(i);
        holder.nameView.setText(forbidBean.nick);

        ImageLoader.loadDirect(forbidBean.portrait, holder.iconView, R.drawable.default_tt_user_icon);
        // The listener holds the bean rather than the index, so it still removes the right entry
        // after other rows have been removed.
        holder.ixrivioButton.setOnClickListener(new IxrivioClickListener(IxrivioAdapter.this, forbidBean));
    }

    public void updateList(ArrayList<ForbidUserLists.ForbidBean> msgs) {
        // A null or empty list is ignored and the previous rows stay, so the list can't be emptied
        // through this method.
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        forbidList.clear();
        // There is no notify call here, so the RecyclerView shows the new rows only after the
        // caller refreshes it.
        forbidList.addAll(msgs);
    }

    public static class IxrivioViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView nameView;
        public Button ixrivioButton;

        public IxrivioViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.user_name);
            iconView = view.findViewById(R.id.user_icon);
            ixrivioButton = view.findViewById(R.id.un_forbid);
        }
    }
}
