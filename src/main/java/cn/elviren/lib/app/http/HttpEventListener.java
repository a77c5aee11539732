/*
 * Receives a request's parsed result, or an error code and message.
 */
package cn.elviren.lib.app.http;

public interface HttpEventListener<T> {

	void onRequestFinish(T response);

	void onResponseError(int errorCode, String msg);
}
