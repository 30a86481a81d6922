/*
 * Builds OkHttp Request.Builder objects for GET, form POST, JSON POST, DELETE, PUT and multipart
 * upload calls, all through one shared instance returned by make(). Each method reads the stored
 * token from Preferences under "Local_Token" and, when it is present, adds it as a header. Each
 * method then passes the URL through addMustParam, which uses ParamBuilder to append apikey,
 * apisecret, a millisecond timestamp and an MD5 sign. Callers get back an unbuilt builder, so they
 * can still add headers before calling build(). Every method except uploadFile logs the URL, plus
 * any body JSON, through LogSwitch.d.
 */
package com.eltaza.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltaza.data.Preferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builder 构造类 非必要 请不要修改
 */
public class MakeBuilder {
	/**
	 * Shared instance, filled by the first make() call and reused after that.
	 */
	private static MakeBuilder mMakeBuilder;
	private String TAG;
	private final String apikey;
	private final String apisecret;
	/**
	 * Set only when ActivityManager.getFirstActivity() returns an activity at construction time.
	 * Every request method reads the token from it, so make() must first run after an activity
	 * exists.
	 */
	private Preferences preferences;

	public MakeBuilder() {
		apikey = "YOUR_API_KEY";
		apisecret = "YOUR_API_SECRET";
		TAG = this.getClass().getSimpleName();
		if (ActivityManager.getFirstActivity() != null)
			preferences = Preferences.getInstance();
	}

	/**
	 * The first call decides whether preferences is available; later calls reuse that same
	 * instance even if the activity state has changed since.
	 */
	public static MakeBuilder make() {
		if (mMakeBuilder == null) {
			mMakeBuilder = new MakeBuilder();
		}
		return mMakeBuilder;
	}

	public Request.Builder get(String url) {
		Request.Builder okBuilder = new Request.Builder();

		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		okBuilder.addHeader("Accept", "application/json");

		okBuilder.url(addMustParam(url));

		String info = "Request Info\n" + url;

		LogSwitch.d("RequestType:Get", info);
		return okBuilder;
	}

	/**
	 * Like get(), but declares a form-encoded content type and no Accept header; no body is
	 * attached, so the request stays a GET.
	 */
	public Request.Builder getForm(String url) {
		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);
		okBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");

