/*
 * Shows the photos passed in the "markPhoto" intent extra in a grid, lets the user mark photos and
 * posts the ids of the marked ones. initViews copies the parsed photos into photos and only then
 * builds PhotoAdapter, whose constructor seeds selectionMap with false for every index. The click
 * listeners set in getView keep selectionMap, selectedIds and the upload button's selected state
 * in step. The upload click sends selectedIds through OkHttp. PhotoUploadCallback opens
 * MainActivity and finishes this screen whether the request succeeds or fails.
 */
package com.alterel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseActivity;
import com.alterel.entity.BaseModel;
import com.alterel.entity.MarkPhoto;
import com.alterel.entity.MarkPhotoBean;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ToastUtil;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TestImageActivity extends BaseActivity {

    @BindView(R.id.test_gv)
    GridView test_gv;
    @BindView(R.id.upLoad)
    Button upLoad;
    /**
     * Grid positions index this list, and the same index is the key in selectionMap.
     */
    public List<MarkPhoto> photos = new ArrayList<MarkPhoto>();
    PhotoAdapter adapter;

    /**
     * Created in the PhotoAdapter constructor, so it is null until the adapter exists.
     */
    private HashMap<Integer, Boolean> selectionMap; // 数据 key为索引,value为是否选中

    /**
     * Photo ids appended when a photo is checked and removed by value when it is unchecked, so
     * their order is click order; this list is what the upload button sends.
     */
    private List<String> selectedIds = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_image;
    }

    @Override
    protected void initViews() {
        // The extra is a JSON-serialized MarkPhotoBean; its photos must be copied in before the
        // adapter is created, because the adapter constructor sizes selectionMap from photos.
        MarkPhotoBean markPhotoBean = JSON.parseObject(getIntent()
                .getStringExtra("markPhoto"), MarkPhotoBean.class);
        for(int i = 0;i<markPhotoBean.getMarkPhotos().size();i++){
            photos.add(markPhotoBean.getMarkPhotos().get(i));
        }
        adapter = new PhotoAdapter();
        test_gv.setAdapter(adapter);

        upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.e("WHC","选中"+selectedIds.toString());
                uploadSelected(selectedIds);
            }
        });
        // The selected state of the button then mirrors whether selectedIds is non-empty, updated
        // by both click listeners.
        upLoad.setSelected(false);
    }

    public class PhotoAdapter extends BaseAdapter {
        public PhotoAdapter(){
            selectionMap=new HashMap<Integer, Boolean>();// 数据
            // With no photos the map stays empty.
            if (photos == null || photos.size() <= 0) {
                return;
            }
            initSelection();// 初始化所有数据都没被选中
        }

        private void initSelection() {
            for (int i = 0; i < photos.size(); i++) {
                getSelectionMap().put(i, false);
            }
        }

        /**
         * 返回每个item索引的选中状态
         */

        public HashMap<Integer, Boolean> getSelectionMap() {
            return selectionMap;
        }

        /**
         * Writes the activity's field; the listeners pass the very map they just changed, so the
         * field ends up pointing at the same map.
         */
        public void setSelectionMap(HashMap<Integer, Boolean> selectionMap) {
            TestImageActivity.this.selectionMap = selectionMap;
        }
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MarkPhoto photo = photos.get(position);
            final ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(TestImageActivity.this);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_test_image,
                        null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.test_image);
                holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.test_rl);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoaderUtil.getInstance().loadImage(TestImageActivity.this,
                    new ImageLoader.Builder().url(photo.getImageUrl())
                            .imageView(holder.image).build());

            // The checkbox redraws itself on click, so this listener updates only the shared state
            // and the button, without notifyDataSetChanged.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionMap.get(position) ) {// 如果是被选中的,去掉选中的状态
                        selectionMap.put(position, false);
                        setSelectionMap(selectionMap);
                        selectedIds.remove(photos.get(position).getId());
                    } else {// 如果不是选中的转换成选中的
                        selectionMap.put(position, true);
                        setSelectionMap(selectionMap);
                        selectedIds.add(photos.get(position).getId());
                    }

                    // For example, checking positions 2 and then 0 leaves selectedIds as [id2,
                    // id0] and the button selected; unchecking both empties the list and clears
                    // it.
                    if (selectedIds != null && selectedIds.size() > 0) {
                        upLoad.setSelected(true);
                    } else {
                        upLoad.setSelected(false);
                    }
                }
            });
            
            // Tapping the tile toggles the same state, but the checkbox did not change by itself,
            // so notifyDataSetChanged redraws it from the map.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (selectionMap.get(position) ) {// 如果是被选中的,去掉选中的状态
                        selectionMap.put(position, false);
                        setSelectionMap(selectionMap);
                        selectedIds.remove(photos.get(position).getId());
                    } else {// 如果不是选中的转换成选中的
                        selectionMap.put(position, true);
                        setSelectionMap(selectionMap);
                        selectedIds.add(photos.get(position).getId());
                    }

                    if (selectedIds != null && selectedIds.size() > 0) {
                        upLoad.setSelected(true);
                    } else {
                        upLoad.setSelected(false);
                    }
                    notifyDataSetChanged();
                }
            });
            // Set from the map on every bind so a recycled view shows its new position's state,
            // not the one it last displayed.
            holder.checkBox.setChecked(getSelectionMap().get(position));
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            CheckBox checkBox;
            RelativeLayout rootLayout;
        }
    }

    /**
     * 提交选中的photo id
     */
    public void uploadSelected(final List<String> selectedPhotos){
        // With nothing selected no request goes out and a toast asks the user to choose.
        if(selectedIds != null && selectedIds.size() > 0){
            LogUtil.e("WHC","选项中上传参数"+selectedPhotos.toString().substring(1,selectedPhotos.toString().length()-1));
            // photoIds is the list's toString with the outer brackets cut off: [12, 34] is sent as
            // "12, 34".
            OkHttpUtils.post().url("https://server.example:8092/app_english/photo/markPhotos.json")
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("photoIds",selectedPhotos.toString().substring(1,selectedPhotos.toString().length()-1))
                    .build().execute(new PhotoUploadCallback());
        }else {
            ToastUtil.showShortToast(this,getString(R.string.test_image_choose));
        }


    }

    /**
     * The library calls parseNetworkResponse first and passes the model it returns to onResponse;
     * onError replaces both on failure.
     */
    public class PhotoUploadCallback extends Callback<BaseModel>{
        @Override
        public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
            return parseResponse(response,id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed upload still leaves this screen for MainActivity and closes it; the error
            // is logged after finish.
            Intent intent = new Intent(TestImageActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            LogUtil.e("WHC","markPhotoError"+e.toString());
        }

        @Override
        public void onResponse(BaseModel response, int id) {
            onSuccess(response,id);
        }

        public BaseModel parseResponse(Response response, int id) throws IOException {
            // The body is read once as a string; an empty body gives null instead of a parsed
            // model.
            String json = response.body().string();
            LogUtil.e("WHC","markPhoto"+json);
            if (!TextUtils.isEmpty(json)) {

                return JSON.parseObject(json,BaseModel.class);
            }
            return null;
        }

        public void onSuccess(BaseModel baseModel, int id){
            // The returned model is not inspected, so any response that parses, including null,
            // counts as success.
            ToastUtil.showShortToast(TestImageActivity.this,getString(R.string.test_image_success));
            Intent intent = new Intent(TestImageActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initData() {

    }
}
