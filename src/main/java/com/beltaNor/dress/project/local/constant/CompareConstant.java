/*
 * Turns raw codes, Bluetooth names and timestamps into display text or comparison results, and
 * reads the saved auth token. Instance methods are reached through the single object that
 * getInstance creates on its first call and then reuses; static methods need no instance. Device
 * matching runs through getDeviceNo: getDeviceEquals and MacMatching both compare its output by
 * suffix, so both depend on its slicing rules. getSection expects a bound-and-label table like the
 * ones getPhysicalFatigue and getMentalStress build. uploadBluetooth yields codes 5 and 6, which
 * getBluetoothStatus turns into text.
 */
package com.beltaNor.dress.project.local.constant;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 常量对比
 */

public class CompareConstant {

    /**
     * Private, so the only instance comes from getInstance.
     */
    private CompareConstant() {}

    private static CompareConstant mInstance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CompareConstant getInstance() {
        if (mInstance == null) {
            mInstance = new CompareConstant();
        }
        return mInstance;
    }

    /**
     * 性别匹配
     *
     * @param sex 输入的性别
     * @return 占位文字
     */
    public String getSex(int sex) {
        // Codes 1 and 2 read their labels from ConstField.sex; every other value, including 0 and
        // negatives, falls through to 保密.
        switch (sex) {
            case 1:
                return ConstField.sex.man_.title;
            case 2:
                return ConstField.sex.female_.title;
        }
        return "保密";
    }

    /**
     * 每两位插入冒号，转为 mac 格式
     *
     * @param ecgMac 无分隔符的 mac
     * @return 带冒号的 mac
     */
    public String getMacAddress(String ecgMac) {
        // Inserts a colon after every pair of characters, then cuts the last character, which for
        // an even-length input is the trailing colon, so AABBCCDDEEFF becomes AA:BB:CC:DD:EE:FF.
        // An empty string makes substring(0, -1) throw StringIndexOutOfBoundsException.
        return ecgMac.replaceAll("(.{2})", "$1:").substring(0, ecgMac.replaceAll("(.{2})", "$1:").length() - 1);
    }

    /**
     * 获取设备MAC
     *
     * @return 设备编号
     */
    public static String getDeviceNo(String Address) {
        // Stays empty when any slicing below throws, for example on a null name or one too short
        // for its slice, because the catch block discards the exception.
        String str = "";
        try{
            // Names with this prefix keep their last six characters behind the fixed C02000
            // prefix, so mi-rhythm-1a2b3c gives C020001A2B3C after the upper-casing at the end.
            if(Address.startsWith("mi-rhythm")) {
                str = "C02000"+Address.substring(Address.length()-6,Address.length());
            }else{
                // Underscores are removed first, so the marker and tail positions count only the
                // remaining characters.
                String replaced = Address.replaceAll("_","");
                // The two characters just before the last six act as a marker: 00 keeps the last
                // ten characters, while 01 and every other value keep the last twelve. Example:
                // XY_00_CDEF12 becomes XY00CDEF12, the marker is 00, and all ten characters are
                // kept.
                String substring = replaced.substring(replaced.length() - 8, replaced.length() - 6);
                switch (substring){
                    case "00":
                        str = replaced.substring(replaced.length() - 10, replaced.length());
                        break;
                    case "01":
                        str = replaced.substring(replaced.length() - 12, replaced.length());
                        break;
                    default:
                        str = replaced.substring(replaced.length() - 12, replaced.length());
                }
            }

        }catch (Exception e){

        }

        // Trimmed and upper-cased so callers comparing against upper-cased MAC text can use plain
        // endsWith.
        return str.trim().toUpperCase();
    }

    /**
     * True when the number derived from the advertised name, or the hardware address with colons
     * removed, ends with deviceMac upper-cased. A null device, name or address gives false. A null
     * deviceMac throws NullPointerException at the log call.
     */
    public static boolean getDeviceEquals(BluetoothDevice bluetoothDevice, String deviceMac){
        if(bluetoothDevice == null || bluetoothDevice.getName() == null || bluetoothDevice.getAddress() == null)
            return false;
        Log.d("11111111111111", "run: "+ getDeviceNo(bluetoothDevice.getName())+" snMac: "+deviceMac.toUpperCase());
        // The address side is not upper-cased here, so it matches only when getAddress already
        // returns upper-case hex.
        if(getDeviceNo(bluetoothDevice.getName()).endsWith(deviceMac.toUpperCase())||bluetoothDevice.getAddress().replaceAll(":","").endsWith(deviceMac.toUpperCase())){
            return true;
        }
        return false;
    }