		okBuilder.url(addMustParam(url));
		String info = "Request Info\n" + url;
		LogSwitch.d("RequestType:Get", info);
		return okBuilder;
	}

	/**
	 * 上传
	 */
	public Request.Builder upload(String url) {
		Request.Builder okBuilder = new Request.Builder();
		okBuilder.addHeader("Content-Type", "application/json");
		okBuilder.addHeader("Accept", "application/json");

		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		okBuilder.url(addMustParam(url));
		String info = "Request Info=\n" + url;
		LogSwitch.d("Request", info);
		return okBuilder;
	}

	/**
	 * Attaches an empty form body, so the request is a POST with no fields, while the URL still
	 * carries the common signing parameters.
	 */
	public Request.Builder post(String url) {
		Request.Builder okBuilder = new Request.Builder();

		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		okBuilder.addHeader("Accept", "application/json");

		FormBody.Builder formBody = new FormBody.Builder();

		RequestBody body = formBody.build();
		okBuilder.post(body);

		okBuilder.url(addMustParam(url));
		String info = "Request Info=\n" + url;
		LogSwitch.d("RequestType:Post", info);

		return okBuilder;
	}

	/**
	 * post 请求 ，
	 * @param url
	 */
	public Request.Builder postForm(String url, Object data) {
		// Turns any object into form fields by serialising it with fastjson and parsing the text
		// back as a JSONObject, so bean properties or map entries each become one field.
		FormBody.Builder formBody = new FormBody.Builder();
		if (data != null) {
			JSONObject mapJson = JSON.parseObject(JSON.toJSONString(data));
			for (String key : mapJson.keySet()) {
				formBody.add(key, mapJson.getString(key));
			}
		}

		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);
		okBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");

		okBuilder.url(addMustParam(url));
		okBuilder.post(formBody.build());

		String info = url;
		// The log shows the data as JSON, not the encoded form body that is sent.
		if (data != null)
			info = url + "\n" + JSON.toJSONString(data);

		LogSwitch.d("RequestType:PostForm", "Request Info=\n" + info);
		return okBuilder;
	}


	/**
	 * post 请求 ，
	 * @param url
	 */
	public Request.Builder postFormNoToken(String url, Object data) {
		// Same steps as postForm, except that it never reads preferences and so sends no token
		// header.
		FormBody.Builder formBody = new FormBody.Builder();
		if (data != null) {
			JSONObject mapJson = JSON.parseObject(JSON.toJSONString(data));
			for (String key : mapJson.keySet()) {
				formBody.add(key, mapJson.getString(key));
			}
		}

		Request.Builder okBuilder = new Request.Builder();
		okBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");

		okBuilder.url(addMustParam(url));
		okBuilder.post(formBody.build());

		String info = url;
		if (data != null)
			info = url + "\n" + JSON.toJSONString(data);

		LogSwitch.d("RequestType:PostForm", "Request Info=\n" + info);
		return okBuilder;
	}

	/**
	 * post 请求 ，
	 * @param url
	 */
	public Request.Builder postBody(String url, Object obj) {
		// fastjson turns a null obj into the text null, and that text becomes the body.
		String params = JSON.toJSONString(obj);

		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		// This local named JSON hides the fastjson JSON class for the rest of the method, so
		// fastjson calls can't follow it here.
		MediaType JSON = MediaType.get("application/json");

		RequestBody body = RequestBody.create(params.getBytes(StandardCharsets.UTF_8),
				JSON);

		okBuilder.addHeader("Content-Type", "application/json");
		okBuilder.addHeader("Accept", "application/json");

		okBuilder.post(body);

		okBuilder.url(addMustParam(url));
		String info = "Request Info=\n" + url + "\n" + params;
		LogSwitch.d("RequestType:PostBody", info);
		return okBuilder;
	}


	/**
	 * del 请求 ，
	 * @param url
	 */
	public Request.Builder deleteForm(String url, Object data) {
		FormBody.Builder formBody = new FormBody.Builder();
		if (data != null) {
			JSONObject mapJson = JSON.parseObject(JSON.toJSONString(data));
			for (String key : mapJson.keySet()) {
				formBody.add(key, mapJson.getString(key));
			}
		}
		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		okBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
		okBuilder.addHeader("Accept", "application/json");

		okBuilder.url(addMustParam(url));
		// OkHttp's delete() with no argument sends an empty body, so a null data skips the form
		// entirely.
		if (data == null) {
			okBuilder.delete();
		} else {
			okBuilder.delete(formBody.build());
		}

		String info = url;
		if (data != null)
			info = url + "\n" + JSON.toJSONString(data);
		LogSwitch.d("RequestType:PostForm Delete", "Request Info=\n" + info);
		return okBuilder;
	}


	public Request.Builder deleteBody(String url, Object obj) {
		// Same layout as postBody, but the JSON body is sent with the DELETE method.
		String params = JSON.toJSONString(obj);


		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		MediaType JSON = MediaType.get("application/json");

		RequestBody body = RequestBody.create(params.getBytes(StandardCharsets.UTF_8),
				JSON);


		okBuilder.addHeader("Content-Type", "application/json");
		okBuilder.addHeader("Accept", "application/json");


		okBuilder.delete(body);

		okBuilder.url(addMustParam(url));
		String info = "Request Info=\n" + url + "\n" + params;
		LogSwitch.d("RequestType:PostBody Delete", info);
		return okBuilder;
	}

	public Request.Builder putBody(String url, Object obj) {

		Request.Builder okBuilder = new Request.Builder();
		String token = preferences.read("Local_Token");
		if (token != null)
			okBuilder.addHeader("token", token);

		okBuilder.addHeader("Content-Type", "application/json-patch+json");
		okBuilder.addHeader("Accept", "application/json");


		// The String overload of RequestBody.create encodes the text with the charset given in the
		// media type, here UTF-8.
		okBuilder.put(RequestBody.create(JSON.toJSONString(obj), MediaType.parse("application/json; charset=utf-8")));

		okBuilder.url(addMustParam(url));
		String info = "Request Info=\n" + url + "\n" + JSON.toJSONString(obj);
		LogSwitch.d("RequestType:PutBody ", info);
		return okBuilder;
	}


	/**
	 * 文件上传
	 * @param url
	 * @param file
	 */
	public Request.Builder uploadFile(String url, File file) {

		// Prefixes the upload name with android_ and the current milliseconds, so uploading the
		// same file twice gives different names, e.g. android_<millis>_photo.jpg.
		String filename = "android_" + System.currentTimeMillis() + "_" + file.getName();

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", filename, RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();

		String token = preferences.read("Local_Token");

		Request.Builder okBuilder = new Request.Builder();
		okBuilder.url(addMustParam(url));
		okBuilder.post(requestBody);

		okBuilder.addHeader("Accept", "application/json");
		okBuilder.addHeader("Content-Type", "multipart/form-data");
		if (token != null)
			okBuilder.addHeader("X-Access-Token", token);
		return okBuilder;
	}

	/**
	 * 添加公共参数
	 * @param url
	 */
	private String addMustParam(String url) {
		// Adds the shared query parameters and returns the full URL. Values go through
		// ParamBuilder.put, so they are URL-encoded before getFullUrl joins them.
		ParamBuilder paramBuilder = new ParamBuilder();

		paramBuilder.put("apikey", apikey);
		paramBuilder.put("apisecret", apisecret);
		// One timestamp value goes both into the URL and into the signed text, which keeps the two
		// consistent.
		long timestamp = System.currentTimeMillis();
		paramBuilder.put("timestamp", timestamp);

		// The signed text is key, secret and time joined by commas, e.g. k,s,1234.
		String sec = apikey + "," + apisecret + "," + timestamp;

		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() with no argument uses the platform default charset.
			byte[] dstr = md5.digest(sec.getBytes());


			StringBuilder sb = new StringBuilder();
			for (byte d : dstr) {
				// 0xff & d maps a negative byte into 0–255 before hex conversion. For example,
				// byte -1 gives ff, and byte 10 gives a, which the next line pads to 0a, so the
				// sign is always 32 lowercase hex digits.
				String hx = Integer.toHexString(0xff & d);
				if (hx.length() == 1)
					sb.append('0');
				sb.append(hx.toLowerCase(Locale.getDefault()));
			}
			paramBuilder.put("sign", sb.toString());
		} catch (Exception ex) {
			LogSwitch.e(TAG, ex);
		}

		return paramBuilder.getFullUrl(url);
	}

}
