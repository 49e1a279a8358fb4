/*
 * Edits the signed-in user's profile: avatar, five photo slots, nickname and age, occupation,
 * area, monologue and hobbies. initViews first fills the screen from values stored in UserPrefs,
 * then requests fresh data; the callback saves that data back to UserPrefs and redraws through
 * showUserInfo. Tapping an image sets shared state (imageType, imageId, hasImage) that the later
 * picker, camera, crop and upload steps read. Text edits only collect into upMyInfo and are posted
 * by saveUserInfo when back or the menu button is pressed, after which the save callback closes
 * the screen.
 */
package com.alterel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.dialog.OnCheckBoxDoubleDialogClickListener;
import com.alterel.dialog.OnEditDoubleDialogClickListener;
import com.alterel.dialog.OnListDoubleDialogClickListener;
import com.alterel.entity.Area;
import com.alterel.entity.AreaBean;
import com.alterel.entity.BaseModel;
import com.alterel.entity.MyInfo;
import com.alterel.entity.UpImage;
import com.alterel.entity.UpMyInfo;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.files.AgeDataSource;
import com.alterel.files.FilePaths;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.FileSizeUtils;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ParamsUtils;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for every bound control and for the photo popup buttons through the single
 * onClick switch.
 */
public class UploadUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    private PopupWindow photoPopup;
    private Button fromCameraBtn;
    private Button fromLocalBtn;
    private Button deleteBtn;
    /**
     * Last decoded crop result, kept so that the later rotation step in onActivityResult can reuse
     * it.
     */
    Bitmap bitmap;
    /**
     * Points at the fixed avatar path; when that file exists it is shown in preference to any
     * server avatar URL.
     */
    File localHeadFile;
    /**
     * Decides whether the photo popup shows its delete button; onClick sets it for each tapped
     * slot.
     */
    private boolean hasImage = false;
    /**
     * "1" for the avatar and "2" for a gallery photo. It picks which fixed file path camera, crop,
     * save and upload use, and it is sent as the isMain header.
     */
    private String imageType = "2";


    /**
     * Filled by the generated binder, which assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.ll_add_age_nick)
    LinearLayout ll_add_age_nick;
    @BindView(R.id.headIcon)
    ImageView headIcon;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    /**
     * Each *_fail view is an overlay shown when the matching image's status is "-1" and hidden
     * otherwise.
     */
    @BindView(R.id.headIcon_fail)
    ImageView headIcon_fail;
    @BindView(R.id.image1_fail)
    ImageView image1_fail;
    @BindView(R.id.image2_fail)
    ImageView image2_fail;
    @BindView(R.id.image3_fail)
    ImageView image3_fail;
    @BindView(R.id.image4_fail)
    ImageView image4_fail;
    @BindView(R.id.image5_fail)
    ImageView image5_fail;


    @BindView(R.id.tv_add_area)
    TextView tv_add_area;
    @BindView(R.id.ll_add_area)
    LinearLayout ll_add_area;

    @BindView(R.id.tv_add_work)
    TextView tv_add_work;
    @BindView(R.id.ll_add_work)
    LinearLayout ll_add_work;

    @BindView(R.id.tv_add_heart)
    TextView tv_add_heart;
    @BindView(R.id.ll_add_heart)
    LinearLayout ll_add_heart;

    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.ll_interest)
    LinearLayout ll_interest;

    @BindView(R.id.main_left_menu)
    ImageView main_left_menu;

    private View popupView;
    /**
     * Server id of the image in the tapped slot, read from UserPrefs; null for an empty slot.
     * uploadImage sends it as imgId only when it is non-null, and deleteImage sends no request
     * without it.
     */
    private String imageId;
    /**
     * Set from the fixed path in onActivityResult after the camera returns, then handed to
     * cropImage.
     */
    Uri cameraUri;
    /**
     * Target file of the last saveBitmap call, chosen by imageType.
     */
    File outputFile;

    /**
     * Picks a BitmapFactory downsampling factor as the larger of the rounded height and width
     * ratios, or 1 when the image fits both limits. It is called with width 480 and height 800. A
     * 3000x4000 image gives round(4000/800)=5 and round(3000/480)=6, so 6; a 1080x1920 image gives
     * round(2.4)=2 and round(2.25)=2, so 2. Because of the rounding, the result can stay slightly
     * above the limits. It needs outWidth and outHeight from a bounds-only decode.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 获取旋转角度
     */
    public static int getExifRotation(String filepath) {
        // Returns 0 when the file cannot be read or its orientation is normal, missing or a
        // mirrored variant; only the three plain rotations map to 90, 180 or 270.
        int degree = 0;
        ExifInterface exif = null;
        try {
            // A failed read leaves exif null, which skips the lookup below and keeps degree at 0.
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        }
        return degree;
    }

    //旋转图片的角度
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        // Builds a new bitmap rotated by the given degrees. createBitmap sizes it to the rotated
        // bounds, so 90 or 270 swaps width and height. The input bitmap is not recycled here.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_user_info;
    }

    /**
     * Labels for picker, camera and delete, in that order. Both list dialogs match the clicked
     * text against entries 0, 1 and 2, so reordering changes which action runs.
     */
    List<String> optionsWithDelete;
    /**
     * The first two labels of optionsWithDelete, shown when the slot has nothing to delete.
     */
    List<String> photoOptions;

    /**
     * Writes the bitmap as JPEG to the avatar or photo path chosen by imageType, overwriting what
     * the crop wrote there. The bitmap is recycled in finally, so callers must not draw or reuse
     * it afterwards.
     */
    public void saveBitmap(Bitmap bitmap, int quality) {
        if (imageType.equals("2")) {
            outputFile = new File(FilePaths.photoPath);
        } else if (imageType.equals("1")) {
            outputFile = new File(FilePaths.avatarPath);

        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Starts the system crop activity with a 3:4 aspect. It is told to write the result to the
     * fixed path that imageType selects and not to return pixel data, so onActivityResult (request
     * code 3) reads the cropped image from that file.
     */
    public void cropImage(Uri uri) {
// 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
// 设置裁剪
        intent.putExtra("crop", "true");

// aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);

        if (imageType.equals("2")) {

            intent.putExtra("output", Uri.fromFile(new File(FilePaths.photoPath)));
        } else if (imageType.equals("1")) {
            intent.putExtra("output", Uri.fromFile(new File(FilePaths.avatarPath)));
        }

        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    /**
     * Redraws fields from a server MyInfo. Null values, and an age or occupation of 0, are
     * skipped, so whatever showCachedInfo set stays visible. Photo list entries 1 to 5 go to
     * image1 to image5, each only when the list is long enough; a list of size 3 fills image1 and
     * image2 only.
     */
    public void showUserInfo(MyInfo myInfo) {
        if (myInfo != null && myInfo.getUserEnglish() != null) {
            // Resets the slot recorded by the last photo tap to the placeholder before the entries
            // are reloaded; an index outside 1 to 5 resets nothing.
            switch (currentImageIndex) {
                case 1:
                    image1.setImageResource(R.drawable.up_photobg);
                    break;
                case 2:
                    image2.setImageResource(R.drawable.up_photobg);
                    break;
                case 3:
                    image3.setImageResource(R.drawable.up_photobg);
                    break;
                case 4:
                    image4.setImageResource(R.drawable.up_photobg);
                    break;
                case 5:
                    image5.setImageResource(R.drawable.up_photobg);
                    break;
            }
            if(myInfo.getUserEnglish().getUserBaseEnglish()!=null){
                // The local avatar file written by crop and save wins over the server URL; the URL
                // is loaded only when that file is missing.
                localHeadFile = new File(FilePaths.avatarPath);
                if (localHeadFile != null && localHeadFile.exists()) {

                    ImageLoaderUtil.getInstance().loadLocalImage(this, headIcon, localHeadFile);
                } else {
                    if (myInfo.getUserEnglish().getUserBaseEnglish().getImage()!=null) {
                        // Status "-1" shows the failure overlay on top of the loaded image; any
                        // other or null status hides it.
                        if (myInfo.getUserEnglish().getUserBaseEnglish().getImage().getStatus() != null && myInfo.getUserEnglish().getUserBaseEnglish().getImage().getStatus().equals("-1")) {
                            headIcon_fail.setVisibility(View.VISIBLE);

                        } else {
                            headIcon_fail.setVisibility(View.GONE);
                        }

                        ImageLoaderUtil.getInstance().loadImage(
                                UploadUserInfoActivity.this,
                                new ImageLoader.Builder().url(
                                        myInfo.getUserEnglish().getUserBaseEnglish().getImage().getImageUrl()).imageView(headIcon).build());
                    }
                }
                if (myInfo.getUserEnglish().getUserBaseEnglish().getAge()!=0){
                    tv_age.setText(""+myInfo.getUserEnglish().getUserBaseEnglish().getAge());

                }

                if (myInfo.getUserEnglish().getUserBaseEnglish().getNickName()!=null){
                    tv_nick.setText(""+myInfo.getUserEnglish().getUserBaseEnglish().getNickName());

                }
                if (myInfo.getUserEnglish().getUserBaseEnglish().getMonologue()!=null){
                    tv_add_heart.setText(""+myInfo.getUserEnglish().getUserBaseEnglish().getMonologue());

                }
                if (myInfo.getUserEnglish().getUserBaseEnglish().getArea()!=null&&myInfo.getUserEnglish().getUserBaseEnglish().getArea().getProvinceName()!=null){
                    tv_add_area.setText(""+myInfo.getUserEnglish().getUserBaseEnglish().getArea().getProvinceName());

                }



            }



            if (myInfo.getUserEnglish().getOccupation()!=0){
                // Occupation is a numeric code, turned into its string key for the work map
                // lookup.
                tv_add_work.setText(ParamsUtils.getWorkMap().get(""+myInfo.getUserEnglish().getOccupation()));

            }
            if (myInfo.getUserEnglish().getListHobby() != null) {
                String listHobby = myInfo.getUserEnglish().getListHobby();
                LogUtil.e("LMF", "listHobby 数据" + listHobby);
                if (!TextUtils.isEmpty(listHobby)) {
                    // The pipe must be escaped because "|" alone is an empty regex alternation
                    // that would split between every character. "a|b|c" gives three entries, which
                    // showHobbies renders as chips unchanged.
                    String[] interestValues = listHobby.split("\\|");
                    List<String> interestsList = new ArrayList<>();
                    for (int i = 0; i < interestValues.length; i++) {
                        interestsList.add(interestValues[i]);
                    }
                    showHobbies(interestsList);
                }

            }



            if (myInfo.getUserEnglish().getListImage() != null ) {
                // The size check before each get keeps short lists from throwing; index 0 is never
                // read here.
                if (myInfo.getUserEnglish().getListImage().size() > 1 && myInfo.getUserEnglish().getListImage().get(1) != null) {
                    if (myInfo.getUserEnglish().getListImage().get(1).getStatus() != null && myInfo.getUserEnglish().getListImage().get(1).getStatus().equals("-1")) {
                        image1_fail.setVisibility(View.VISIBLE);

                    } else {
                        image1_fail.setVisibility(View.GONE);
                    }

                    ImageLoaderUtil.getInstance().loadImage(
                            UploadUserInfoActivity.this,
                            new ImageLoader.Builder().url(
                                    myInfo.getUserEnglish().getListImage().get(1).getThumbnailUrl()).imageView(image1).build());
                }
                if (myInfo.getUserEnglish().getListImage().size() > 2 && myInfo.getUserEnglish().getListImage().get(2) != null ) {
                    if (myInfo.getUserEnglish().getListImage().get(2).getStatus() != null && myInfo.getUserEnglish().getListImage().get(2).getStatus().equals("-1")) {
                        image2_fail.setVisibility(View.VISIBLE);

                    } else {
                        image2_fail.setVisibility(View.GONE);
                    }
                    ImageLoaderUtil.getInstance().loadImage(
                            UploadUserInfoActivity.this,
                            new ImageLoader.Builder().url(
                                    myInfo.getUserEnglish().getListImage().get(2).getThumbnailUrl()).imageView(image2).build());
                }
                if (myInfo.getUserEnglish().getListImage().size() > 3 && myInfo.getUserEnglish().getListImage().get(3) != null) {
                    if (myInfo.getUserEnglish().getListImage().get(3).getStatus() != null && myInfo.getUserEnglish().getListImage().get(3).getStatus().equals("-1")) {
                        image3_fail.setVisibility(View.VISIBLE);

                    } else {
                        image3_fail.setVisibility(View.GONE);
                    }
                    ImageLoaderUtil.getInstance().loadImage(
                            UploadUserInfoActivity.this,
                            new ImageLoader.Builder().url(
                                    myInfo.getUserEnglish().getListImage().get(3).getThumbnailUrl()).imageView(image3).build());
                }
                if (myInfo.getUserEnglish().getListImage().size() > 4 && myInfo.getUserEnglish().getListImage().get(4) != null) {
                    if (myInfo.getUserEnglish().getListImage().get(4).getStatus() != null && myInfo.getUserEnglish().getListImage().get(4).getStatus().equals("-1")) {
                        image4_fail.setVisibility(View.VISIBLE);

                    } else {
                        image4_fail.setVisibility(View.GONE);
                    }

                    ImageLoaderUtil.getInstance().loadImage(
                            UploadUserInfoActivity.this,
                            new ImageLoader.Builder().url(
                                    myInfo.getUserEnglish().getListImage().get(4).getThumbnailUrl()).imageView(image4).build());
                }
                if (myInfo.getUserEnglish().getListImage().size() > 5 && myInfo.getUserEnglish().getListImage().get(5) != null) {
                    if (myInfo.getUserEnglish().getListImage().get(5).getStatus() != null && myInfo.getUserEnglish().getListImage().get(5).getStatus().equals("-1")) {
                        image5_fail.setVisibility(View.VISIBLE);

                    } else {
                        image5_fail.setVisibility(View.GONE);
                    }
                    ImageLoaderUtil.getInstance().loadImage(
                            UploadUserInfoActivity.this,
                            new ImageLoader.Builder().url(
                                    myInfo.getUserEnglish().getListImage().get(5).getThumbnailUrl()).imageView(image5).build());
                }


        }
    }}

    @BindView(R.id.userDetail_hobby_list)
    FlowLayout mFlHobbyList;

    /**
     * Replaces the hobby chips with one styled TextView per non-empty entry, looking only at the
     * first ten positions. A null or empty list hides the flow layout and shows tv_interest
     * instead. Empty strings still use up a position, so twelve entries with one blank among the
     * first ten give nine chips.
     */
    public void showHobbies(List<String> hobbiesList) {
        if (!Utils.isListEmpty(hobbiesList)) {
            mFlHobbyList.setVisibility(View.VISIBLE);
            tv_interest.setVisibility(View.GONE);
            if (mFlHobbyList.getChildCount() > 0) {
                // Clearing first keeps repeated calls from the cache, server and dialog paths from
                // stacking duplicate chips.
                mFlHobbyList.removeAllViews();
            }
            final int size = hobbiesList.size();
            // 设置兴趣爱好最多只显示10个
            for (int i = 0; i < size && i < 10; i++) {
                String content = hobbiesList.get(i);
                if (!TextUtils.isEmpty(content)) {
                    TextView tv = new TextView(this);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(getResources().getColor(R.color.hobby_text_color));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setBackgroundResource(R.drawable.shape_round_rectangle_yellow_bg);
                    // Padding and margins are given in dp and converted to pixels, so chip spacing
                    // scales with screen density.
                    int lrPadding = DensityUtil.dip2px(this, 15);
                    int tbPadding = DensityUtil.dip2px(this, 8);
                    tv.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = DensityUtil.dip2px(this, 10);
                    // Only the right and bottom margins are set, spacing each chip from the next
                    // one in its row and from the row below.
                    params.setMargins(0, 0, margin, margin);
                    tv.setLayoutParams(params);
                    tv.setText(content);
                    mFlHobbyList.addView(tv);
                }
            }
        } else {
            mFlHobbyList.setVisibility(View.GONE);
            tv_interest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // Cached values appear at once; loadMyInfo then runs asynchronously and its callback
        // overwrites them.
        showCachedInfo();

        loadMyInfo();
        // The dialogs compare against these lists later, so the lists must exist before any image
        // can be tapped.
        optionsWithDelete = new ArrayList<String>();
        optionsWithDelete.add(getString(R.string.loacl));
        optionsWithDelete.add(getString(R.string.camera));
        optionsWithDelete.add(getString(R.string.deleta));

        photoOptions = new ArrayList<String>();
        photoOptions.add(getString(R.string.loacl));
        photoOptions.add(getString(R.string.camera));

    }

    @Override
    protected void initData() {
        // Popup buttons are not registered here; initPopupWindow registers them whenever it builds
        // the popup.
        headIcon.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        ll_add_age_nick.setOnClickListener(this);
        ll_add_area.setOnClickListener(this);
        ll_add_work.setOnClickListener(this);
        ll_add_heart.setOnClickListener(this);
        ll_interest.setOnClickListener(this);
        main_left_menu.setOnClickListener(this);


    }

    /**
     * Fills the same views as showUserInfo from values stored in UserPrefs, which MyInfoCallback
     * and SaveInfoCallback refresh after each successful response. Each field or slot is touched
     * only when its stored value is non-null, so an empty store leaves the layout defaults.
     */
    public void showCachedInfo() {
        localHeadFile = new File(FilePaths.avatarPath);
        LogUtil.e("UploadLog", "image图像和图片UpLoadActivity resultJson " + "" + UserPrefs.getHeadUrl());
        if (localHeadFile != null && localHeadFile.exists()) {

            ImageLoaderUtil.getInstance().loadLocalImage(this, headIcon, localHeadFile);
        } else {
            if (UserPrefs.getHeadUrl() != null) {
                if (UserPrefs.getHeadUrlStatus() != null && UserPrefs.getHeadUrlStatus().equals("-1")) {
                    headIcon_fail.setVisibility(View.VISIBLE);

                } else {
                    headIcon_fail.setVisibility(View.GONE);
                }

                ImageLoaderUtil.getInstance().loadImage(
                        UploadUserInfoActivity.this,
                        new ImageLoader.Builder().url(
                                UserPrefs.getHeadUrl()).imageView(headIcon).build());
            }
        }
        if (UserPrefs.getImageOneC() != null) {

            if (UserPrefs.getImageOneStatus() != null && UserPrefs.getImageOneStatus().equals("-1")) {
                image1_fail.setVisibility(View.VISIBLE);

            } else {
                image1_fail.setVisibility(View.GONE);
            }
            ImageLoaderUtil.getInstance().loadImage(
                    UploadUserInfoActivity.this,
                    new ImageLoader.Builder().url(
                            UserPrefs.getImageOneC()).imageView(image1).build());
        }
        if (UserPrefs.getImageTwoC() != null) {

            if (UserPrefs.getImageTwoStatus() != null && UserPrefs.getImageTwoStatus().equals("-1")) {
                image2_fail.setVisibility(View.VISIBLE);

            } else {
                image2_fail.setVisibility(View.GONE);
            }
            ImageLoaderUtil.getInstance().loadImage(
                    UploadUserInfoActivity.this,
                    new ImageLoader.Builder().url(
                            UserPrefs.getImageTwoC()).imageView(image2).build());
        }
        if (UserPrefs.getImageThreeC() != null) {

            if (UserPrefs.getImageThreeStatus() != null && UserPrefs.getImageThreeStatus().equals("-1")) {
                image3_fail.setVisibility(View.VISIBLE);

            } else {
                image3_fail.setVisibility(View.GONE);
            }
            ImageLoaderUtil.getInstance().loadImage(
                    UploadUserInfoActivity.this,
                    new ImageLoader.Builder().url(
                            UserPrefs.getImageThreeC()).imageView(image3).build());
        }
        if (UserPrefs.getImageFourC() != null) {

            if (UserPrefs.getImageFourStatus() != null && UserPrefs.getImageFourStatus().equals("-1")) {
                image4_fail.setVisibility(View.VISIBLE);

            } else {
                image4_fail.setVisibility(View.GONE);
            }
            ImageLoaderUtil.getInstance().loadImage(
                    UploadUserInfoActivity.this,
                    new ImageLoader.Builder().url(
                            UserPrefs.getImageFourC()).imageView(image4).build());
        }
        if (UserPrefs.getImageFiveC() != null) {

            if (UserPrefs.getImageFiveStatus() != null && UserPrefs.getImageFiveStatus().equals("-1")) {
                image5_fail.setVisibility(View.VISIBLE);

            } else {
                image5_fail.setVisibility(View.GONE);
            }
            ImageLoaderUtil.getInstance().loadImage(
                    UploadUserInfoActivity.this,
                    new ImageLoader.Builder().url(
                            UserPrefs.getImageFiveC()).imageView(image5).build());
        }
        if (UserPrefs.getMonologue() != null) {
            tv_add_heart.setText("" + UserPrefs.getMonologue());

        }
        if (UserPrefs.getAge() != null) {
            tv_age.setText("" + UserPrefs.getAge());

        }
        if (UserPrefs.getNickName() != null) {
            tv_nick.setText("" + UserPrefs.getNickName());

        }

        // Occupation is stored as a code and displayed as its map value; the map null check guards
        // the lookup.
        if (UserPrefs.getWork() != null&&ParamsUtils.getWorkMap()!=null) {
            tv_add_work.setText(ParamsUtils.getWorkMap().get(""+UserPrefs.getWork()));

        }
        if (UserPrefs.getProvinceName() != null) {
            tv_add_area.setText("" + UserPrefs.getProvinceName());

        }
        String interest = UserPrefs.getInterest();
        if (!TextUtils.isEmpty(interest)) {
            String[] interestValues = interest.split("\\|");
            List<String> interestsList = new ArrayList<>();
            for (int i = 0; i < interestValues.length; i++) {
                interestsList.add(interestValues[i]);
            }
            showHobbies(interestsList);
        }
    }

    /**
     * Flags MainActivity for a refresh on every finish, including the one triggered from
     * SaveInfoCallback.
     */
    @Override
    public void finish() {
        super.finish();
        MainActivity.setPendingRefresh(true);
    }

    /**
     * Set by onActivityResult to the processed file and read by uploadImage; null when the file
     * was too large.
     */
    public File uploadFile;
    /**
     * Collects edits from the dialogs. saveUserInfo sends only the fields that have been set, so
     * untouched fields are left out of the request.
     */
    private UpMyInfo upMyInfo = new UpMyInfo();

    /**
     * Shared by every request; each new request replaces it, and the callbacks dismiss whichever
     * dialog is current.
     */
    private Dialog loadingDialog;

    /**
     * Posts uploadFile as the multipart field "file", with the session token, imageType as isMain
     * and the platform details as headers; UploadImageCallback handles the reply. The two branches
     * differ only in the imgId header, which is present when the tapped slot already had an image.
     */
    public void uploadImage() {
        // deleteFlag gates the toast and reload in DeleteImageCallback; it is cleared here when a
        // fifth photo id is stored.
        if (UserPrefs.getImageFiveId() != null) {
            deleteFlag = false;
        }
        loadingDialog = DialogUtil.showLoadingDialog(UploadUserInfoActivity.this, false);
        if (imageId != null) {
            OkHttpUtils
                    .post()
                    .url("https://api.example:8092/loveapk_english/photo/uploadImg.json")
                    .addHeader("token", PlatformInfoStore.getToken())
                    .addHeader("isMain", imageType)
                    .addHeader("productId", PlatformInfoStore.loadPlatformInfo().getProduct())
                    .addHeader("fid", PlatformInfoStore.loadPlatformInfo().getFid())
                    .addHeader("pid", PlatformInfoStore.loadPlatformInfo().getPid())
                    .addHeader("country", PlatformInfoStore.loadPlatformInfo().getCountry())
                    .addHeader("language", PlatformInfoStore.loadPlatformInfo().getLanguage())
                    .addHeader("file", "fileName")
                    .addHeader("imgId", imageId)
                    .addHeader("version", PlatformInfoStore.loadPlatformInfo().getVersion())
                    .addHeader("platform", PlatformInfoStore.loadPlatformInfo().getPlatform())
                    .addFile("file", "file", uploadFile)
                    .build()
                    .execute(new UploadImageCallback());
        } else {
            OkHttpUtils
                    .post()
                    .url("https://api.example:8092/loveapk_english/photo/uploadImg.json")
                    .addHeader("token", PlatformInfoStore.getToken())
                    .addHeader("isMain", imageType)
                    .addHeader("productId", PlatformInfoStore.loadPlatformInfo().getProduct())
                    .addHeader("fid", PlatformInfoStore.loadPlatformInfo().getFid())
                    .addHeader("pid", PlatformInfoStore.loadPlatformInfo().getPid())
                    .addHeader("country", PlatformInfoStore.loadPlatformInfo().getCountry())
                    .addHeader("language", PlatformInfoStore.loadPlatformInfo().getLanguage())
                    .addHeader("file", "fileName")
                    .addHeader("version", PlatformInfoStore.loadPlatformInfo().getVersion())
                    .addHeader("platform", PlatformInfoStore.loadPlatformInfo().getPlatform())
                    .addFile("file", "file", uploadFile)
                    .build()
                    .execute(new UploadImageCallback());
        }
    }

    /**
     * Posts the tapped slot's imageId with the platform info JSON as form fields.
     * DeleteImageCallback closes the dialog and reloads when deleteFlag is set.
     */
    public void deleteImage() {
        loadingDialog = DialogUtil.showLoadingDialog(UploadUserInfoActivity.this, true);
        LogUtil.e("LMF", "iamgeId" + imageId);
        if (imageId != null) {
            OkHttpUtils
                    .post()
                    .url("https://api.example:8092/loveapk_english/photo/deleteImg.json")
                    .addHeader("token", PlatformInfoStore.getToken())
                    .addParams("imgId", imageId)
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .build()
                    .execute(new DeleteImageCallback());

        }
    }

    /**
     * Requests the full profile on start, after a successful upload or delete, and when
     * MyAccountActivity returns with request code 4. MyInfoCallback saves and shows the result.
     */
    public void loadMyInfo() {
        OkHttpUtils
                .post()
                .url("https://api.example:8092/loveapk_english/space/myInfo.json")
                .addHeader("token", PlatformInfoStore.getToken())

                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new MyInfoCallback());
    }

    /**
     * Inflates a fresh popup on every call, since photoPopup is reset to null first, and shows the
     * delete button only when hasImage is true. The popup is 500 px wide, focusable and centered
     * on the parent's parent; the transparent background together with outside touchability lets a
     * tap outside close it. Window alpha is set to 1 both on show and on dismiss, so the screen
     * behind is not dimmed.
     */
    public void initPopupWindow(View parent) {
        photoPopup = null;
        if (photoPopup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.upheadimage, null);
            fromCameraBtn = (Button) popupView.findViewById(R.id.up_from_camera);
            fromLocalBtn = (Button) popupView.findViewById(R.id.up_from_local);
            deleteBtn = (Button) popupView.findViewById(R.id.delete);
            if (hasImage) {
                deleteBtn.setVisibility(View.VISIBLE);

            } else {
                deleteBtn.setVisibility(View.GONE);

            }
            fromCameraBtn.setOnClickListener(this);
            fromLocalBtn.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            // 创建PopupWindow实例
            photoPopup = new PopupWindow(popupView, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        photoPopup.setBackgroundDrawable(dw);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);


// 设置弹框出现的位置
        photoPopup.setOutsideTouchable(true);
        photoPopup.setFocusable(true);
        photoPopup.showAtLocation((View) parent.getParent(), Gravity.CENTER, 0, 0);
        photoPopup.update();
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * Builds form fields from upMyInfo and posts them with the token. SaveInfoCallback then closes
     * the screen whether the save succeeded or failed. Hobbies go as the pipe-joined key string,
     * and the area goes as JSON of an AreaBean only when a province name was chosen.
     */
    public void saveUserInfo() {

        loadingDialog = DialogUtil.showLoadingDialog(UploadUserInfoActivity.this, false);

        // The AreaBean wraps upMyInfo.area, read before any null check; it is serialized only in
        // the branch below.
        AreaBean areaBean = new AreaBean();
        Map<String, String> params = new HashMap<String, String>();
        areaBean.setArea(upMyInfo.area);
        params.put("platformInfo", PlatformInfoStore.getPlatformInfoJson());

        if (upMyInfo.getWork() != null) {
            params.put("occupation", upMyInfo.getWork());
        }
        if (upMyInfo.getListHoby() != null) {
            LogUtil.e("LMF", "upMyInfo.getListHoby()" + upMyInfo.getListHoby());
            params.put("listHobby", upMyInfo.getListHoby());
        }


        if (upMyInfo.getMonologue() != null) {
            params.put("monologue", upMyInfo.getMonologue());
        }

        if (upMyInfo.getArea() != null) {
            if (upMyInfo.getArea().getProvinceName() != null) {

                params.put("area", JSON.toJSONString(areaBean));
            }

        }
        OkHttpUtils
                .post()
                .url("https://api.example:8092/loveapk_english/setting/uploadMyInfoEnglish.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .params(params)
                .build()
                .execute(new SaveInfoCallback());


    }

    /**
     * Offers picker and camera only. The clicked text is compared with optionsWithDelete entries,
     * which hold the same first two strings as photoOptions. The picker uses request code 1; the
     * camera writes to the path that imageType selects and uses request code 2. Both continue in
     * onActivityResult.
     */
    public void showPhotoSourceDialog() {
        DialogUtil.showListDialog(getSupportFragmentManager(), null, null, null, true,
                photoOptions, new OnListDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v) {

                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }

                    @Override
                    public void onItemClick(View view, String item) {
                        if (item.equals(optionsWithDelete.get(0))) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 1);
                        } else if (item.equals(optionsWithDelete.get(1))) {
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (imageType.equals("2")) {

                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.photoPath)));
                            } else if (imageType.equals("1")) {
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.avatarPath)));
                            }
                            startActivityForResult(captureIntent, 2);
                        }
                    }
                });
    }


    /**
     * Set on each photo tap to the server image list size minus one; showUserInfo resets that slot
     * to the placeholder. A list of size 3 gives 2, so image2 is reset on the next reload.
     */
    private int currentImageIndex;

    /**
     * Same as showPhotoSourceDialog, plus a delete entry. Delete sets deleteFlag, so
     * DeleteImageCallback toasts the server message and reloads.
     */
    public void showPhotoOptionsDialog() {

        DialogUtil.showListDialog(getSupportFragmentManager(), null, null, null, true, optionsWithDelete,
                new OnListDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v) {

                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }

                    @Override
                    public void onItemClick(View view, String item) {
                        if (item.equals(optionsWithDelete.get(0))) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 1);
                        } else if (item.equals(optionsWithDelete.get(1))) {
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (imageType.equals("2")) {

                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.photoPath)));
                            } else if (imageType.equals("1")) {
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.avatarPath)));
                            }
                            startActivityForResult(captureIntent, 2);
                        } else if (item.equals(optionsWithDelete.get(2))) {
                            deleteFlag = true;
                            deleteImage();
                        }

                    }
                });


    }

    /**
     * Size of the processed file in KB; above 5000 the upload is refused.
     */
    public double fileSizeKb;
    int rotation;

    /**
     * Runs the image pipeline by request code. Codes 1 (picker) and 2 (camera) both lead to
     * cropImage, and 3 is the crop result, which is decoded, rotated, saved, size-checked and
     * uploaded. Code 4 reloads the profile after MyAccountActivity. A cancelled picker returns
     * null data and stops there; a cancelled camera or crop stops before the next step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    cropImage(data.getData());

                }
                break;
            case 2:
                if (imageType.equals("2")) {
                    cameraUri = Uri.fromFile(new File(FilePaths.photoPath));
                } else if (imageType.equals("1")) {
                    cameraUri = Uri.fromFile(new File(FilePaths.avatarPath));
                }
                if (resultCode != RESULT_CANCELED) {
                    cropImage(cameraUri);

                }
                break;
            case 3:
                if (resultCode != RESULT_CANCELED) {

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and returns no pixels; computeSampleSize needs these before the real decode.
                    options.inJustDecodeBounds = true;// 只解析图片尺寸
                    if (imageType.equals("2")) {
                        BitmapFactory.decodeFile(FilePaths.photoPath, options);
                        options.inSampleSize = computeSampleSize(options, 480, 800);
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(FilePaths.photoPath, options);
                        rotation = getExifRotation(FilePaths.photoPath);
                        // Photos are turned upright when EXIF asks for it and re-saved at quality
                        // 100; saveBitmap recycles what it saves. The avatar branch skips this
                        // save.
                        saveBitmap(rotation == 0 ? bitmap : rotateBitmap(rotation, bitmap), 100);
                        // For photos the size is measured after the re-save; for the avatar it is
                        // the size of the crop output as written.
                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(FilePaths.photoPath, FileSizeUtils.SIZETYPE_KB);

                    } else if (imageType.equals("1")) {
                        BitmapFactory.decodeFile(FilePaths.avatarPath, options);
                        options.inSampleSize = computeSampleSize(options, 480, 800);
                        options.inJustDecodeBounds = false;
                        // For the avatar, the decoded bitmap stays in memory for the rotation
                        // check below; the file is not rewritten yet.
                        bitmap = BitmapFactory.decodeFile(FilePaths.avatarPath, options);

                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(FilePaths.avatarPath, FileSizeUtils.SIZETYPE_KB);
                    }
                    LogUtil.e("LMF", "UploadUserInfoActivity 上传图片大小fileOrFilesSize" + fileSizeKb);
                    if (fileSizeKb > 200 && fileSizeKb <= 5000) {
                        int quality = (int) (120.0 / fileSizeKb * 100);
                        if (quality < 20) {
                        }
                    }
                    if (imageType.equals("2")) {
                        rotation = getExifRotation(FilePaths.photoPath);

                    } else if (imageType.equals("1")) {
                        // For the avatar this is the first EXIF read; when it finds a rotation,
                        // the bitmap is rotated and saved over the file below.
                        rotation = getExifRotation(FilePaths.avatarPath);

                    }
                    if (rotation != 0) {

                        saveBitmap(rotateBitmap(rotation, bitmap), 100);
                        if (fileSizeKb > 200 && fileSizeKb <= 5000) {
                            int quality = (int) (120.0 / fileSizeKb * 100);
                            if (quality < 20) {
                            }
                        }

                    }

                    // uploadFile follows imageType, so the upload sends the file just written.
                    if (imageType.equals("2")) {
                        uploadFile = new File(FilePaths.photoPath);
                    } else if (imageType.equals("1")) {
                        uploadFile = new File(FilePaths.avatarPath);
                    }
                    // A file over 5000 KB is not uploaded and the user gets a toast: 4800 KB
                    // proceeds, 6200 KB stops here.
                    if (fileSizeKb > 5000) {
                        uploadFile = null;

                        ToastUtil.showShortToast(UploadUserInfoActivity.this, getString(R.string.img_too_big));


                    }
                    // The existence check also stops the upload when no file was written at the
                    // chosen path.
                    if (uploadFile != null) {
                        if (uploadFile.exists()) {

                            uploadImage();
                        }

                    }
                }

                break;
            // Reloads on any result code from MyAccountActivity, so the nickname and age shown
            // here are refreshed.
            case 4:
                loadMyInfo();
                break;
        }
        // Calling super keeps the base class and its fragments receiving results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When true, DeleteImageCallback shows the server message and reloads the profile.
     */
    private boolean deleteFlag = false;

    /**
     * The monologue text is read before the switch so that the edit dialog opens prefilled with
     * what is currently shown.
     */
    @Override
    public void onClick(View v) {
        String heart =null;
        if (tv_add_heart.getText() != null) {
            heart=tv_add_heart.getText().toString();
        }else {
            heart = myInfo.getUserEnglish().getUserBaseEnglish().getMonologue();
        }
        switch (v.getId()) {
            // Saving also finishes the screen, through SaveInfoCallback.
            case R.id.main_left_menu:
                saveUserInfo();
                break;
            // The avatar never offers delete. imageType "1" routes camera, crop and upload to the
            // avatar path, and the stored head image id is sent as imgId.
            case R.id.headIcon:
                hasImage = false;
                imageType = "1";
                imageId = UserPrefs.getHeadUrlId();
                showPhotoSourceDialog();
                break;

            // Every photo slot follows these steps. imageType and imageId are set before the
            // dialog opens, because its callbacks and the following onActivityResult read them. A
            // slot with no stored id gets the dialog without delete.
            case R.id.image1:
                hasImage = true;
                imageId = UserPrefs.getImageOneId();
                imageType = "2";
                if (imageId == null) {
                    hasImage = false;
                }
                if (hasImage) {
                    showPhotoOptionsDialog();
                } else {

                    showPhotoSourceDialog();
                }

                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null) {

                    // The index comes from the list size, not from which slot was tapped.
                    currentImageIndex = myInfo.getUserEnglish().getListImage().size() - 1;

                }
                break;
            case R.id.image2:
                hasImage = true;
                imageId = UserPrefs.getImageTwoId();
                imageType = "2";
                if (imageId == null) {
                    hasImage = false;
                }
                if (hasImage) {
                    showPhotoOptionsDialog();
                } else {
                    showPhotoSourceDialog();
                }
                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null) {

                    currentImageIndex = myInfo.getUserEnglish().getListImage().size() - 1;

                }

                break;

            case R.id.image5:
                hasImage = true;
                imageId = UserPrefs.getImageFiveId();
                imageType = "2";
                if (imageId == null) {
                    hasImage = false;
                }
                if (hasImage) {
                    showPhotoOptionsDialog();
                } else {
                    showPhotoSourceDialog();
                }
                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null) {

                    currentImageIndex = myInfo.getUserEnglish().getListImage().size() - 1;

                }

                break;
            case R.id.image4:
                hasImage = true;
                imageId = UserPrefs.getImageFourId();
                imageType = "2";
                if (imageId == null) {
                    hasImage = false;
                }
                if (hasImage) {
                    showPhotoOptionsDialog();
                } else {
                    showPhotoSourceDialog();
                }
                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null) {

                    currentImageIndex = myInfo.getUserEnglish().getListImage().size() - 1;

                }

                break;
            case R.id.image3:
                hasImage = true;
                imageId = UserPrefs.getImageThreeId();
                imageType = "2";
                if (imageId == null) {
                    hasImage = false;
                }
                if (hasImage) {
                    showPhotoOptionsDialog();
                } else {
                    showPhotoSourceDialog();
                }
                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null) {

                    currentImageIndex = myInfo.getUserEnglish().getListImage().size() - 1;

                }
                break;
            case R.id.ll_add_age_nick:

                // Request code 4 makes onActivityResult reload the profile on return.
                startActivityForResult(new Intent(UploadUserInfoActivity.this, MyAccountActivity.class), 4);
                break;
            // The dialog lists display names. The chosen name is shown, and its map key is stored
            // in upMyInfo, which is only sent on save.
            case R.id.ll_add_work:
                DialogUtil.showListDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.add_work),
                        null, null, true, ParamsUtils.getWorkMapValue(), new OnListDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v) {

                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }

                            @Override
                            public void onItemClick(View view, String item) {
                                if (item != null) {
                                    tv_add_work.setText(item);
                                    upMyInfo.setWork(ParamsUtils.getWorkMapKeyByValue(item));
                                }
                            }
                        });
                break;

            // Only the province name is kept; saveUserInfo serializes it inside an AreaBean.
            case R.id.ll_add_area:
                DialogUtil.showListDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.add_area),
                        null, null, true, AgeDataSource.getAreaList(), new OnListDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v) {

                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }

                            @Override
                            public void onItemClick(View view, String item) {
                                if (item != null) {
                                    tv_add_area.setText(item);
                                    Area area = new Area();
                                    area.setProvinceName(item);
                                    upMyInfo.setArea(area);
                                }
                            }
                        });


                break;


            // Null content leaves both the label and upMyInfo unchanged.
            case R.id.ll_add_heart:
                DialogUtil.showEditDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.add_heart), heart, getString(R.string.sure),
                        getString(R.string.cancel), false, new OnEditDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, String content) {
                                if (content != null) {
                                    tv_add_heart.setText(content);
                                    upMyInfo.setMonologue(content);
                                }


                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });

                break;

            // Chips show the chosen names, while upMyInfo gets their map keys joined by "|" with
            // none after the last. Names A, B and C with keys 1, 5 and 9 give "1|5|9". An empty
            // selection changes nothing.
            case R.id.ll_interest:
                DialogUtil.showCheckBoxDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.add_interest), null, null, true, ParamsUtils.getInterestMapValue(), new OnCheckBoxDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v, List<String> list) {
                        if (!Utils.isListEmpty(list)) {
                            LogUtil.e("LMF", "list" + list.toString());

                            showHobbies(list);
                            StringBuffer interestList = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                String item = list.get(i);
                                if (i < list.size() - 1) {
                                    interestList.append(ParamsUtils.getInterestMapKeyByValue(item)).append("|");
                                } else {
                                    interestList.append(ParamsUtils.getInterestMapKeyByValue(item));
                                }
                            }
                            upMyInfo.setListHoby(interestList.toString());

                        }
                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });

                break;
            // The popup buttons mirror the dialog entries and close the popup after starting their
            // action.
            case R.id.up_from_camera:
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (imageType.equals("2")) {

                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.photoPath)));
                } else if (imageType.equals("1")) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePaths.avatarPath)));
                }
                startActivityForResult(captureIntent, 2);
                photoPopup.dismiss();
                break;
            case R.id.up_from_local:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
                photoPopup.dismiss();

                break;
            // deleteFlag is set first so that the delete response triggers the toast and the
            // reload.
            case R.id.delete:
                deleteFlag = true;
                deleteImage();
                photoPopup.dismiss();

                break;
            default:
                break;

        }

    }

    /**
     * Back saves instead of leaving directly. Returning false without calling super skips the
     * default back handling, and SaveInfoCallback finishes the screen once the save request ends.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUserInfo();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Latest successful profile from the server; null until MyInfoCallback or SaveInfoCallback
     * succeeds.
     */
    private MyInfo myInfo;

    /**
     * Parses the profile response with fastjson; an empty body parses to null and is ignored.
     */
    public class MyInfoCallback extends com.zhy.http.okhttp.callback.Callback<MyInfo> {
        @Override
        public MyInfo parseNetworkResponse(Response response, final int id) throws IOException {
            String bodyText = response.body().string();
            if (!TextUtils.isEmpty(bodyText)) {
                return JSON.parseObject(bodyText, MyInfo.class);
            } else {
                return null;
            }


        }


        /**
         * isSucceed "1" marks success. The profile is first stored in UserPrefs, so later
         * showCachedInfo calls show it; then it is kept in myInfo and drawn, and
         * UpdateUserInfoEvent listeners are notified. Any other status changes nothing.
         */
        public void handleMyInfo(MyInfo myInfo, int id) {
            if (myInfo != null) {
                LogUtil.e("LMF", "UpLoadActivity 编辑我的信息图片展示 " + myInfo);
                if (myInfo.isSucceed != null && myInfo.isSucceed.equals("1")) {
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    if (myInfo.getUserEnglish() != null) {
                        UserPrefs.saveUser(myInfo.getUserEnglish());
                    }
                    UploadUserInfoActivity.this.myInfo = myInfo;
                    Log.e("TAG", "myInfoUpLoadActivity" + UploadUserInfoActivity.this.myInfo.toString());
                    showUserInfo(myInfo);


                }
            }
        }


        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(MyInfo myInfo, int id) {

            handleMyInfo(myInfo, id);
        }
    }

    /**
     * Parses the upload reply into UpImage and reports success or failure to the user.
     */
    public class UploadImageCallback extends com.zhy.http.okhttp.callback.Callback<UpImage> {

        @Override
        public UpImage parseNetworkResponse(Response response, final int id) throws IOException {
            String bodyText = response.body().string();
            if (!TextUtils.isEmpty(bodyText)) {
                return JSON.parseObject(bodyText, UpImage.class);
            } else {
                return null;
            }


        }

        //上传图片之后走的操作
        public void handleUploadResult(final UpImage upImage, int id) {
            // The loading dialog closes at once. On success, the server message and the reload
            // wait 3000 ms on a Handler bound to the calling thread's looper. Any other status
            // only closes the dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (upImage != null) {
                if (upImage.isSucceed != null && upImage.isSucceed.equals("1")) {
                    LogUtil.e("LMF", "UploadUserinfoActivity loadImage上传图片" + upImage);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (upImage.msg!=null){
                                ToastUtil.showShortToast(UploadUserInfoActivity.this, upImage.msg);
                            }

                            loadMyInfo();
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                    }, 3000);

                }
            }

        }

        //上传失败的
        @Override
        public void onError(Call call, Exception e, int id) {
            // Network or parse failures close the dialog and show a generic failure toast.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtil.showShortToast(UploadUserInfoActivity.this, getString(R.string.upload_img_fail));

        }


        @Override
        public void onResponse(UpImage upImage, int id) {
            handleUploadResult(upImage, id);
        }
    }

    /**
     * Parses the save reply; both outcomes and errors end with finish.
     */
    public class SaveInfoCallback extends com.zhy.http.okhttp.callback.Callback<MyInfo> {
        @Override
        public MyInfo parseNetworkResponse(Response response, final int id) throws IOException {
            String bodyText = response.body().string();
            if (!TextUtils.isEmpty(bodyText)) {
                return JSON.parseObject(bodyText, MyInfo.class);
            } else {
                return null;
            }


        }


        /**
         * On success, the returned profile replaces the stored one and listeners are notified
         * before the screen closes.
         */
        public void handleSaveResponse(MyInfo myInfo, int id) {
            if (myInfo != null) {
                if (myInfo.isSucceed != null && myInfo.isSucceed.equals("1")) {
                    if (myInfo.getUserEnglish() != null) {
                        UserPrefs.saveUser(myInfo.getUserEnglish());
                    }
                    UploadUserInfoActivity.this.myInfo = myInfo;
                    EventBus.getDefault().post(new UpdateUserInfoEvent());

                }
            }
            // This is the dialog that saveUserInfo opened.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            finish();
        }

        @Override
        public void onResponse(MyInfo myInfo, int id) {

            handleSaveResponse(myInfo, id);
        }
    }

    /**
     * Parses the delete reply into BaseModel.
     */
    public class DeleteImageCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel> {
        @Override
        public BaseModel parseNetworkResponse(Response response, final int id) throws IOException {
            String bodyText = response.body().string();
            if (!TextUtils.isEmpty(bodyText)) {
                return JSON.parseObject(bodyText, BaseModel.class);
            } else {
                return null;
            }


        }


        /**
         * The toast and the reload happen only on a successful status with a non-null message
         * while deleteFlag is true.
         */
        public void handleDeleteResult(BaseModel baseModel, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (baseModel != null) {
                if (baseModel.isSucceed != null && baseModel.isSucceed.equals("1")) {
                    if (baseModel.msg != null) {
                        if (deleteFlag) {
                            ToastUtil.showShortToast(UploadUserInfoActivity.this, baseModel.msg);
                        }
                        if (deleteFlag) {
                            loadMyInfo();
                        }

                    }
                }
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // An error only closes the dialog; the slots stay as drawn.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }


        @Override
        public void onResponse(BaseModel baseModel, int id) {
            handleDeleteResult(baseModel, id);
        }
    }
}
