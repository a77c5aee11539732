/*
 * Stand-in for the share SDK's share dialog theme (cn.sharesdk.onekeyshare, a vendor SDK that
 * can't be had). The stand-in shows Android's chooser whatever the theme.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
