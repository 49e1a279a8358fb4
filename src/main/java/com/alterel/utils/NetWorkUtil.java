/*
 * Wraps the system ConnectivityManager, obtained once in the constructor, to describe the network
 * that is currently active. Each query asks for the active NetworkInfo again, so results reflect
 * the state at call time. When no network is active, each method falls back in its own way: to
 * null, an empty string, or a fixed label.
 */
package com.alterel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    // mobile network
    private final int MOBILE = ConnectivityManager.TYPE_MOBILE;
    private final int WIFI = ConnectivityManager.TYPE_WIFI;
    private final int WIMAX = ConnectivityManager.TYPE_WIMAX;
    private final int ETHERNET = ConnectivityManager.TYPE_ETHERNET;
    private final int BLUETOOTH = ConnectivityManager.TYPE_BLUETOOTH;

    private ConnectivityManager connectionManager;

    public NetWorkUtil(Context context) {
        connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取当前的网络信息
     *
     * @return 当前的连接状态和网络信息
     */
    public NetworkInfo getNetWorkInfo() {
        return connectionManager.getActiveNetworkInfo();
    }

    /**
     * 获取当前的接入点名称
     *
     * @return 当前接入点名称
     */
    public String getExtraInfo() {
        NetworkInfo networkInfo = getNetWorkInfo();
        // Returns null both when no network is active and when the active network reports no extra
        // info.
        return networkInfo == null ? null : networkInfo.getExtraInfo();
    }

    /**
     * 获取当前的网络类型（MOBILE,WIFI,WIMAX,ETHERNET,BLUETOOTH）
     *
     * @return 当前的网络类型
     */
    public String getType() {
        String type = "";
        NetworkInfo networkInfo = getNetWorkInfo();
        // No active network gives an empty string, which is distinct from the MOBILE fallback
        // below.
        if (networkInfo == null) {
            return type;
        }
        int netType = networkInfo.getType();
        switch (netType) {
            case MOBILE:
                type = "MOBILE";
                break;
            case WIFI:
                type = "WIFI";
                break;
            case WIMAX:
                type = "WIMAX";
                break;
            case ETHERNET:
                type = "ETHERNET";
                break;
            case BLUETOOTH:
                type = "BLUETOOTH";
                break;
            // Any type not listed above is reported as MOBILE.
            default:
                type = "MOBILE";
                break;
        }
        return type;
    }

    public String getTypeName() {
        String typeName = "";
        // No active network and a null type name both give the same fixed label.
        if (getNetWorkInfo() == null) {
            typeName = "未知网络";
        } else {
            typeName = getNetWorkInfo().getTypeName();
            if (typeName == null) {
                typeName = "未知网络";
            }
        }
        return typeName;
    }
}
