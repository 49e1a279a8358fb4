/*
 * Binds Msg items into a RecyclerView list of private conversations. Each row shows a round avatar
 * that opens the user's detail screen, the nickname, the last message text and an unread marker.
 * convert casts each item and passes it to bindMsg. The user fields are null-checked but the chat
 * fields are not, so getChat must return non-null for every item.
 */
package com.alterel.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import baseadapter.recyclerview.CommonRecyclerViewAdapter;
import baseadapter.recyclerview.RecyclerViewHolder;

import com.alterel.activity.UserDetailActivity;
import com.alterel.entity.Image;
import com.alterel.entity.Msg;
import com.alterel.entity.UserBase;
import com.alterel.utils.LogUtil;
import com.amorIn.online.R;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.util.List;

public class PrivateAdapter extends CommonRecyclerViewAdapter {

    public PrivateAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public PrivateAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    protected void bindMsg(int position, RecyclerViewHolder helper, Msg msg) {
        final Context ctx = helper.getContext();

        if (msg != null) {
            ImageView headImage = (ImageView) helper.getView(R.id.private_item_headiamge);
            final UserBase userBase = msg.getUserBaseEnglish();

            if (userBase != null) {
                Image image = userBase.getImage();

                if (image != null) {
                    String url = image.getThumbnailUrlM();

                    ImageLoaderUtil.getInstance().loadImage(ctx, new ImageLoader.Builder().imageView(headImage).url(url)
                            .transform(new CircleTransform()).build());

                    // The listener is set only when an image exists. The holder's Context is cast
                    // to Activity, so the host must be an Activity.
                    headImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserDetailActivity.openUserDetail((Activity) ctx, userBase.getId(), null, "2");
                        }
                    });
                }

                String nickName = userBase.getNickName();

                if (!TextUtils.isEmpty(nickName)) {
                    helper.setText(R.id.private_item_nickname, nickName);
                }

            }

            String msgText = msg.getChat().getLastContent();
            LogUtil.e("LMF", "private  privatemsg " + msgText + "语言" + msg.getChat().getLastContent());

            // An empty last message leaves the previous text in place.
            if (!TextUtils.isEmpty(msgText)) {
                helper.setText(R.id.private_item_msg, msgText);
            }

            ImageView msgImage = (ImageView) helper.getView(R.id.private_item_msgimage);
            // The count is compared as text: 3 becomes "3" and shows the marker, while 0 becomes
            // "0" and hides it.
            String unreadMsgStr = String.valueOf(msg.getChat().getUnreadCount());

            if (!(TextUtils.isEmpty(unreadMsgStr) || "0".equals(unreadMsgStr))) {
                msgImage.setVisibility(View.VISIBLE);
            } else {
                msgImage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Every item must be a Msg or the cast throws.
     */
    @Override
    protected void convert(int position, RecyclerViewHolder helper, Object t) {
        bindMsg(position, helper, (Msg) t);
    }

}