    /**
     * 设备名称与 mac 是否匹配
     *
     * @return 是否匹配
     */
    public static boolean MacMatching(String DeviceName, String Mac){
        // Starts false and stays false unless SyConfig.isModule_type accepts the name and Mac is
        // non-null; the inner if is the outer if's only body.
        boolean start = false;
        if(SyConfig.isModule_type(DeviceName))
        if(Mac != null){
            String deviceNo = getDeviceNo(DeviceName);
            // Mac is compared as given while deviceNo is upper-cased, so Mac must already be
            // upper-case to match.
            start = deviceNo.endsWith(Mac);
            Log.d("CompareConstant", "MacMatching: "+deviceNo +"  mac:"+Mac);
        }
        return start;
    }

    /**
     * 获取模块版本
     *
     * @return 模块版本
     */
    public String getModuleVersions(String DeviceName) {
        // Reads the same two-character marker as getDeviceNo, but on the raw name with underscores
        // included: 00 gives 1.0, 01 gives 2.0 and anything else gives 3.0. A null name, or one
        // shorter than eight characters, throws inside the try and leaves 未知.
        String str = "未知";
        try{
            String substring = DeviceName.substring(DeviceName.length() - 8, DeviceName.length() - 6);
            switch (substring){
                case "00":
                    str = "1.0";
                    break;
                case "01":
                    str = "2.0";
                    break;
                default:
                    str = "3.0";
            }

        }catch (Exception e){

        }

        return str;
    }

    /**
     * 蓝牙连接状态
     *
     * @param status 状态码
     * @return 连接状态描述
     */
    public String getBluetoothStatus(int status) {
        // Codes 0 and 4 share the ununited text, 7 uses a literal, and any code outside 0 to 7
        // returns the empty string. Labels are resolved through App.getApp() rather than through a
        // passed-in Context.
        String msg = "";
        switch (status) {
            case 0:
                msg = App.getApp().getString(R.string.ununited);
                break;
            case 1:
                msg = App.getApp().getString(R.string.connecting);
                break;
            case 2:
                msg = App.getApp().getString(R.string.connected);
                break;
            case 3:
                msg = App.getApp().getString(R.string.is_scanning);
                break;
            case 4:
                msg = App.getApp().getString(R.string.ununited);
                break;
            case 5:
                msg = App.getApp().getString(R.string.low_power);
                break;
            case 6:
                msg = App.getApp().getString(R.string.module_fall_off);
                break;
            case 7:
                msg = "电极佩戴不规范";
                break;
        }
        return msg;
    }

    /**
     * 疲劳模式
     */
    public List<String[]> getPhysicalFatigue(Context context) {
        // Each row is {upper bound as a decimal string, label}, in ascending bound order ending at
        // 100; getSection relies on that order.
        List<String[]> solveArrays = new ArrayList<>();
        solveArrays.add(new String[]{"40", context.getString(R.string.fatigued_value_title1)});
        solveArrays.add(new String[]{"71", context.getString(R.string.fatigued_value_title2)});
        solveArrays.add(new String[]{"82", context.getString(R.string.fatigued_value_title3)});
        solveArrays.add(new String[]{"100", context.getString(R.string.fatigued_value_title4)});
        return solveArrays;
    }

    /**
     * 压力模式
     */
    public List<String[]> getMentalStress(Context context) {
        // Same row shape as getPhysicalFatigue, with bounds 54, 66, 78 and 100.
        List<String[]> solveArrays = new ArrayList<>();
        solveArrays.add(new String[]{"54", context.getString(R.string.spirit_details_value_title1)});
        solveArrays.add(new String[]{"66", context.getString(R.string.spirit_details_value_title2)});
        solveArrays.add(new String[]{"78", context.getString(R.string.spirit_details_value_title3)});
        solveArrays.add(new String[]{"100", context.getString(R.string.spirit_details_value_title4)});
        return solveArrays;
    }

