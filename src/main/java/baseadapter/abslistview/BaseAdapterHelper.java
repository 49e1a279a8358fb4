/*
 * Holds one list row's view and caches its child views by id, so repeated lookups while binding
 * skip findViewById, and setText returns the helper so calls can chain.
 */
package baseadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 一项的视图持有者：按id缓存查找过的子视图
 */
public class BaseAdapterHelper {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which reads back as absent, so lookups for that id repeat
        // every time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
