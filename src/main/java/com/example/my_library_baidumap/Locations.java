package com.example.my_library_baidumap;

import java.io.Serializable;

/**
 * 位置：经纬度为0表示没有定位
 */
public class Locations implements Serializable {
	private static final long serialVersionUID = 1L;

	private double lat;
	private double lon;
	private String cityName;
	private String address;
	private String name;
	/** 联系人电话 */
	private String linkManPhoto;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLinkManPhoto() {
		return linkManPhoto;
	}

	public void setLinkManPhoto(String linkManPhoto) {
		this.linkManPhoto = linkManPhoto;
	}
}
