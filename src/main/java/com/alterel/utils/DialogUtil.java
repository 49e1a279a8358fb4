package com.alterel.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.alterel.dialog.AgeSelectDialog;
import com.alterel.dialog.CheckBoxDoubleButtonDialog;
import com.alterel.dialog.DateSelectDialog;
import com.alterel.dialog.DoubleButtonDialog;
import com.alterel.dialog.EditDoubleButtonDialog;
import com.alterel.dialog.ListDoubleButtonDialog;
import com.alterel.dialog.OnCheckBoxDoubleDialogClickListener;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.dialog.OnEditDoubleDialogClickListener;
import com.alterel.dialog.OnListDoubleDialogClickListener;
import com.alterel.dialog.OnSingleDialogClickListener;
import com.alterel.dialog.OneWheelDialog;
import com.alterel.dialog.SingleButtonDialog;
import com.alterel.dialog.ThreeWheelDialog;
import com.alterel.dialog.TwoAgeSelectDialog;
import com.alterel.dialog.TwoWheelDialog;
import com.alterel.dialog.XiYiSingleButtonDialog;
import com.amorIn.online.R;

import java.util.List;

/**
 * Dialog辅助类
 */
public class DialogUtil {
    /** 双按钮对话框的TAG标签 */
    private static final String TAG_DOUBLE_BUTTON = "doubleBtnDialog";
    /** 单按钮对话框的TAG标签 */
    private static final String TAG_SINGLE_BUTTON = "singleBtnDialog";
    /** 选择出生日期对话框的TAG标签 */
    private static final String TAG_DATE_SELECT = "dateSelectDialog";
    /** 选择年龄的对话框的TAG标签 */
    private static final String TAG_AGE_SELECT = "ageSelectDialog";
    /** 选择年龄区间的对话框的TAG标签 */
    private static final String TAG_TWO_AGE_SELECT = "twoAgeSelectDialog";

