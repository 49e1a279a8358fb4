/*
 * Binds Matcher items into a RecyclerView list. Each row shows a round avatar that opens the
 * user's detail screen, plus the nickname, age, province, match time and a read marker. The base
 * adapter calls convert for each row, which casts the item and hands it to bindMatcher. Match
 * times are formatted against the reference time in currentTime, so setCurrentTime should be
 * called before the list is bound; until then the reference is 0.
 */
package com.alterel.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import baseadapter.recyclerview.CommonRecyclerViewAdapter;
import baseadapter.recyclerview.RecyclerViewHolder;

import com.alterel.activity.UserDetailActivity;
import com.alterel.entity.Image;
import com.alterel.entity.Matcher;
import com.alterel.entity.UserBase;
import com.alterel.utils.TimeUtils;
import com.amorIn.online.R;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.util.List;

public class MatchAdapter extends CommonRecyclerViewAdapter {

    private Context context;

    /**
     * Reference time passed to TimeUtils.getLocalTime together with each match time; it changes
     * only through setCurrentTime.
     */
    private long currentTime;

    public MatchAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public MatchAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    /**
     * A field missing from the Matcher leaves its view untouched rather than cleared, so an empty
     * nickname or province keeps whatever text the view already held.
     */
    protected void bindMatcher(int position, RecyclerViewHolder helper, Matcher matcher) {
        final Context ctx = helper.getContext();

        if (matcher != null) {
            ImageView headImage = (ImageView) helper.getView(R.id.watch_item_headiamge);
            final UserBase userBase = matcher.getUserBaseEnglish();

            if (userBase != null) {
                Image image = userBase.getImage();

                if (image != null) {
                    String url = image.getThumbnailUrlM();

                    ImageLoaderUtil.getInstance().loadImage(ctx,
                            new ImageLoader.Builder()
                                    .imageView(headImage)
                                    .url(url)
                                    .transform(new CircleTransform())
                                    .build());

                    // The listener is set only when the user has an image. The holder's Context is
                    // cast to Activity, so the list must be hosted by an Activity.
                    headImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserDetailActivity.openUserDetail((Activity) ctx, userBase.getId(), "3", "2");
                        }
                    });
                }

                String nickName = userBase.getNickName();

                if (!TextUtils.isEmpty(nickName)) {
                    helper.setText(R.id.watch_item_nickname, nickName);
                }

                int age = userBase.getAge();

                // Ages below 18 are shown as 18, so a stored 16 displays "18".
                if (age < 18) {
                    age = 18;
                }

                helper.setText(R.id.watch_item_age, String.valueOf(age));
                String provinceName = userBase.getArea().getProvinceName();

                if (!TextUtils.isEmpty(provinceName)) {
                    helper.setText(R.id.watch_item_area, provinceName);
                }
            }

            TextView itemTime = (TextView) helper.getView(R.id.watch_item_time);
            long time = matcher.getMatchTime();

            // A match time of 0 skips formatting and keeps the view's existing text.
            if (time != 0) {
                itemTime.setText(TimeUtils.getLocalTime(currentTime, time), null);
            }

            ImageView msgImage = (ImageView) helper.getView(R.id.watch_item_msgimage);
            String isReadStr = matcher.getIsRead();

            // Only the exact string "1" shows the time and hides the message icon. An empty value
            // or any other value, such as "0", shows the icon and hides the time.
            if (TextUtils.isEmpty(isReadStr)) {
                msgImage.setVisibility(View.VISIBLE);
                itemTime.setVisibility(View.GONE);
            } else if ("1".equals(isReadStr)) {
                msgImage.setVisibility(View.GONE);
                itemTime.setVisibility(View.VISIBLE);
            } else {
                msgImage.setVisibility(View.VISIBLE);
                itemTime.setVisibility(View.GONE);
            }
        }
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Each item is cast to Matcher, so the data list must hold only Matcher objects or the cast
     * throws.
     */
    @Override
    protected void convert(int position, RecyclerViewHolder helper, Object t) {
        bindMatcher(position, helper, (Matcher) t);
    }

}
