/*
 * Shows a dialog with an optional title, a list of strings and two buttons, and reports each click
 * to a listener given at creation. newInstance packs the title, button texts, back-key flag and
 * list into the fragment arguments through getDialogBundle. setDialogContentView reads these back
 * when the layout is built. A tap on either button or on any row calls the matching listener
 * method and then dismisses the dialog. The listener is kept only in a field, not in the
 * arguments.
 */
package com.alterel.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.alterel.dialog.OnListDoubleDialogClickListener;
import com.amorIn.online.R;

import java.util.List;

public class ListDialog extends BaseDialogFragment{

    /**
     * Not saved in the arguments, so a fragment the system recreates has this as null; clicks then
     * only dismiss.
     */
    private OnListDoubleDialogClickListener mOnDialogClickListener;
    /**
     * Set from the arguments in setDialogContentView. The adapter and the row-click handler both
     * read it, so it must be set before the adapter is attached.
     */
    private List<String> list;
    public static ListDialog newInstance(String title,String sureTitle,String cancelTitle,boolean isCanCloseBackKey,List<String> list,OnListDoubleDialogClickListener mOnDialogClickListener) {
        ListDialog dialog = new ListDialog();
        dialog.mOnDialogClickListener = mOnDialogClickListener;
        // The list travels in the bundle, so it survives recreation, unlike the listener.
        dialog.setArguments(getDialogBundle(title, null, sureTitle, cancelTitle, isCanCloseBackKey, list));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_list;
    }

    @Override
    protected void setDialogContentView(View rootView) {
        TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_two_btn_title);
        View divider = rootView.findViewById(R.id.dialog_two_btn_divider);
        ListView listView= (ListView) rootView.findViewById(R.id.dialog_two_btn_content);
        Button tvSure = (Button)rootView.findViewById(R.id.dialog_two_btn_sure);
        Button tvCancel = (Button) rootView.findViewById(R.id.dialog_two_btn_cancel);
        list = getDialogList();
        String title = getDialogTitle();
        // The divider follows the title's visibility, so no separator line shows when there is no
        // title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        String sureTitle = getDialogPositive();
        // An empty button text leaves the label defined in the layout.
        if (!TextUtils.isEmpty(sureTitle)) {
            tvSure.setText(sureTitle);
        }
        String cancelTitle = getDialogNegative();
        if (!TextUtils.isEmpty(cancelTitle)) {
            tvCancel.setText(cancelTitle);
        }
        // Attached only after list is read, because the adapter's getCount reads list as soon as
        // the view lays out.
        listView.setAdapter(new MessageAdapter());
       
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnDialogClickListener != null){
                    mOnDialogClickListener.onPositiveClick(v);
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnDialogClickListener != null){
                    mOnDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnDialogClickListener != null){
                    // Passes the string at the tapped position rather than its index, so the
                    // listener cannot tell apart duplicate entries.
                    mOnDialogClickListener.onItemClick(view,list.get(position));
                }
                dismiss();
            }
        });
    }
    /**
     * A non-static inner class, so it can read the dialog's list and activity. getItemId returns 0
     * for every row, so item ids carry no meaning.
     */
    public class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when the list view has none to reuse. The holder cached in
            // the view's tag saves a findViewById call on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_text, null);
                holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
           holder.item_text.setText(list.get(position));

            return convertView;
        }

        public class ViewHolder {
           public TextView item_text;
        }
    }
}
