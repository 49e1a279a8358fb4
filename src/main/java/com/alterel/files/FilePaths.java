/*
 * Builds two fixed file paths, avatar.jpg and photo.jpg, in the Pictures directory from
 * getExternalFilesDir on BaseApplication.a(). Both are computed once, when the interface's
 * constants are initialized.
 */
package com.alterel.files;

import android.os.Environment;

import com.alterel.app.BaseApplication;

import java.io.File;

public interface FilePaths {

    /**
     * 头像路径
     */
    public static final String avatarPath =
            BaseApplication.a().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator +
                    "avatar.jpg";
    /**
     * 文件路径, 照相/拍照
     */
    public static final String photoPath =
            BaseApplication.a().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator +
                    "photo.jpg";

}
