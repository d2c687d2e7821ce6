/*
 * Central holder of app settings. Public static flags, thresholds and keyword lists are read
 * directly. A lazily created singleton exposes a few user preferences whose getters and setters go
 * through SharePreferenceUtil only when the matching static flag is true. Static helpers build the
 * cache folder path, match Bluetooth names against keywords and format numbers for display.
 */
package com.beltaNor.dress.project.local.constant;

import android.os.Environment;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SyConfig {

    public static boolean MODULE_CACHE = true;
    public static String RecordDBName = "yunYouDevice";//记录数据库表名

    public static boolean MAC_LINE = false;//mac地址连接方式

    public static int MAX_SIZE = 100;//图表采样点

    public static int transFrequency = 100;

    /**
     * isModule_type matches these as substrings and is case-sensitive, which is why the first
     * keyword is listed in two spellings.
     */
    public static final String[] module_type = {"Mi-Rhythm", "Fibre", "FT-ECG", "YY", "mi-rhythm"};//蓝牙名称关键字

    public static boolean is_walking_speed = true;//是否打开行走速度（默认true）

    public static boolean is_amplitude = true;//是否打开缩放记录（默认true）

    public static int beanHrateDrawType = 2;

    public static String file_path = "";//缓存文件路径

    public static boolean is_home_page_sorting = true;//是否打开主页排序

    public static int abnormal_ecg = 40000;//心跳异常阀值

    public static int lose_ecg = 50000;//脱落阀值

    private static SyConfig mInstance;

    private SyConfig() {
    }

    public static SyConfig getInstance() {
        if (mInstance == null) mInstance = new SyConfig();
        return mInstance;
    }

    public String amplitude = "amplitude";

    public String getAmplitude() {
        // The field also serves as the default, so with the flag off the in-memory value is
        // returned and nothing is read.
        if (is_amplitude) amplitude = SharePreferenceUtil.getString("amplitude", amplitude);
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        // Writes through the static instance, so the shared singleton is updated whichever
        // reference this is called on.
        this.mInstance.amplitude = amplitude;
        if (is_amplitude) SharePreferenceUtil.putString("amplitude", amplitude);
    }

    public String walking_speed = "walking_speed";

    public String getWalking_speed() {
        if (is_walking_speed)
            walking_speed = SharePreferenceUtil.getString("walking_speed", walking_speed);
        return walking_speed;
    }

    public void setWalking_speed(String walking_speed) {
        this.mInstance.walking_speed = walking_speed;
        if (is_walking_speed) SharePreferenceUtil.putString("walking_speed", walking_speed);
    }

    public static String getFile_path() {
        // An empty string means the path is not built yet; it is then computed once and cached in
        // the static field.
        if (file_path.equals("")) {
            file_path = Environment.getExternalStorageDirectory() + "/" + "yunYou";
        }
        return file_path;
    }

    public List<String> getHome_page_sorting() {
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("1");
        list.add("2");
        if (is_home_page_sorting) {
            // The stored default is "0,1,2", so a missing key yields the same three entries as the
            // hard-coded list.
            List<String> list1 = stringTransitionArray(SharePreferenceUtil.getString("home_page_sorting", arrayTransitionString(list)));
            list.clear();
            list.addAll(list1);
            // Pads a short stored order: stored "1,0" gives [1, 0, 2]. The add works because list
            // is the ArrayList, not the fixed-size view returned by Arrays.asList.
            if (list.size() <= 2) {
                list.add("2");
            }
        }
        return list;
    }

    public void setHome_page_sorting(List<String> list) {
        if (is_home_page_sorting)
            SharePreferenceUtil.putString("home_page_sorting", arrayTransitionString(list));
    }

    private String arrayTransitionString(List<String> list) {
        String value = "";
        for (int i = 0; i < list.size(); i++) {
            value += list.get(i) + ",";
        }
        // Drops the trailing comma, so ["0","1"] gives "0,1". An empty list reaches substring(0,
        // -1), which throws StringIndexOutOfBoundsException.
        return value.substring(0, value.length() - 1);
    }

    //分割成集合
    private List<String> stringTransitionArray(String string) {
        // split drops trailing empty strings, so "0,1," yields two items.
        String[] str = string.split(",");
        return Arrays.asList(str);
    }

    public static boolean isModule_type(String str) {
        if (str != null)
            for (int i = 0; i < module_type.length; i++) {
                if (str.contains(module_type[i])) return true;
            }
        return false;
    }

    /**
     * 将double四舍五入到指定小数位
     *
     * @param v     需要格式化的数字
     * @param scale 小数点后保留几位
     */
    public static double getBigDecimal(double v, int scale) {
        // new BigDecimal(double) uses the exact binary value, so 2.675 at scale 2 rounds to 2.67,
        // not 2.68.
        BigDecimal decimal = new BigDecimal(v);
        decimal = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    public static String getNull() {
        return "--";
    }

    public static String isNull(int value) {
        // Zero is shown as the placeholder "--"; 72 becomes "72".
        if (value == 0) return getNull();
        else return value + "";
    }

    /**
     * 脱落值重置
     */
    public static float getEcg(float value) {
        // Returns 0 whenever App's isFoll is 0; otherwise the input comes back unchanged.
        if (App.getApp().isFoll == 0) return 0;
        else return value;
    }
}
