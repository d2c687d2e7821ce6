/*
 * Listener passed to TorvoroSDKUtils.init; that class gives it to the bound BleConnectionService
 * and calls initComplete on it once the binding completes.
 */
package com.torvoro.operation;

public interface TorvoroCallback {
    void getBleState(int state);
    void getPos(String pos);
    void getAccel(int[] a);
    void getHr(int hr);
    void getVoltage(float v);
    void getImpedance(boolean isPass, int value);
    void getFileValid(String fileName, int i, int i1);
    void getRssi(int rssi);
    void getOrigEcgResult(int[] ecg);
    void getFilterEcg(int[] ecgData);
    void openTheRecord(String path);
    void firmVersion(String s);
    void getTranquillizationResult(String s);
    void getGronData(int[] gron);
    void getUploadPath(String path);
    void getStep(int count);
    void getCalories(int cal);
    void localTransProgress(long minutes, long seconds);
    void getPnn50(float pnn50Value, String pnn50Start, int pnn50AlarmTime);
    /**
     * TorvoroSDKUtils calls this only after the service has received this callback, the user info
     * and the MAC.
     */
    void initComplete();
    void test(long minutes, String name, int seconds, String s);
    void dfuStarting();
    void dfuProgress(int perc);
    void dfuComplete();
    void dfuError(String s);
}
