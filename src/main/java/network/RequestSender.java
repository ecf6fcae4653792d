/*
 * Sends one request to the server on a background thread and delivers the parsed reply on the main
 * thread. send picks the URL, builds the JSON body on the caller's thread and reads the response
 * class from the callback's generic superclass, then runs post on the pool. The result is posted
 * back through the main-looper handler; after any exception that result is null. A BaseResponse is
 * committed to the context before the callback sees it.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selrevik.forsell.dataservice.request.BaseRequest;
import com.selrevik.forsell.dataservice.request.UploadRequest;
import com.selrevik.forsell.dataservice.response.BaseResponse;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request's @JsonList fields as JSON and hands the parsed reply to its callback.
 */
public final class RequestSender {
	/**
	 * A cached pool makes a new thread when none is idle, so concurrent sends do not queue behind
	 * each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static <T> void send(final Context context, final BaseRequest request, final ResponseCallback<T> callback) {
		// An UploadRequest always goes to uploadUrl and its cmd is ignored; every other request
		// appends its cmd directly to serverUrl, with no separator added.
		final String url = request instanceof UploadRequest ? AppConfig.uploadUrl : AppConfig.serverUrl + request.getCmd();
		final String body = JsonUtils.toRequestJson(request);
		// Resolved before the worker starts, from the callback's runtime class, so the callback
		// must be a subclass that fixes the type argument.
		final Type type = responseType(callback.getClass());
		executor.execute(new Runnable() {
			public void run() {
				T response = null;
				try {
					// Connection, HTTP-error and parse failures all land in the catch and leave
					// response null.
					response = JsonUtils.fromJson(post(url, body), type);
				} catch (Exception e) {
					AppConfig.logWarning("RequestSender", e);
				}
				final T result = response;
				handler.post(new Runnable() {
					public void run() {
						// A null result fails instanceof, so commit runs only for a parsed
						// BaseResponse, while the callback is called either way.
						if (result instanceof BaseResponse) {
							((BaseResponse) result).commit(context);
						}
						callback.onResponse(result);
					}
				});
			}
		});
	}

	/**
	 * The response class is the callback's type argument, read from its generic superclass.
	 */
	private static Type responseType(Class<?> cls) {
		// Walks from the callback's class up through its superclasses and returns the first type
		// argument that is a concrete BaseResponse subclass; `new ResponseCallback<R>() {}` with R
		// extending BaseResponse yields R at the first step. Type variables and parameterized
		// arguments are not Class instances and are skipped.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			if (c.getGenericSuperclass() instanceof ParameterizedType) {
				for (Type arg : ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()) {
					if (arg instanceof Class && BaseResponse.class.isAssignableFrom((Class<?>) arg)) {
						return arg;
					}
				}
			}
		}
		// Used when no argument qualifies, such as a callback typed with String or a raw
		// ResponseCallback, so the reply is parsed as plain BaseResponse.
		return BaseResponse.class;
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		// getInputStream throws for 4xx and 5xx replies, so an error status reaches send's catch
		// instead of being parsed.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// read returns -1 at end of stream; the loop also stops on 0.
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		// The reply is decoded as UTF-8 whatever charset the server declares.
		return bytes.toString("UTF-8");
	}
}
