// Stand-in for the Baidu location SDK, which no registry serves: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private boolean needAddress;
    private String prodName;
    private int scanSpan;
    private int timeOut;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public String getCoorType() {
        return coorType;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public String getProdName() {
        return prodName;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public int getTimeOut() {
        return timeOut;
    }
}
