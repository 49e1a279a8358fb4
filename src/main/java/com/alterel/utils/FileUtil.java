/*
 * Builds timestamp file names, resolves storage paths, deletes files and starts downloads that are
 * skipped when the target already exists. Both name builders produce the same year-month-day,
 * dash, hour-minute-second layout. createFileNameByTime reads the current clock, while
 * createFileNameByDate parses a string with TimeUtils.timeFormat. The two directory constants are
 * computed once, when the class loads, from whatever storage state holds at that moment.
 */
package com.alterel.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.alterel.app.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class FileUtil {

    /**
     * When no card is mounted at class load, getExternalStorageDirectory returns null, and string
     * concatenation turns that null into the literal text null before the separator.
     */
    public static final String RECORD_DIRECTORY_PATH = FileUtil.getExternalStorageDirectory() + File.separator + "record";
    public static final String PICTURE_DIRECTORY_PATH = FileUtil.getExternalStorageDirectory() + File.separator + "picture";

    //通过当前时间创建文件名称
    public static String createFileNameByTime() {
        // Calendar months start at 0, hence the plus one: a month index of 2 becomes 3 before it
        // is padded by TimeUtils.pad.
        StringBuilder sb = new StringBuilder();
        Calendar c = Calendar.getInstance();
        sb.append(c.get(Calendar.YEAR))
                .append(TimeUtils.pad(c.get(Calendar.MONTH) + 1))
                .append(TimeUtils.pad(c.get(Calendar.DAY_OF_MONTH)))
                .append("-")
                .append(TimeUtils.pad(c.get(Calendar.HOUR_OF_DAY)))
                .append(TimeUtils.pad(c.get(Calendar.MINUTE)))
                .append(TimeUtils.pad(c.get(Calendar.SECOND)));
        return sb.toString();
    }

    //通过指定时间创建文件名称
    public static String createFileNameByDate(String date) {
        String tempName = null;
        if (!TextUtils.isEmpty(date)) {
            Date d = null;
            try {
                // A parse failure prints the stack trace and returns null, the same result as a
                // null or empty input.
                d = TimeUtils.timeFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return tempName;
            }
            StringBuilder sb = new StringBuilder();
            // The Date getters count years from 1900 and months from 0, so both are offset to
            // match the layout of createFileNameByTime.
            sb.append(d.getYear() + 1900)
                    .append(TimeUtils.pad(d.getMonth() + 1))
                    .append(TimeUtils.pad(d.getDate()))
                    .append("-")
                    .append(TimeUtils.pad(d.getHours()))
                    .append(TimeUtils.pad(d.getMinutes()))
                    .append(TimeUtils.pad(d.getSeconds()));
            tempName = sb.toString();
        }
        return tempName;
    }

    //删除文件
    public static void deleteFile(String filePath) {
        // Null or empty paths and missing files are ignored, and the result of delete is
        // discarded.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //是否存在sd卡
    public static boolean isSDCardExist() {
        // Only the mounted state counts; any other state, read-only media included, gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //获取sd卡路径
    public static String getExternalStorageDirectory() {
        String path = null;
        if (isSDCardExist()) {
            // Callers must handle null, which is returned whenever no card is mounted.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Amor";
        }
        return path;
    }

    //获取指定路径
    public static String getExternalFilesDir(String dir) {
        return BaseApplication.getInstance().getExternalFilesDir(dir).getAbsolutePath();
    }

    //下载文件
    public static void downloadFile(String url, String destFileDir, String destFileName) {
        File fi = new File(destFileDir);
        File file = new File(fi, destFileName);
        // A download starts only when destFileDir holds no file of that name. The request runs
        // asynchronously, and both callbacks are empty, so the caller learns of neither success
        // nor error.
        if (!file.exists()) {
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir,destFileName) {

                @Override
                public void onError(Call call, Exception e, int i) {
                }

                @Override
                public void onResponse(File file, int i) {
                }
            });
        }
    }
}
