/*
 * Collects parameters in a map of URL-encoded values, then renders them as a query string appended
 * to a URL, or decodes them again into a JSON object string. put and addParam encode on entry,
 * while addString stores its value unchanged. getFullUrl emits whatever is stored, and getParams
 * decodes every value it holds.
 */
package com.eltaza.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数构造类
 */
public class ParamBuilder {
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Created by the first add call and keyed by raw names. HashMap order applies, so the order of
	 * parameters in the URL is not fixed.
	 */
	private Map<String, String> mapParams;

	public ParamBuilder() {
	}

	/**
	 * A null value returns without storing its key; any other value becomes text and is
	 * URL-encoded, e.g. a b becomes a+b.
	 */
	public void put(String key, Object value) {
		if (mapParams == null) mapParams = new HashMap<>();
		if (value == null) return;
		try {
			String param = value.toString();
			param = URLEncoder.encode(param, StandardCharsets.UTF_8.name());
			mapParams.put(key, param);
		} catch (Exception ex) {
			LogSwitch.e(TAG, ex);
		}
	}

	public void addParam(Object params) {
		if (mapParams == null) mapParams = new HashMap<>();
		try {
			// Keys come from fastjson serialising the object. An exception on one key is logged
			// and stops the keys after it, while keys already stored stay.
			JSONObject mapJson = JSON.parseObject(JSON.toJSONString(params));
			for (String key : mapJson.keySet()) {
				mapParams.put(key, URLEncoder.encode(mapJson.getString(key), StandardCharsets.UTF_8.name()));
			}
		} catch (Exception ex) {
			LogSwitch.e(TAG, ex);
		}
	}

	/**
	 * The value must already be URL-safe, because getFullUrl adds it unchanged and getParams still
	 * URL-decodes it.
	 */
	public void addString(String key, String value) {
		if (mapParams == null) mapParams = new HashMap<>();
		if (value == null) return;
		try {
			mapParams.put(key, value);
		} catch (Exception ex) {
			LogSwitch.e(TAG, ex);
		}
	}

	public Object getValueByKey(String key) {
		return mapParams.get(key);
	}

	public String getParams() {
		JSONObject jParams = new JSONObject();
		if (mapParams != null) {
			for (String key : mapParams.keySet()) {
				try {
					String param = URLDecoder.decode(mapParams.get(key), StandardCharsets.UTF_8.name());
					jParams.put(key, param);
				} catch (Exception ex) {
					LogSwitch.e(TAG, ex);
				}
			}
		}
		return jParams.toJSONString();
	}

	public String getFullUrl(String baseUrl) {
		if (!baseUrl.contains("?")) baseUrl = baseUrl + "?";
		StringBuilder sb = new StringBuilder();
		if (mapParams == null) mapParams = new HashMap<>();
		for (String key : mapParams.keySet()) {
			String param = key + "=" + mapParams.get(key);
			if (sb.toString().length() > 0) sb.append("&");
			sb.append(param);
		}

		String paramStr = sb.toString();
		if (paramStr.endsWith("&")) paramStr = paramStr.substring(0, paramStr.length() - 1);
		return (baseUrl + (baseUrl.endsWith("&") ? "" : "&") + paramStr).replace("?&", "?");
	}
}
