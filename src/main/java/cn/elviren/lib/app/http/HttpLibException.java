/*
 * Checked exception for HTTP library failures, which can carry an optional HTTP status code. The
 * constructors combine a message, a cause and a status code. A constructor without a status code
 * leaves the default in place.
 */
package cn.elviren.lib.app.http;

public class HttpLibException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	/**
	 * Stays -1 unless a status-code constructor or setStatusCode assigns a value.
	 */
	private int statusCode = -1;

	public HttpLibException() {
		super();
	}

	public HttpLibException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpLibException(Exception cause) {
		super(cause);
	}

	public HttpLibException(String message) {
		super(message);
	}

	public HttpLibException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public HttpLibException(String message, Exception cause) {
		super(message, cause);
	}

	public HttpLibException(String message, Exception cause, int statusCode) {
		super(message, cause);
		this.statusCode = statusCode;
	}

	public HttpLibException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpLibException(Throwable cause) {
		super(cause);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
