/*
 * Base addresses that request methods prefix onto Interface paths.
 */
package com.fenrevio.car.http;

/**
 * http请求地址
 * 
 */
public class HttpUrl {
	// 大地址
	public static final String url = "http://car.example/ecmobile/?url=";
	public static final String url_b = "http://car.example/jiekou";
	public static final String url_c = "http://car.example/ecmobile/controller";
}
