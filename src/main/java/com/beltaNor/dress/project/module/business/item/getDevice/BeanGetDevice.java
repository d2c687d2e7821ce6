/*
 * Holds the device details that RequestGetDevice passes to its view: text fields for binding time,
 * address, name, serial and version, plus int flags, status, voltage, hrPer and hrAvg. Each member
 * is a plain field whose getter and setter store and return values as given, with no range checks.
 */
package com.beltaNor.dress.project.module.business.item.getDevice;

public class BeanGetDevice {

    /**
     * String fields are null until set, so callers that format them for display need a null check.
     */
    private String bindTime;
    private String deviceAddress;
    private String deviceName;
    private String deviceSn;
    private String deviceVersion;
    private String nickName;
    /**
     * The flag and status ints default to 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int realFlag;
    private int status;
    private int strictFlag;
    private int transmitFlag;
    /**
     * The setter accepts any int, negatives included; no unit or range is applied here.
     */
    private int voltage;
    private int hrPer;
    private int hrAvg;

    public String getBindTime() {
        return bindTime;
    }

    /**
     * Stored as text exactly as received; no date parsing happens in this class.
     */
    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRealFlag() {
        return realFlag;
    }

    public void setRealFlag(int realFlag) {
        this.realFlag = realFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStrictFlag() {
        return strictFlag;
    }

    public void setStrictFlag(int strictFlag) {
        this.strictFlag = strictFlag;
    }

    public int getTransmitFlag() {
        return transmitFlag;
    }

    public void setTransmitFlag(int transmitFlag) {
        this.transmitFlag = transmitFlag;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getHrPer() {
        return hrPer;
    }

    public void setHrPer(int hrPer) {
        this.hrPer = hrPer;
    }

    public int getHrAvg() {
        return hrAvg;
    }

    public void setHrAvg(int hrAvg) {
        this.hrAvg = hrAvg;
    }
}