    /**
     * 匹配值所在位置
     */
    public int getSection(int value, List<String[]> lists) {
        // Returns the index of the first row whose bound is strictly greater than value, or the
        // last index when no bound is. With the fatigue rows, 39 gives 0, 40 gives 1 because 40 is
        // not greater than 40, and 150 gives 3. An empty list leaves 0, and a bound that is not an
        // integer string throws NumberFormatException.
        int sect = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (i == lists.size() - 1 || Integer.valueOf(lists.get(i)[0]) > value) {
                sect = i;
                break;
            }
        }
        return sect;
    }

    /**
     * 设备类型
     *
     * @param deviceName 输入蓝牙名称
     * @return 设备类型
     */
    public static int getDeviceType(String deviceName) {
        // FT-ECG is tested first, so a name containing both FT-ECG and YY gives 3. YY alone gives
        // 2, and null or anything else gives 1.
        if (deviceName != null) {
            if (deviceName.contains("FT-ECG")) {
                return 3;
            } else {
                return deviceName.contains("YY") ? 2 : 1;
            }
        } else {
            return 1;
        }
    }


    /**
     * 数据专为格式日期
     *
     * @param date
     * @return xxx日前，yy小时前，zz分钟前
     */
    public static String getFormattingData(Date date) {
        StringBuffer msg = new StringBuffer();

        // Shifts the current time by the device zone's standard offset minus eight hours. The
        // shift is zero on a UTC+8 device and minus eight hours on a UTC device; daylight saving
        // is left out because getRawOffset excludes it.
        long offset = TimeZone.getDefault().getRawOffset() - (3600000 * 8);   //这里一定要减8小时  这样算出来的结果才是差值
        long diffMillis = new Date().getTime()+offset;
        // Elapsed milliseconds from date to the shifted now; the branches below pick the unit from
        // this value.
        long nows = diffMillis - date.getTime();
        // Both arrays are used as year, month and day, and the shifted now is the one split, so
        // the calendar comparison carries the same shift as the elapsed time.
        int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date(diffMillis));
        int[] dateYearMonthAndDay = DateUtil.getYearMonthAndDayFromDate(date);
        Log.d("getFormattingData", "lod 年: " + dateYearMonthAndDay[0] + "月: " + dateYearMonthAndDay[1] + "new 日: " + dateYearMonthAndDay[2] + "天：" + DateUtil.getMonthLastDay(dateYearMonthAndDay[0], dateYearMonthAndDay[1] + 1));
        // A future date gives a negative gap and shows "刚刚". Units truncate: 150 minutes shows
        // 2小时前.
        if (nows < 60 * 1000) {
            msg.append("刚刚");
        } else if (nows < 60 * 60 * 1000) {
            msg.append(nows / (60 * 1000) + "分钟前");
        } else if (nows < 60 * 60 * 24 * 1000) {
            msg.append(nows / (60 * 60 * 1000) + "小时前");
        } else {
            // Past 24 hours the calendar fields decide. Each year of gap adds twelve to now's
            // month, so the month difference crosses year ends: November of one year against
            // February of the next gives a difference of 3, shown as 3月前.
            if (yearMonthAndDayFromDate[0] > dateYearMonthAndDay[0]) {
                yearMonthAndDayFromDate[1] += ((yearMonthAndDayFromDate[0] - dateYearMonthAndDay[0]) * 12);
            }
            if (yearMonthAndDayFromDate[1] > dateYearMonthAndDay[1]) {
                // Exactly one month apart: if now's day of month has reached the date's day it
                // shows 1月前; otherwise the days are counted across the month end.
                if (yearMonthAndDayFromDate[1] - dateYearMonthAndDay[1] == 1) {
                    if ((yearMonthAndDayFromDate[2] - dateYearMonthAndDay[2]) >= 0) {
                        msg.append((yearMonthAndDayFromDate[1] - dateYearMonthAndDay[1]) + "月前");
                    } else {
                        // Days are DateUtil.getMonthLastDay for the date's year and month index
                        // plus one, plus now's day, minus the date's day. If that call returns 31,
                        // a date on the 25th seen on the 10th of the next month gives 31 + 10 - 25
                        // = 16天前.
                        msg.append((DateUtil.getMonthLastDay(dateYearMonthAndDay[0], dateYearMonthAndDay[1] + 1) + yearMonthAndDayFromDate[2] - dateYearMonthAndDay[2]) + "天前");
                    }
                } else {
                    // Two to eleven months show as months; twelve or more show as whole years with
                    // the remainder dropped, so 25 months gives 2年前.
                    if ((yearMonthAndDayFromDate[1] - dateYearMonthAndDay[1]) < 12) {
                        msg.append((yearMonthAndDayFromDate[1] - dateYearMonthAndDay[1]) + "月前");
                    } else {
                        msg.append(((yearMonthAndDayFromDate[1] - dateYearMonthAndDay[1]) / 12) + "年前");
                    }
                }
            } else {
                // Reached when now's adjusted month is not past the date's, which covers the same
                // month; only the day difference is shown.
                msg.append((yearMonthAndDayFromDate[2] - dateYearMonthAndDay[2]) + "天前");
            }
        }
        return msg.toString();
    }

    /**
     * 与其他用户对比的提示文字
     *
     * @param baindex 百分比
     * @param type    1 精神压力，0 身体疲劳
     * @return 输出提示
     */
    public static String userCountOther(Integer baindex, int type) {
        // Above 50 the text says higher than baindex percent; at or below 50 it says lower than
        // 100 minus baindex percent. 100 and 0 are both shown as 99. Example: 30 gives 比[70%]的用户低
        // and 50 gives 比[50%]的用户低. With type 0 or 1 a null baindex throws NullPointerException on
        // unboxing, and any other type returns the empty string.
        if (type == 1) {
            if (baindex > 50) {
                if (baindex == 100) {
                    return "你的精神压力高于[99%]的用户";
                } else {
                    return "你的精神压力高于[" + baindex + "%]的用户";
                }
            } else {
                if (baindex == 0) {
                    return "你的精神压力比[99%]的用户低";
                } else {
                    return "你的精神压力比[" + (100 - baindex) + "%]的用户低";
                }
            }
        }
        // Same thresholds and wording as type 1, with fatigue text.
        if (type == 0) {
            if (baindex > 50) {
                if (baindex == 100) {
                    return "你的身体疲劳高于[99%]的用户";
                } else {
                    return "你的身体疲劳高于[" + baindex + "%]的用户";
                }
            } else {
                if (baindex == 0) {
                    return "你的身体疲劳比[99%]的用户低";
                } else {
                    return "你的身体疲劳比[" + (100 - baindex) + "%]的用户低";
                }
            }
        }
        return "";
    }

    /**
     * 时间
     *
     * @param times 二十四小时
     * @return 输出值
     */
    public String getTimeOfDay(int times) {
        // Hours 4 to 11 give 上午 and 12 to 17 give 下午. Hours 0 to 3, 18 to 23 and any out-of-range
        // value give 晚上.
        if (4 <= times && 12 > times) {
            return "上午";
        } else if (12 <= times && 18 > times) {
            return "下午";
        } else {
            return "晚上";
        }
    }

    /**
     * 性别转化
     *
     */
    public int transitionSex(int sex) {
        // Maps 2 to 0, and maps every other code, including 0 and the 保密 case of getSex, to 1.
        switch (sex) {
            case 2:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * 上传蓝牙状态
     */
    public int uploadBluetooth(int status, boolean amplitude, int impedance) {
        // Only the connected code 2 is refined. If amplitude is true it becomes 6 (module_fall_off
        // in getBluetoothStatus). Otherwise impedance above 5 or exactly -1 keeps 2, and any other
        // impedance, for example 3 or -2, gives 5 (low_power). Every other status is returned
        // unchanged.
        if (status == 2) {
            if (amplitude) {
                status = 6;
            } else {
                if (impedance > 5 || impedance == -1) {
                    status = 2;
                } else {
                    status = 5;
                }
            }
        }
        return status;
    }


    /**
     * 获取 Token
     */
    public static String getAuthToken(){
        // The preference holds JSON of a BeanShareList.RowsBean under
        // ConstSharePreference.authToken. Only its token field is returned, and null is returned
        // when nothing is stored.
        String authToken = SharePreferenceUtil.getString(ConstSharePreference.authToken, null);
        if(authToken != null){
            BeanShareList.RowsBean beanToken = ToolJson.toBean(authToken,BeanShareList.RowsBean.class);
            return beanToken.getToken();
        }
         return null;
    }

    /**
     * 获取时段体力标题
     */
    public static String getSectionAndPhysical(int i,int showSectionValue){
        return "";
    }
}
