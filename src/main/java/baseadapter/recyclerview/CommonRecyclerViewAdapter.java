/*
 * Binds a private copy of the items to a RecyclerView through the subclass's convert, with the
 * layout chosen per view type by getLayoutResId. onCreateViewHolder attaches click and long-click
 * handlers to each row once. Those handlers read the listener fields and the holder's adapter
 * position at click time, so listeners set later and rows that have moved still work. Edits to a
 * single item use the matching notify call, while bulk edits call notifyDataSetChanged.
 */
package baseadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的RecyclerView适配器，子类在convert中绑定数据
 */
public abstract class CommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context context;
    protected final int layoutResId;
    /**
     * Filled by copying the constructor's list; a null list leaves it empty.
     */
    protected final List<Object> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommonRecyclerViewAdapter(Context context, int layoutResId, List data) {
        this.context = context;
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(int position, RecyclerViewHolder holder, Object item);

    /**
     * A hook for subclasses with several layouts; here every view type gets the constructor's
     * layout.
     */
    protected int getLayoutResId(int viewType) {
        return layoutResId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back while the row is being removed or an update has not been
                // laid out yet, so that click is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, holder);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // goes on.
                    return false;
                }
                onItemLongClickListener.onItemLongClick(v, position, holder);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(position, holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    public <T> T getItemByPosition(int position) {
        // A position out of range gives null; the cast is unchecked, so a wrong T fails with
        // ClassCastException where the caller assigns the result.
        return position >= 0 && position < data.size() ? (T) data.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getAdapterData() {
        // Returns the live list, not a copy, so changes made through it are not announced to the
        // RecyclerView.
        return (List<T>) data;
    }

    public void updateItem(int position, Object item) {
        // There is no range check; ArrayList throws IndexOutOfBoundsException for a bad position.
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        // Lets the RecyclerView animate only the removed row; every later row moves up by one
        // position.
        notifyItemRemoved(position);
    }

    public void replaceAll(List list) {
        data.clear();
        appendToList(list);
    }

    public void appendToList(List list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RecyclerViewHolder holder);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, RecyclerViewHolder holder);
    }
}
