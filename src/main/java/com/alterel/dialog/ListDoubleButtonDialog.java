/*
 * Shows a title, a tappable list of strings and two buttons. newInstance stores the texts and the
 * list in the argument bundle. setDialogContentView reads them back, shows them through
 * MessageAdapter, and wires three handlers: confirm, cancel, and row tap. A row tap hands the
 * listener that row's string. Any of the three calls the listener, if set, and then dismisses.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.amorIn.online.R;

import java.util.List;

public class ListDoubleButtonDialog extends BaseDialogFragment {
    private OnListDoubleDialogClickListener mOnDialogClickListener;
    /**
     * Filled from the bundle in setDialogContentView and shared by the adapter and the row-tap
     * handler.
     */
    private List<String> list;

    /**
     * The list must be non-null; getCount and getView index it directly. It is kept in the bundle,
     * so a dialog that the system recreates still has it.
     */
    public static ListDoubleButtonDialog newInstance(String title, String positive,
                                                         String negative, boolean cancelOutside, List<String> list,
                                                         OnListDoubleDialogClickListener listener) {
        ListDoubleButtonDialog dialog = new ListDoubleButtonDialog();
        // Kept only in this field, not in the bundle.
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title, null, positive, negative, cancelOutside, list));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_list_double_btn;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_two_btn_title);
        View divider = contentView.findViewById(R.id.dialog_two_btn_divider);
        final ListView lvContent = (ListView) contentView.findViewById(R.id.dialog_two_btn_content);
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_two_btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_two_btn_cancel);
        // Must be set before the adapter is attached below, since getCount reads it as soon as the
        // list lays out.
        list = getDialogList();

        String title = getDialogTitle();
        // An empty or null title hides the title and its divider together.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String positive = getDialogPositive();
        // With no text given, each button keeps the label from the layout.
        if (!TextUtils.isEmpty(positive)) {
            btnSure.setText(positive);
        }
        String negative = getDialogNegative();
        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
        }
        lvContent.setAdapter(new MessageAdapter());
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPositiveClick(v);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });
        // A tap on a row closes the dialog just as the buttons do, so at most one row is reported
        // per showing.
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onItemClick(view,list.get(position));
                dismiss();
            }
        });
    }

    /**
     * Inner class, so it reads the dialog's list field directly rather than holding its own copy.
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
            // Every row has id 0; the row-tap handler goes by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // The holder is stored in the tag so recycled rows skip findViewById.
                convertView = View.inflate(getActivity(),
                        R.layout.item_text, null);
                holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Runs on new and recycled rows alike, so a reused row always shows its current
            // position's string.
            holder.item_text.setText(list.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView item_text;
        }

    }
}
