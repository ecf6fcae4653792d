package network;

/**
 * Receives the parsed reply of a request on the main thread; null when the request failed.
 */
public abstract class ResponseCallback<T> {
	/**
	 * Called once per send, on the main thread. response may be null.
	 */
	public abstract void onResponse(T response);
}
