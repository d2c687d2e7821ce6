package com.torvoro.data;

/**
 * GATT characteristics of the devices, compared in lower case. FT-ECG (type 3) sends everything on
 * UUID and takes its orders and history reads on HistoryUUID (Heart Rate Measurement and Control
 * Point); types 1, 2 and 11 have one characteristic per kind of data (vendor range 0xFFxx), and
 * all types write orders to commandUUID.
 */
public class ServeUUID {
    public static final String UUID = "00002a37-0000-1000-8000-00805f9b34fb";
    public static final String HistoryUUID = "00002a39-0000-1000-8000-00805f9b34fb";
    public static final String FirmVersionUUID = "00002a26-0000-1000-8000-00805f9b34fb";
    public static final String batteryUUID = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String ecgUUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static final String stepUUID = "0000ff02-0000-1000-8000-00805f9b34fb";
    public static final String commandUUID = "0000ff03-0000-1000-8000-00805f9b34fb";
    public static final String historyEcgUUID = "0000ff04-0000-1000-8000-00805f9b34fb";
    public static final String historyXYZUUID = "0000ff05-0000-1000-8000-00805f9b34fb";
    public static final String historyBatteryLevelUUID = "0000ff06-0000-1000-8000-00805f9b34fb";
    public static final String hardwareErrorUUID = "0000ff07-0000-1000-8000-00805f9b34fb";
}
