/*
 * Binds NearByUser items into an AbsListView-style list of cards that show photo count, distance,
 * avatar, nickname and age. convert casts each item and hands it to bindUser. removeItem edits the
 * same list the adapter reads and then refreshes the view. bindUser may write a generated distance
 * back into the item, so displaying a card can change its data object.
 */
package com.alterel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import baseadapter.abslistview.BaseAdapterHelper;
import baseadapter.abslistview.CommonAbsListViewAdapter;

import com.alterel.entity.Image;
import com.alterel.entity.NearByUser;
import com.alterel.entity.UserBase;
import com.alterel.utils.Utils;
import com.amorIn.online.R;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.util.List;

public class NearByUserAdapter extends CommonAbsListViewAdapter {

    private Context context;

    public NearByUserAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public NearByUserAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it removes the item at pos and
     * redraws, so pos must lie inside the list.
     */
    public void removeItem(int pos) {
        List<NearByUser> users = getDataList();

        if (!Utils.isListEmpty(users)) {
            users.remove(pos);
            notifyDataSetChanged();
        }
    }

    protected void bindUser(int position, final BaseAdapterHelper helper, final NearByUser nbUser) {
        if (nbUser != null) {
            TextView photoNumView = (TextView) helper.getView(R.id.item_swipefling_photo_cnt);
            int photoNum = nbUser.getImgCount();

            // A count of 0 or 1 hides the counter; a count of 3 shows "3".
            if (photoNum <= 1) {
                photoNumView.setVisibility(View.GONE);
            } else {
                photoNumView.setVisibility(View.VISIBLE);
                photoNumView.setText(String.valueOf(photoNum));
            }

            String dis = nbUser.getDistance();

            if (TextUtils.isEmpty(dis) || dis.startsWith("0.0")) {
                // replaces a missing or near-zero distance with a random one between 0.5 and 1.0
                double disRan = Math.random() / 2 + 0.5;
                // Keeps the last two characters of the original text as the unit, so "0.03km"
                // keeps "km". A null or one-character value gives no unit.
                String unit = dis != null && dis.length() >= 2 ? dis.substring(dis.length() - 2) : "";
                dis = Utils.getDecimal((float) disRan, 1) + unit;
                // The value is written back to the item. A later bind therefore shows the stored
                // figure instead of drawing a new one, as long as that figure no longer matches
                // the test above.
                nbUser.setDistance(dis);
                helper.setText(R.id.item_swipefling_distance, dis);
            } else {
                helper.setText(R.id.item_swipefling_distance, dis);
            }

            final UserBase userBase = nbUser.getUserBaseEnglish();

            if (userBase != null) {
                String imageUrl = "";
                Image image = userBase.getImage();

                if (image != null) {
                    imageUrl = image.getImageUrl();
                }

                final ImageView iv = (ImageView) helper.getView(R.id.item_swipefling_avatar);
                // The load is made even when the user has no image.
                ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder().imageView(iv).url(imageUrl).build());

                String nickName = userBase.getNickName();

                if (!TextUtils.isEmpty(nickName)) {
                    helper.setText(R.id.item_swipefling_nickname, Utils.convertText(nickName));
                }

                int age = userBase.getAge();

                // Ages below 18 display as 18.
                if (age < 18) {
                    age = 18;
                }

                helper.setText(R.id.item_swipefling_age, String.valueOf(age));
            }
        }
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, Object t) {
        bindUser(position, helper, (NearByUser) t);
    }

}
