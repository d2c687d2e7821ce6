/*
 * Gates SDK use on a local signature check and then drives a bound BleConnectionService.
 * setContext must run first: it stores the context and sets the canDo flag that setMac,
 * setUserInfo, setMeasure and init test before acting. init stores the TorvoroCallback and binds
 * the service; when the binding completes, the stored callback, user info and MAC are pushed into
 * the service and initComplete fires. Methods that delegate to service need that binding first,
 * since service is assigned only in onServiceConnected. It also converts gzip sample files to
 * tab-separated text and hands ECG lists to an UploadWorker.
 */
package com.torvoro.operation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.langlangfilter.TorvoroFilter;
import com.torvoro.service.BleConnectionService;
import com.torvoro.service.UploadWorker;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.UtilStr;
import com.torvoro.utils.WebSocketHttpRequester;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class TorvoroSDKUtils {
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards; all
     * state below lives on it.
     */
    public static TorvoroSDKUtils getInstance(){
        if(ins==null)
            ins = new TorvoroSDKUtils();
        return ins;
    }
    private static TorvoroSDKUtils ins;

    /**
     * Joins appid and sign as appid#sign#, passes that to UtilStr.getEncryptPassword and compares
     * the result with localCheckSign; only a match sets canDo and stores the appid and the derived
     * value, and initCallback hears the outcome either way. The context is stored before the
     * check, so it is kept even when the check fails.
     */
    public void setContext(Context context,String appid, String sign, TorvoroInitCallback initCallback){
        this.context=context;
        String key = appid+"#"+sign+"#";
        String secret = UtilStr.getEncryptPassword(key);
        if(secret.equals(localCheckSign)){
            canDo = true;
            localAppid = appid;
            localSign = secret;
            initCallback.initResult(true, "SUCCESS");
        }
        else{
            canDo = false;
            initCallback.initResult(false, "LOCAL CHECK FAIL");
        }
    }

    /**
     * With the service already bound, a new MAC only reaches it through a fresh
     * onServiceConnected, so this unbinds, stops and rebinds; before the first binding the MAC is
     * just stored for init's binding to deliver.
     */
    public void setMac(String mac){
        Log.d("getFirmVersion", "setMac: "+mac);
        if(canDo==false){return;}
        this.mac=mac;
        if(canSetServMac){
            // Unbinding or stopping a service that is not bound can throw; the failure is ignored
            // so the rebind still runs.
            try{
                context.unbindService(mServiceConnection);
            }
            catch (Exception e){
            }
            try{
                context.stopService(new Intent(context, BleConnectionService.class));
            }
            catch (Exception e){
            }
            context.bindService(new Intent(context, BleConnectionService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * This and the delegates below use service directly, which stays null until onServiceConnected
     * has run.
     */
    public void setContains(BleConnectionService.Contains cs){
        service.setContains(cs);
    }

    public void closeGatt(){
        service.closeDevice();
    }

    public void stopScan(){
        service.stopScan();
    }

    public void startScan(){
        service.startScan();
    }


    private Context context;
    public static WebSocketHttpRequester requester = new WebSocketHttpRequester();

    public void setUserInfo(TorvoroUserInfo userInfo){
        if(canDo==false){return;}
        getInstance().userInfo=userInfo;
        // The uid is taken from the mobile number and the account code from the open id,
        // overwriting whatever they held.
        userInfo.setUid(userInfo.getMobile());
        userInfo.setAccountCode(userInfo.getOpenId());
        try {
            Date birthDate = DateUtilSDF.parse(userInfo.getBirth(),"yyyy-MM-dd");
            // The millisecond gap divided down to days and then by 365 gives whole years, ignoring
            // leap days; a gap of 10,000 days gives 10000/365 = 27.
            int age = (int) ((new Date().getTime()-birthDate.getTime())/365/24/60/60/1000);
            userInfo.setAge(age);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.userInfo=userInfo;
    }
    public void setMeasure(boolean ism){
        if(canDo==false){return;}
        service.setMeasure(ism);
    }

    public void init(TorvoroCallback cb){
        if(canDo==false){return;}
        // The callback must be stored before binding, because onServiceConnected hands it to the
        // service and calls initComplete on it.
        this.callback=cb;
        context.bindService(new Intent(context, BleConnectionService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Codes returned by getNetworkType; it also returns -1 when no context has been set.
     */
    public final int NW_TYPE_NONE = 0;
    public final int NW_TYPE_WIFI = 1;
    public final int NW_TYPE_2G = 2;
    public final int NW_TYPE_3G = 3;
    public final int NW_TYPE_4G = 4;
    public int getNetworkType() {
        if(context==null){return -1;}
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network maps to 0, and Wi-Fi maps to 1 before the telephony type is consulted.
        if (netInfo == null) { return getInstance().NW_TYPE_NONE; }
        int nType = netInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) return getInstance().NW_TYPE_WIFI;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkT = tm.getNetworkType();
        // Any other active connection falls through to the mobile radio type; a type not listed
        // below, unknown included, ends at NW_TYPE_3G.
        if (networkT == TelephonyManager.NETWORK_TYPE_1xRTT) return NW_TYPE_2G; //7
        else if (networkT == TelephonyManager.NETWORK_TYPE_CDMA) return NW_TYPE_2G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_EDGE) return NW_TYPE_2G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_EHRPD) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_EVDO_0) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_EVDO_A) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_HSDPA) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_HSPA) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_HSUPA) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_UMTS) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_GPRS) return NW_TYPE_2G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_EVDO_B) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_HSPAP) return NW_TYPE_3G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_IDEN) return NW_TYPE_2G;
        else if (networkT == TelephonyManager.NETWORK_TYPE_LTE) return NW_TYPE_4G;
        return NW_TYPE_3G;
    }

    /**
     * Clearing canDo and canSetServMac makes setMac, setUserInfo, setMeasure and init return early
     * until setContext succeeds again; the filter singleton is also torn down and its instance
     * reference cleared.
     */
    public void deinit(){
        try {
            context.unbindService(mServiceConnection);
        }
        catch (Exception e){
        }
        try {
            context.stopService(new Intent(context, BleConnectionService.class));
        }
        catch (Exception e){
        }
        canSetServMac=false;
        canDo = false;
        TorvoroFilter.getInstance().deInit();
        TorvoroFilter.getInstance().pulseDeinit();
        TorvoroFilter.obj=null;
    }

    /* 解压文件*/
    public void unzipFile(File f) {
        //f是接受到的文件
        GZIPInputStream gzipInputStream = null;
        BufferedInputStream buffer = null;
        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        DataInputStream dataInputStream = null;
        BufferedWriter bufferedwriter = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            //解压缩GZIP
            gzipInputStream = new GZIPInputStream(fin);

            buffer = new BufferedInputStream(gzipInputStream);

            dataInputStream = new DataInputStream(buffer);

            // The output is written beside the input, its name with .edx replaced by .csv.
            fos = new FileOutputStream(f.getParent()+File.separator+f.getName().replace(".edx",".csv"));
            out = new OutputStreamWriter(fos);
            bufferedwriter = new BufferedWriter(out);
            // The stream holds big-endian values: two int header fields, then a long start time,
            // then one int per sample.
            int version = dataInputStream.readInt();
            int mark = dataInputStream.readInt();
            long startTime = dataInputStream.readLong();
            try {
                // Each sample becomes a line of time, tab, value, and the time advances by 4 per
                // sample, so a start of 1000 gives times 1000, 1004, 1008. The loop ends only
                // through EOFException, which also fires on a trailing fragment shorter than four
                // bytes.
                while (true) {
                    int data = dataInputStream.readInt();
                    bufferedwriter.write(startTime+"\t"+data + "\n");
                    startTime+=4;
                }
            } catch (EOFException  eofe) { //抛出文件结束异常
                bufferedwriter.flush();
            }
        } catch (IOException e) {
            // Other read or write failures, such as input that is not gzip data, are only printed,
            // and a partly written output file may remain.
            e.printStackTrace();
        } finally {
            // Streams are closed writer side first, then the readers from the outermost wrapper
            // down to the file; each close is guarded separately so one failure does not skip the
            // rest.
            if (bufferedwriter != null) {
                try {
                    bufferedwriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存心电图功能
     *
     * @param userId   用户ID
     * @param datas 心电数据
     */
    public String saveLocalECG(String userId, String fmac, List datas) {//传用户标识
        // The list is queued with the type ECGData under the device MAC, then transmission for
        // that MAC is started and the path it reports is returned.
        mUploadWorker.submit(userId, "ECGData", fmac,datas );
        String path = mUploadWorker.startTransmit(fmac);
        return path;
    }

    public void upgradeDevice2(File file) {
        service.upgradeDevice2(file);
    }
    public void getFirmVersion(int i){
        service.getFirmVersion(i);
    }
    public void setTransFrequency(int i){
        service.setTransFrequency(i);
    }

    private String localAppid;
    private String localSign;
    /**
     * Set only by a successful setContext and cleared by deinit.
     */
    private boolean canDo = false;
    /**
     * True once the service has connected; from then on setMac needs a rebind to pass a new MAC.
     */
    private boolean canSetServMac = false;
    private String localCheckSign = "YOUR_LOCAL_CHECK_SIGN";

    private String mac;
    private TorvoroUserInfo userInfo;
    private BleConnectionService service;

    private UploadWorker mUploadWorker = new UploadWorker();

    private TorvoroCallback callback;

    /**
     * These public values and their setters are only held here; nothing in this class reads them.
     */
    public boolean needGetDeviceCache = true;
    public boolean clearOff = true;
    public int grade = 0;
    public String deviceVersion = "";
    public String deviceSn = "";

    public void setneedGetDeviceCache(boolean mbool){
        this.needGetDeviceCache = mbool;
    }

    public void clearOff(boolean bb){this.clearOff = bb;}

    public void setGrade(int i){
        this.grade = i;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void readHistory(){
        service.readHistory();
    }

    public int behavior = 0;
    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to BleConnectionService's own BleBinder; the service then
            // receives callback, user info and MAC in that order before canSetServMac is raised
            // and initComplete is signalled.
            service = ((BleConnectionService.BleBinder) binder).getService();
            service.setCallback(callback);
            service.setUserInfo(userInfo);
            service.setMac(mac);
            canSetServMac=true;
            callback.initComplete();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    Thread thread;
}
