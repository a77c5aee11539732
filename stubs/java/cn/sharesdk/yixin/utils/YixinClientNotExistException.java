/*
 * Stand-in for the share SDK's Yixin error (cn.sharesdk.yixin.utils, a vendor SDK that can't be
 * had): the Yixin client app is not installed.
 */
package cn.sharesdk.yixin.utils;

public class YixinClientNotExistException extends Exception {
	private static final long serialVersionUID = 1L;

	public YixinClientNotExistException() {
		super("Yixin client is not installed");
	}
}
