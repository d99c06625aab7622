/*
 * Performs an HTTP GET in the background and passes the response body to a callback as a string,
 * or calls onError on any failure. An optional second parameter, WITH_COOKIES, shares one static
 * cookie store across requests. Cancelling the task aborts the request in flight. Unlike the other
 * tasks, it does not report to the AsyncDataLoader pool.
 */
package ua.a5.riddles.it.tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import ua.a5.riddles.it.utils.StringUtils;

public class ReadFromHttpTask extends AsyncTask<String, Void, String> {

	public static final String WITH_COOKIES = "withCookies";
	public static final String WITHOUT_COOKIES = "withoutCookies";

	private Callback callback;
	private HttpGet getRequest;

	/**
	 * Static, so it is shared by every instance. It stays null until the first WITH_COOKIES
	 * request completes.
	 */
	public static CookieStore cookies = null;

	public ReadFromHttpTask(Callback callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		String url = params[0];
		// Without a second parameter, the request is sent without cookies.
		String cookiesPolicy = WITHOUT_COOKIES;
		if (params.length > 1) {
			cookiesPolicy = params[1];
		}

		String result = null;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			//If requesting with cookies policy use cookies
			if (cookies != null && cookiesPolicy.equals(WITH_COOKIES)) {
				// The store is set on both the client and the request context.
				client.setCookieStore(cookies);
				localContext.setAttribute("http.cookie-store", cookies);
			}

			getRequest = new HttpGet(url);
			HttpResponse response = client.execute(getRequest, localContext);

			//If requesting with cookies policy save and use cookies
			if (cookiesPolicy.equals(WITH_COOKIES)) {
				// The first WITH_COOKIES call seeds the store, and later calls reuse and update
				// it.
				cookies = client.getCookieStore();
			}

			//Convert response content stream to string
			result = StringUtils.convertStreamToString(response.getEntity().getContent());

		} catch (Exception e) {
			// Any exception, including a failed request or body read, becomes null and ends in
			// onError.
			result = null;
		}
		return result;
	}

	protected void onPostExecute(String result) {
		if (result != null) {
			callback.onSuccess(result);
		} else {
			callback.onError();
		}
	}

	@Override
	protected void onCancelled() {
		Log.v("##", "Read from web task - Canceled");
		// getRequest is null if cancel happens before the request is built.
		if (getRequest != null) {
			getRequest.abort();
		}
		super.onCancelled();
	}

	public interface Callback {
		void onSuccess(String result);

		void onError();
	}
}
