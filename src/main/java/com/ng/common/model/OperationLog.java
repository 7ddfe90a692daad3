/*
 * Serializable record of one user operation for logging: the app build and channel it came from,
 * the button and operation type, and the device's id, maker, model, OS and OS version. It holds no
 * logic; each field has a plain getter and setter. The boxed Integer fields stay null until set,
 * so callers must allow for a missing code.
 */
package com.ng.common.model;

import java.io.Serializable;

public class OperationLog implements Serializable {

    private String apkChannel;//渠道
    private Integer apkId;//包id
    private Integer apkVersionCode;//版本号
    private String apkVersionName;//客户端版本号名
    private String btnId;//操作按钮id
    /**
     * Starts as an empty string rather than null, unlike every other field, so getPcId returns ""
     * for a record where it was never set.
     */
    private String pcId = "";
    private String phoneId;//设备号
    /**
     * Boxed, so null means the system type was never set, which is distinct from any numeric code.
     */
    private Integer phoneOs;//系统类型
    private String phoneOsVersion;//系统版本
    private Integer type;//操作类型

    /**
     * Maker and model have no default and stay null until their setters run.
     */
    private String phoneMaker;
    private String phoneModel;

    public String getApkChannel() {
        return apkChannel;
    }

    public Integer getApkId() {
        return apkId;
    }

    public Integer getApkVersionCode() {
        return apkVersionCode;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public String getBtnId() {
        return btnId;
    }

    public String getPcId() {
        return pcId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPhoneMaker() {
        return phoneMaker;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public Integer getPhoneOs() {
        return phoneOs;
    }

    public String getPhoneOsVersion() {
        return phoneOsVersion;
    }

    public Integer getType() {
        return type;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public void setApkId(Integer apkId) {
        this.apkId = apkId;
    }

    public void setApkVersionCode(Integer apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setBtnId(String btnId) {
        this.btnId = btnId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPhoneMaker(String phoneMaker) {
        this.phoneMaker = phoneMaker;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneOs(Integer phoneOs) {
        this.phoneOs = phoneOs;
    }

    public void setPhoneOsVersion(String phoneOsVersion) {
        this.phoneOsVersion = phoneOsVersion;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
