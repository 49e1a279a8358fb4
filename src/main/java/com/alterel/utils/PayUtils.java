/*
 * Signs payment data by hashing it with the private key appended.
 */
package com.alterel.utils;

public class PayUtils {

    // 生成签名数据
    public static String encryptPay(String data, String privateKey) {
        data = data + privateKey;
        String sign = MessageDigestUtil.encryptMD5(data.getBytes());
        return sign;
    }
}
