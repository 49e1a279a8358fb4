/*
 * Runs the sign-up screen: the user picks or shoots an avatar, crops it, chooses a birthday and
 * gender, optionally types a nickname, and submits it all as a multipart POST. Image results
 * return through onActivityResult by request code (1 gallery, 2 camera, 3 crop), all sharing the
 * file at FilePaths.avatarPath, which is downsampled, recompressed and rotated before photoFile
 * points at it. RegisterCallback parses the reply; on success user and token are saved and
 * MainActivity opens once the parameter dictionaries arrive or after two one-second retries.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.dialog.OnListDoubleDialogClickListener;
import com.alterel.dialog.OnSingleDialogClickListener;
import com.alterel.dialog.ThreeWheelDialog;
import com.alterel.entity.Image;
import com.alterel.entity.Register;
import com.alterel.entity.UserBase;
import com.alterel.event.RegisterSuccessEvent;
import com.alterel.files.FilePaths;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.AppsflyerUtils;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.FileSizeUtils;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ParamsUtils;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.alterel.widget.ContainsEmojiEditText;
import com.amorIn.online.R;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("WeakerAccess")
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.register_btn)
    Button mBtnRegister;
    @BindView(R.id.login_tv_tip)
    LinearLayout mLlAgreement;
    @BindView(R.id.regist_iv_back)
    ImageView mIvBack;
    @BindView(R.id.regist_headIcon)
    ImageView mIvhead;
    @BindView(R.id.regist_nickName)
    ContainsEmojiEditText mTvNickName;
    @BindView(R.id.regist_birthday)
    TextView mTvBirthday;
    @BindView(R.id.regist_password)
    TextView mTvPassword;
    @BindView(R.id.sex)
    RadioGroup mRG;
    @BindView(R.id.male)
    RadioButton mRBMale;
    @BindView(R.id.female)
    RadioButton mRBFeMale;
    /**
     * Null until a crop result passes the size checks in onActivityResult; submitRegister will not
     * send while it is null.
     */
    public File photoFile;
    /**
     * Size of the avatar file in kilobytes after the first full-quality save, used both to pick
     * the recompression quality and to reject files over 9000 KB.
     */
    public double photoSizeKb;
    /**
     * Sent as the gender header: "0" for the male button, "1" for the female one; starts at "0" to
     * match the default nickname.
     */
    private String gender = "0";
    /**
     * Built as year-month-day by the date dialog; null means no date chosen, which blocks
     * submission with the birthday toast.
     */
    private String birthday;
    private Dialog loadingDialog;
    /**
     * Created once by initPopupWindow and reused on later calls.
     */
    private PopupWindow uploadPopup;
    private View popupView;
    private Button fromCameraButton;
    private Button fromLocalButton;
    private Button deleteButton;
    /**
     * Two labels filled by initData: index 0 starts the gallery pick and index 1 the camera,
     * matched by string equality in the head-icon dialog.
     */
    List<String> photoOptions;
    /**
     * Holds the gender-based default string until submit, where typed text, encoded, replaces it.
     */
    private String nickName;


    /**
     * Finds the largest power of two that keeps both halved dimensions above the requested size.
     * Example: a 2000x3000 image against 480x800 gives halves 1000 and 1500; at 1 both exceed, so
     * it doubles to 2; at 2, 750 is not above 800, so 2 is returned. An image already within
     * bounds stays at 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270; a normal, missing or
     * mirrored orientation, or a file that cannot be read, yields 0.
     */
    public static int getPhotoRotation(String path) {
        ExifInterface exifInterface = null;
        int degree = 0;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exifInterface = null;
        }

        if (exifInterface != null) {
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
            }
        }

        return degree;
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix with filtering on; a 90 or 270 degree
     * turn swaps width and height, and the input bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Encodes the bitmap as JPEG at the given quality (0 to 100) straight over
     * FilePaths.avatarPath, the same file the camera and crop steps write, so each call replaces
     * the earlier result.
     */
    public void saveCompressedBitmap(Bitmap mBitmap, int bitmapQuality) {
        String filepath = FilePaths.avatarPath;
        File f = new File(filepath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            mBitmap.recycle();
        }
    }


    /**
     * Hands the image to an external crop activity with a 3:4 width-to-height aspect, asking it to
     * write into the avatar file instead of returning data in the intent; the result arrives as
     * request code 3.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("output", Uri.fromFile(new File(FilePaths.avatarPath)));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void initViews() {
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });

        mLlAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive-click handler adds no action, so the dialog only presents the
                // agreement text.
                DialogUtil.showXiYiSingleBtnDialog(getSupportFragmentManager(),
                        getString(R.string.zhucexieyi),
                        getString(R.string.xieyi),
                        getString(R.string.sure),
                        false, new OnSingleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View view) {
                            }
                        });
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(RegisterActivity.this, SplashActivity.class, true);
            }
        });

        mIvhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showListDialog(getSupportFragmentManager(),
                        null,
                        null,
                        null,
                        true, photoOptions, new OnListDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View view) {
                            }

                            @Override
                            public void onNegativeClick(View view) {

                            }

                            // Both branches write into the same avatar file path, so whichever
                            // source is chosen, the crop step later reads one place.
                            @Override
                            public void onItemClick(View view, String item) {
                                //本地
                                if (item.equals(photoOptions.get(0))) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, 1);
                                } else if (item.equals(photoOptions.get(1))) {
                                    //相机
                                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    // The camera writes its full-size picture to the avatar file;
                                    // request code 2 then hands that file to the crop step.
                                    intent.putExtra("output", Uri.fromFile(new File(FilePaths.avatarPath)));
                                    startActivityForResult(intent, 2);
                                }
                            }
                        });
            }
        });

        mTvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDateSelectDialog(getSupportFragmentManager(),
                        getString(R.string.regist_birthday),
                        getString(R.string.sure),
                        getString(R.string.cancel),
                        true, new ThreeWheelDialog.OnThreeWheelDialogClickListener() {
                            @Override
                            public void onPositiveClick(View view, String year, String month, String day) {
                                // Parts are joined as the dialog gives them, with no padding added
                                // here; this string is sent unchanged as the birthday header.
                                birthday = year + "-" + month + "-" + day;
                                mTvBirthday.setText(birthday);
                            }

                            @Override
                            public void onNegativeClick(View view) {

                            }
                        });
            }
        });

        mTvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //选择性别监听
        mRG.setOnCheckedChangeListener(new GenderCheckListener());
    }

    @Override
    protected void initData() {
        // The default nickname matches the initial male gender, so an untouched form still has a
        // value.
        nickName = getString(R.string.man);
        photoOptions = new ArrayList<>();
        photoOptions.add(getString(R.string.loacl));
        photoOptions.add(getString(R.string.camera));
    }

    //选择性别为监听器
    private class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each branch pairs the gender code with its default nickname; any other checked id
            // leaves both unchanged.
            if (mRBMale.getId() == checkedId) {
                gender = "0";
                nickName = getString(R.string.man);
            } else if (mRBFeMale.getId() == checkedId) {
                gender = "1";
                nickName = getString(R.string.woman);
            }
        }
    }

    /**
     * Inflates the popup only on the first call and reuses it afterwards; the delete button is
     * hidden and the other two buttons route to onClick. The window is 300 dp wide and centred on
     * the parent of the given view.
     */
    public void initPopupWindow(View v) {
        if (uploadPopup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.upheadimage, null);
            fromCameraButton = (Button) popupView.findViewById(R.id.up_from_camera);
            fromLocalButton = (Button) popupView.findViewById(R.id.up_from_local);
            deleteButton = (Button) popupView.findViewById(R.id.delete);
            deleteButton.setVisibility(View.GONE);
            fromCameraButton.setOnClickListener(this);
            fromLocalButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            uploadPopup = new PopupWindow(popupView, DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        uploadPopup.setBackgroundDrawable(colorDrawable);
        // Window alpha is set to fully opaque both on show and on dismiss, so the screen behind
        // never stays dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        uploadPopup.setOutsideTouchable(true);
        uploadPopup.setFocusable(true);
        uploadPopup.showAtLocation((View) v.getParent(), Gravity.CENTER, 0, 0);
        uploadPopup.update();
        uploadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The three codes form a chain: 1 and 2 each feed cropImage, and 3 processes the cropped
        // file.
        switch (requestCode) {
            case 1:
                // A cancelled gallery pick returns no intent, so nothing is cropped.
                if (intent != null) {
                    Uri uriPhotoAlbum = intent.getData();
                    cropImage(uriPhotoAlbum);
                }
                break;
            case 2:
                Uri uriCamera = Uri.fromFile(new File(FilePaths.avatarPath));
                // The camera writes the file itself, so only the result code tells whether a new
                // picture exists.
                if (resultCode != RESULT_CANCELED) {
                    cropImage(uriCamera);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    if (new File(FilePaths.avatarPath).exists()) {
                        // Orientation is read before any save, because Bitmap.compress writes a
                        // JPEG without EXIF data and the saves below overwrite this file.
                        int degree = getPhotoRotation(FilePaths.avatarPath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This first decode reads only the dimensions, which calculateInSampleSize
                        // needs before any pixels are loaded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(FilePaths.avatarPath, options);
                        options.inSampleSize = calculateInSampleSize(options, 480, 800);
                        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops alpha,
                        // which a JPEG avatar does not carry.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap = BitmapFactory.decodeFile(FilePaths.avatarPath, options);
                        mIvhead.setImageBitmap(bitmap);
                        // A full-quality save first gives a size in KB on which to base the final
                        // quality.
                        saveCompressedBitmap(bitmap, 100);
                        photoSizeKb = FileSizeUtils.getFileOrFilesSize(FilePaths.avatarPath, FileSizeUtils.SIZETYPE_KB);
                        LogUtil.e("Register", "registerActivity 上传图片大小fileOrFilesSize" + photoSizeKb);
                        int photoQuality = 100;
                        // Quality scales to aim near 120 KB with a floor of 20. Example: 300 KB
                        // gives 120/300*100 = 40; 600 KB gives 20; 1000 KB gives 12, raised to 20.
                        // Files of 200 KB or less keep quality 100 and are not saved again here.
                        if (photoSizeKb > 200 && photoSizeKb <= 9000) {
                            photoQuality = (int) (120 / photoSizeKb * 100);
                            if (photoQuality < 20) {
                                photoQuality = 20;
                            }
                            saveCompressedBitmap(bitmap, photoQuality);
                        }
                        // A rotated copy is written at the same quality, so the uploaded file is
                        // upright while the preview set above shows the unrotated bitmap.
                        if (degree != 0) {
                            bitmap = rotateBitmap(degree, bitmap);
                            saveCompressedBitmap(bitmap, photoQuality);
                        }

                        photoFile = new File(FilePaths.avatarPath);
                        // The check uses the first measurement; past 9000 KB the file was not
                        // recompressed and no photo is kept, so submitRegister will refuse to
                        // send.
                        if (photoSizeKb > 9000) {
                            photoFile = null;
                            ToastUtil.showShortToast(this, getString(R.string.img_too_big));
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onClick(View view) {
        // Handles only the popup buttons, using the same request codes as the head-icon list
        // dialog, and dismisses the popup after the intent starts.
        switch (view.getId()) {
            case R.id.up_from_camera:
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(new File(FilePaths.avatarPath)));
                startActivityForResult(intent, 2);
                uploadPopup.dismiss();
                break;
            case R.id.up_from_local:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 1);
                uploadPopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        LogUtil.e("Register", "register " + PlatformInfoStore.getPlatformInfoJson());
        //昵称
        if (!TextUtils.isEmpty(mTvNickName.getText())) {
            nickName = mTvNickName.getText().toString();
            // Non-ASCII text is percent-encoded because OkHttp accepts only ASCII in header
            // values, where the nickname is sent.
            nickName = encodeNonAscii(nickName);
        }

        // All three values must be present; when the birthday is set, any other missing part, a
        // missing push token included, shows the no-photo toast.
        if (PlatformInfoStore.getPushToken() != null && photoFile != null && birthday != null) {
            loadingDialog = DialogUtil.showLoadingDialog(this);
            // The button stays disabled until the callback parses a reply or reports an error,
            // which blocks a second submission meanwhile.
            mBtnRegister.setEnabled(false);
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            // Every form value travels as a request header; the only body part is the avatar file
            // under the name file. Connect, read and write timeouts are 60000 ms each.
            postFormBuilder.url("https://register.example:8092/loveapk_english/user/registerHavePhoto.json")
                    .addHeader("gender", gender)
                    .addHeader("pushToken", PlatformInfoStore.getPushToken())
                    .addHeader("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addHeader("birthday", birthday)
                    .addHeader("nickName", nickName)
                    .addHeader("isMain", "1")
                    .addFile("file", "file", photoFile).build()
                    .connTimeOut(60000)
                    .readTimeOut(60000)
                    .writeTimeOut(60000)
                    .execute(new RegisterCallback());
        } else if (birthday != null) {
            ToastUtil.showShortToast(this, getString(R.string.no_photo));
        } else {
            //生日为空
            ToastUtil.showShortToast(this, getString(R.string.regist_birthday));
        }
    }

    /**
     * 全局常量已到时进入主页，未到时重新请求并等1秒，最多retries次
     */
    private void openMainWhenDictionariesArrive(final int retries) {
        // retries counts remaining waits, so the call from handleResult with 2 requests the
        // dictionaries again at most twice, one second apart, and then opens MainActivity whether
        // they arrived or not. Trace: 2 not ready, request, wait; 1 not ready, request, wait; 0
        // opens. A non-null interest map opens at once.
        if (ParamsUtils.getInterestMap() != null || retries == 0) {
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the registration screen from the back stack once the main screen
            // starts.
            RegisterActivity.this.finish();
            return;
        }
        CommonRequestUtil.initParamsDict();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainWhenDictionariesArrive(retries - 1);
            }
        }, 1000);
    }

    public class RegisterCallback extends Callback<Register> {
        @Override
        public Register parseNetworkResponse(Response response, int id) throws IOException {
            return parseResponse(response, id);
        }

        public Register parseResponse(Response response, int id) throws IOException {
            // The button is re-enabled as soon as any reply arrives, before the body is parsed;
            // setRegisterButtonEnabled posts to the UI thread so this can run from the parsing
            // thread.
            setRegisterButtonEnabled(true);
            // The body can be read only once; an empty body yields null, which handleResult treats
            // as failure.
            String responseResult = response.body().string();
            if (!TextUtils.isEmpty(responseResult)) {
                return JSON.parseObject(responseResult,Register.class);
            }
            return null;
        }


        public void handleResult(final Register register, int id) {
            if (register != null) {
                LogUtil.e("RegisterResult", "resultJson22222222 " + register);
                String isSucceed = register.getIsSucceed();
                // Success requires isSucceed to be exactly "1"; any other value, or a null
                // register, falls through to closing the loading dialog.
                if (!TextUtils.isEmpty(isSucceed) && ("1").equals(isSucceed)) {
                    // 注册成功
                    if (!TextUtils.isEmpty(register.getMsg())) {
                        ToastUtil.showShortToast(RegisterActivity.this, register.getMsg());
                    }
                    // Runs 5000 ms later, after the saves below, loading the server's thumbnail
                    // into the head icon and then posting RegisterSuccessEvent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserBase userBase = register.getUserPandora().getUserBaseEnglish();
                            if (userBase != null) {
                                Image iconImage = userBase.getImage();
                                if (iconImage != null) {
                                    ImageLoaderUtil.getInstance().loadImage(RegisterActivity.this, new ImageLoader.Builder()
                                            .url(iconImage.getThumbnailUrl())
                                            .imageView(mIvhead)
                                            .build());
                                }
                            }
                            EventBus.getDefault().post(new RegisterSuccessEvent());
                        }
                    }, 5000);
                    // User and token are stored before MainActivity is started, so both are in
                    // place when that screen opens.
                    UserPrefs.saveUser(register.getUserPandora());
                    PlatformInfoStore.saveToken(register.getToken());

                    CommonRequestUtil.initParamsDict();
                    openMainWhenDictionariesArrive(2);
                    trackRegisterConversion();
                    AppsflyerUtils.appsFlyerRegister();
                    return;
                }
            }

            // On failure the form stays open, the button already re-enabled in parseResponse, and
            // the loading dialog closes after 2 seconds.
            dismissLoadingDelayed(2);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("Register", " register error " + e);
            // A failed call may never reach parseResponse, so the button is re-enabled here as
            // well.
            setRegisterButtonEnabled(true);
            dismissLoadingDelayed(2);
        }

        @Override
        public void onResponse(Register register, int id) {
            handleResult(register, id);
        }
    }

    /**
     * Converts seconds to milliseconds, so 2 gives a 2000 ms delay; the dialog is dismissed only
     * if it exists and is still showing then.
     */
    private void dismissLoadingDelayed(int second) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, second * 1000);

    }

    /**
     * Posts to the main thread because views must be changed there, while the callback's parse
     * step may call this from another thread.
     */
    private void setRegisterButtonEnabled(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBtnRegister.setEnabled(enabled);
            }
        });


    }

    /**
     * Compares character count with byte count in Android's default charset, UTF-8; extra bytes
     * mean non-ASCII text, which is then URL-encoded as UTF-8. Example: a 4-character name with
     * one accented letter has 5 bytes and gets encoded; plain ASCII, spaces included, is returned
     * unchanged.
     */
    private String encodeNonAscii(String str) {
        int charCount = str.length();
        byte[] bytes = str.getBytes();
        int byteCount = bytes.length;
        String result = str;
        if (charCount < byteCount) {
            try{
                result = URLEncoder.encode(str, "UTF-8");
            }catch(Exception e){
                e.printStackTrace();
                result = "";
            }
        }
        return result;

    }

    /**
     * Reports one registration conversion with a value of 1.00; the final true flag marks it as
     * repeatable.
     */
    private void trackRegisterConversion() {
        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL",
                "1.00", true);
    }
}