    /**
     * 展示双按钮对话框
     *
     * @param fm         FragmentManager
     * @param title      标题
     * @param subtitle   文本内容
     * @param firstText  左侧按钮
     * @param secondText 右侧按钮
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showDoubleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText, String secondText,
                                           boolean cancelable, final OnDoubleDialogClickListener callback) {
        DoubleButtonDialog buttonDialog = DoubleButtonDialog.newInstance(title, subtitle, firstText, secondText, cancelable, callback);
        buttonDialog.show(fm, TAG_DOUBLE_BUTTON);
    }

    public static void showListDialog(FragmentManager fm, String title, String subtitle, String firstText, boolean cancelable, List<String> list,
                                      OnListDoubleDialogClickListener callback) {
        ListDialog buttonDialog = ListDialog.newInstance(title, subtitle, firstText, cancelable, list, callback);
        buttonDialog.show(fm, TAG_DOUBLE_BUTTON);
    }

    public static void showListDoubleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText, boolean cancelable, List<String> list,
                                               OnListDoubleDialogClickListener callback) {
        ListDoubleButtonDialog buttonDialog = ListDoubleButtonDialog.newInstance(title, subtitle, firstText, cancelable, list, callback);
        buttonDialog.show(fm, TAG_DOUBLE_BUTTON);
    }
    /**
     * 展示一个可编辑的双按钮对话框
     *
     * @param fm         FragmentManager
     * @param title      标题
     * @param subtitle   文本内容
     * @param firstText  左侧按钮
     * @param secondText 右侧按钮
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showEditDoubleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText, String secondText,
                                               boolean cancelable, final OnEditDoubleDialogClickListener callback) {
        EditDoubleButtonDialog buttonDialog = EditDoubleButtonDialog.newInstance(title, subtitle, firstText, secondText, cancelable, callback);
        buttonDialog.show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * 展示单按钮对话框
     *
     * @param fm         FragmentManager
     * @param title      标题
     * @param subtitle   文本内容
     * @param firstText  按钮文本
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showXiYiSingleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText, boolean cancelable,
                                               final OnSingleDialogClickListener callback) {
        XiYiSingleButtonDialog buttonDialog = XiYiSingleButtonDialog.newInstance(title, subtitle, firstText, cancelable, callback);
        buttonDialog.show(fm, TAG_SINGLE_BUTTON);
    }

    /**
     * 展示单按钮对话框
     *
     * @param fm         FragmentManager
     * @param title      标题
     * @param subtitle   文本内容
     * @param firstText  按钮文本
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showSingleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText, boolean cancelable,
                                           final OnSingleDialogClickListener callback) {
        SingleButtonDialog buttonDialog = SingleButtonDialog.newInstance(title, subtitle, firstText, cancelable, callback);
        buttonDialog.show(fm, TAG_SINGLE_BUTTON);
    }

    /**
     * 展示选择出生日期的对话框
     *
     * @param fm         FragmentManager
     * @param label      标题说明
     * @param title      标题
     * @param date       开始日期
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showDateSelectDialog(FragmentManager fm, String label, String title, String date,
                                            boolean cancelable, final ThreeWheelDialog.OnThreeWheelDialogClickListener callback) {
        DateSelectDialog buttonDialog = DateSelectDialog.newInstance(label, title, date, cancelable, callback);
        buttonDialog.show(fm, TAG_DATE_SELECT);
    }

    /**
     * 展示选择年龄的对话框
     *
     * @param fm         FragmentManager
     * @param label      标题说明
     * @param title      标题
     * @param age        开始年龄
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showAgeSelectDialog(FragmentManager fm, String label, String title, String age,
                                           boolean cancelable, final OneWheelDialog.OnOneWheelDialogClickListener callback) {
        AgeSelectDialog buttonDialog = AgeSelectDialog.newInstance(label, title, age, cancelable, callback);
        buttonDialog.show(fm, TAG_AGE_SELECT);
    }

    /**
     * 展示选择年龄区间的对话框
     *
     * @param fm         FragmentManager
     * @param label      标题说明
     * @param title      标题
     * @param age        开始年龄
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param callback   点击回调接口
     */
    public static void showTwoAgeSelectDialog(FragmentManager fm, String label, String title, String age,
                                              boolean cancelable, final TwoWheelDialog.OnTwoWheelDialogClickListener callback) {
        TwoAgeSelectDialog buttonDialog = TwoAgeSelectDialog.newInstance(label, title, age, cancelable, callback);
        buttonDialog.show(fm, TAG_TWO_AGE_SELECT);
    }

    /**
     * 展示多选双按钮对话框
     *
     * @param fm         FragmentManager
     * @param title      标题
     * @param subtitle   文本内容
     * @param firstText  左侧按钮
     * @param cancelable 是否可以点击取消或返回键关闭对话框
     * @param items      条目列表
     * @param callback   点击回调接口
     */
    public static void showCheckBoxDoubleBtnDialog(FragmentManager fm, String title, String subtitle, String firstText,
                                                   boolean cancelable, List<String> items, final OnCheckBoxDoubleDialogClickListener callback) {
        CheckBoxDoubleButtonDialog buttonDialog = CheckBoxDoubleButtonDialog.newInstance(title, subtitle, firstText, cancelable, items, callback);
        buttonDialog.show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * 创建加载对话框，默认可返回，可点击外部取消
     *
     * @param context Context
     * @return Dialog
     */
    public static Dialog showLoadingDialog(Context context) {
        return showLoadingDialog(context, true);
    }

    /**
     * 创建加载对话框
     *
     * @param context    Context
     * @param cancelable 是否可以返回，可以点击外部取消
     * @return Dialog
     */
    public static Dialog showLoadingDialog(Context context, boolean cancelable) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        ImageView loadingImageView = (ImageView) v.findViewById(R.id.loading_imageview);
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 动画持续时长，单位毫秒
        animation.setDuration(1500);
        // 动画效果，重复速度由快变慢
        animation.setInterpolator(new DecelerateInterpolator());
        // 重复次数，-1代表无限重复
        animation.setRepeatCount(Animation.INFINITE);
        loadingImageView.startAnimation(animation);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

        return dialog;
    }

}
