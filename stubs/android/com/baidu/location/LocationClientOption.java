/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK drives a device and is not
 * rebuilt here). It only keeps the options that the app sets.
 */
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	int scanSpan;
	boolean needAddress, openGps, locationNotify, ignoreKillProcess, simulateGps,
			needLocationDescribe, needLocationPoiList;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void setEnableSimulateGps(boolean simulateGps) {
		this.simulateGps = simulateGps;
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
		this.needLocationDescribe = needLocationDescribe;
	}

	public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
		this.needLocationPoiList = needLocationPoiList;
	}
}
