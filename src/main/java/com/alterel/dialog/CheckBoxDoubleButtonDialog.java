/*
 * Shows a list of strings as checkboxes with confirm and cancel buttons, and reports the ticked
 * strings on confirm. newInstance stores the title, button texts and list in the argument bundle.
 * setDialogContentView reads them back and builds the adapter. The adapter and the checkbox clicks
 * share two pieces of state: a position-to-checked map and a list of ticked strings. Confirm
 * passes that list to the listener, and either button then dismisses.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.amorIn.online.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckBoxDoubleButtonDialog extends BaseDialogFragment {
    /**
     * Keyed by list position; replaced with a fresh all-false map each time a MessageAdapter is
     * built, so ticks never carry over from an earlier adapter.
     */
    private HashMap<Integer, Boolean> isSelected;
    private OnCheckBoxDoubleDialogClickListener mOnDialogClickListener;
    private List<String> mDataList;
    /**
     * Holds ticked strings in the order they were ticked; the confirm handler hands this same list
     * object to the listener.
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * The list must be non-null because the adapter reads its size as soon as the view is built.
     * The list is kept in the bundle, so a dialog that the system recreates still has it; the
     * listener lives in a field.
     */
    public static CheckBoxDoubleButtonDialog newInstance(String title, String positive,
                                                         String negative, boolean cancelOutside, List<String> list,
                                                         OnCheckBoxDoubleDialogClickListener listener) {
        CheckBoxDoubleButtonDialog dialog = new CheckBoxDoubleButtonDialog();
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title, null, positive, negative, cancelOutside, list));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_checkbox_double_btn;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_two_btn_title);
        View divider = contentView.findViewById(R.id.dialog_two_btn_divider);
        final ListView lvContent = (ListView) contentView.findViewById(R.id.dialog_two_btn_content);
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_two_btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_two_btn_cancel);
        // Must be read before the adapter is built below, since the adapter constructor walks
        // mDataList to fill the map.
        mDataList = getDialogList();


        String title = getDialogTitle();
        // An empty or null title hides both the title and its divider; the divider never shows
        // alone.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        lvContent.setAdapter(new MessageAdapter());
        String positive = getDialogPositive();
        // With no text given, the button keeps the label from the layout.
        if (!TextUtils.isEmpty(positive)) {
            btnSure.setText(positive);
        }
        String negative = getDialogNegative();
        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
        }

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets the button close the dialog.
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPositiveClick(v, selectList);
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

    }

    /**
     * Inner, not static, so it reads and writes the dialog's mDataList, isSelected and selectList
     * directly.
     */
    public class MessageAdapter extends BaseAdapter {


        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            // Replaces the dialog's map field; the click handler passes the same map back, so that
            // call changes nothing there.
            CheckBoxDoubleButtonDialog.this.isSelected = isSelected;
        }

        public MessageAdapter() {
            isSelected = new HashMap<Integer, Boolean>();
            initData();
        }

        // 初始化isSelected的数据
        private void initData() {
            // One false entry per position, e.g. a three-item list gives {0=false, 1=false,
            // 2=false}.
            for (int i = 0; i < mDataList.size(); i++) {
                getIsSelected().put(i, false);
            }
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are unique within the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String text = mDataList.get(position);
            final ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (convertView == null) {
                // Inflated with a null parent; the holder in the tag lets recycled rows skip the
                // lookups below.
                convertView = inflater.inflate(R.layout.item_check_box, null);
                viewHolder = new ViewHolder();
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_device_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(text);
            // Set on every bind so that a recycled row's checkbox reports the position it now
            // shows, not the one it was created for.
            viewHolder.cb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The toggle goes by the map, not by the checkbox. Unboxing needs an entry for
                    // every position, and initData puts one in.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                        // remove drops the first equal string, so with ["A","A"] both ticked,
                        // unticking position 1 removes the earlier "A" and one "A" stays.
                        selectList.remove(mDataList.get(position));
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected);
                        selectList.add(mDataList.get(position));
                    }
                }
            });

            // Restores a recycled row from the map; e.g. a row reused from position 0 for position
            // 3 shows position 3's state. setChecked does not fire the click listener.
            viewHolder.cb.setChecked(getIsSelected().get(position));

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            CheckBox cb;
        }

    }
}
