/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string for null or empty input.
 */
package com.beltaNor.dress.tool.encryption;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String md5(String str){
        if(TextUtils.isEmpty(str)) return "";
        try {
            //创建一个 提供信息摘要算法的对象,初始化为md5算法对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the digest
            // depends on it.
            byte[] bytes= messageDigest.digest(str.getBytes());

            int i;
            StringBuilder sb = new StringBuilder();

            for(byte b: bytes){
                // Masks the signed byte to 0–255; 0x0a gives "a", which is padded to "0a".
                i =b & 0xff;
                String hexString = Integer.toHexString(i);
                if(hexString.length() ==1){
                    hexString = "0"+hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
