/*
 * Lets a subclass pick a view type from each item and a layout for each type, and feeds both into
 * the base adapter's holder creation.
 */
package baseadapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * 多种布局的RecyclerView适配器，子类按条目数据决定类型和布局
 */
public abstract class MultiItemRecyclerViewAdapter extends CommonRecyclerViewAdapter {

    public MultiItemRecyclerViewAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    protected abstract int getItemLayoutResId(int viewType);

    protected abstract int getItemViewType(int position, Object item);

    @Override
    public int getItemViewType(int position) {
        // Passes the item as well, so the type can depend on its data and not only on its
        // position.
        return getItemViewType(position, data.get(position));
    }

    /**
     * 类型没有对应的布局时使用构造时传入的布局
     */
    @Override
    protected int getLayoutResId(int viewType) {
        int resId = getItemLayoutResId(viewType);
        return resId != 0 ? resId : layoutResId;
    }
}
