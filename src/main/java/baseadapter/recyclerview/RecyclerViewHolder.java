/*
 * Wraps one RecyclerView row and carries the adapter's Context; it caches child views by id so
 * that convert can look them up cheaply and chain setText calls.
 */
package baseadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表条目的ViewHolder，缓存条目中查找过的子View
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 创建适配器时传入的Context（Activity）
     */
    public Context getContext() {
        return context;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A null result is cached too but reads back as missing, so an id that is absent is
        // searched for on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
