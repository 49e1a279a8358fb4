/*
 * Shows a list of items in an AbsListView with one row layout. getView inflates a row only when no
 * recycled view is passed in, and keeps a BaseAdapterHelper in the row's tag. It then hands the
 * position, the helper and the item to the subclass's convert. The editing methods change the
 * adapter's own copy of the list and then call notifyDataSetChanged so the view redraws.
 */
package baseadapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的AbsListView适配器：每项用同一个布局，由子类在convert中绑定数据
 */
public abstract class CommonAbsListViewAdapter extends BaseAdapter {

    protected Context context;
    protected int layoutResId;
    protected List dataList;

    public CommonAbsListViewAdapter(Context context, int layoutResId, List dataList) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter; a null list gives an empty one.
        this.dataList = dataList == null ? new ArrayList() : new ArrayList(dataList);
    }

    public List getDataList() {
        // Returns the live list, so changing it directly skips notifyDataSetChanged.
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            // The tag lets a recycled convertView hand back its helper in the else branch.
            convertView.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        convert(position, helper, getItem(position));
        return convertView;
    }

    protected abstract void convert(int position, BaseAdapterHelper helper, Object item);

    public void remove(int index) {
        // An index out of range is ignored and sends no notification.
        if (index >= 0 && index < dataList.size()) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void replaceAll(List list) {
        dataList.clear();
        // appendToList sends the single notification for both steps; a null list leaves the
        // adapter empty.
        appendToList(list);
    }

    public void appendToList(List list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
