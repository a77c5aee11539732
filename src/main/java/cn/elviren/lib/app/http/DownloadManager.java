/*
 * Downloads a URL to a local file on a new background thread, either by GET (startToDownload or
 * startToDownloadWithSize, then download, then syncFile) or by POST with form-encoded parameters
 * (downloadFileByPost, then downloadByPost). The caller's thread and the worker share filePath,
 * totalSize, downloadSize and the volatile stop flag. Each start resets these fields, so one
 * instance serves one download at a time. The worker reports through mHandler messages: 1 after
 * each chunk is written, 0 when the read loop ends and 2 on failure. Only the no-network check
 * calls the listener directly, on the caller's thread.
 */
package cn.elviren.lib.app.http;

import android.content.Context;
import android.util.Log;

import cn.elviren.lib.app.utils.Utils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;

public class DownloadManager {
	public static final String TAG = "DownloadManager";
	/**
	 * Starts as the size the caller passes in; it is replaced by Content-Length only when the
	 * server reports more than 1 byte.
	 */
	double totalSize = 0;
	/**
	 * Running count of bytes read, updated by the worker thread as each chunk arrives.
	 */
	long downloadSize = 0;
	String filePath;
	/**
	 * Volatile so that a setStop call from another thread is seen by the worker's loop on its next
	 * chunk.
	 */
	volatile boolean stop = false;
	DownloadHandler mHandler = new DownloadHandler(this);
	Context mContext;
	DownloadListener downloadListener;
	public DownloadManager(Context in_context,DownloadListener downListener){
		mContext = in_context;
		downloadListener = downListener;
	}

	/**
	 * With no connection, downloadError fires at once and no thread starts. The callers have
	 * already reset stop and totalSize.
	 */
	private void download(String url,String fileLocPath){
		if(!Utils.isConnectInternet(mContext)){
			downloadListener.downloadError("请检查您的网络连接");
		}else{
			downloadSize = 0;
			filePath = fileLocPath;
			syncFile(url);
		}
	}
	
	private void downloadByPost(final String url,final HttpLibParameters params){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				InputStream in = null;
				FileOutputStream file = null;
				HttpURLConnection connection = null;  
				try {
					String fileName = "temp";
					String folder = filePath;
					
					// The form-encoded parameters are turned into UTF-8 bytes first, so their
					// exact length can be sent as Content-Length.
					byte[] myData = Utils.encodeParameters(params).getBytes("UTF-8");
					URL realUrl = new URL(url);
					connection = (HttpURLConnection) realUrl.openConnection();
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setConnectTimeout(1000 * 60);
					connection.setReadTimeout(1000 * 60);
					connection.setUseCaches(false);
					connection.setRequestMethod("POST"); // Post方式
					connection.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
					connection.setRequestProperty("Charset", "UTF-8");
					connection.setRequestProperty("Content-Length", ""+ myData.length);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
					outStream.write(myData);
					outStream.flush();
					outStream.close();
					// Splits at the last '/': "/sdcard/app/a.apk" gives the folder "/sdcard/app"
					// and the name "a.apk". With no '/', substring(0, -1) throws, and the defaults
					// stay: the folder is the whole path and the name is "temp".
					try {
						folder = filePath.substring(0, filePath.lastIndexOf("/"));
						fileName = filePath.substring(filePath.lastIndexOf("/")+1);
					} catch (Exception e) {
					}

					// 文件名为占位名时，改用服务器Content-Disposition中给出的文件名
					if (fileName.equalsIgnoreCase("elviren_noname")) {
						// For a header such as attachment; filename="a%20b.txt", the text after
						// '=' loses its quotes, is URL-decoded to "a b.txt" and passes through
						// baseName. filePath is then rebuilt so that downloadComplete reports the
						// real name.
						String c = connection.getHeaderField("Content-Disposition");
						if (c != null && c.indexOf("=") != -1) {
							String name = c.split("=")[1];
							name = name.replace("\"", "");
							name = baseName(URLDecoder.decode(name, "utf-8"));
							if (name != null) {
								fileName = name;
							}
						}
						filePath = folder + File.separator + fileName;
						System.err.println(filePath + "");
					}
					File fileFolder = new File(folder);
					if (!fileFolder.exists()) {
						fileFolder.mkdirs();
					}
					File f = new File(filePath);
					if (!f.exists()) {
						f.createNewFile();
					}
					file = new FileOutputStream(folder + "/" + fileName);
					// getContentLength returns -1 when the length is unknown, so the preset
					// totalSize is kept in that case.
					int contentLength = connection.getContentLength();
					if (contentLength > 1) {
						totalSize = contentLength;
					}
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						in = new BufferedInputStream(connection.getInputStream());
						byte[] buffer = new byte[1024 * 8];
						int len = 0;
						long curTime = System.currentTimeMillis();
						// The loop ends at end of stream or once stop is set. Either way, the file
						// is flushed and message 0 is sent, so a stopped download leaves a partial
						// file.
						while ((len = in.read(buffer)) != -1 && !stop) {
							downloadSize += len;
							file.write(buffer, 0, len);
							long nextTime = System.currentTimeMillis();
							long timediff = nextTime - curTime;
							if (timediff != 0) {
								// The speed is logged only in debuggable builds and uses the
								// latest chunk alone. For example, 8192 bytes in 4 ms gives 8192 *
								// 1000 / 4 / 1024 = 2000.00 kb/s.
								if(Utils.isApkDebugable(mContext))
								Log.d(TAG, "download speed:"+ new DecimalFormat("0.00").format(((double) len * 1000 / timediff) / 1024)+ "(kb/s)");
							}
							curTime = nextTime;
							mHandler.sendEmptyMessage(1);
						}
						file.flush();
						mHandler.sendEmptyMessage(0);
					} else {
						mHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(2);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (file != null) {
						try {
							file.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
				}
				
			}
		}).start();
	}
	
	/**
	 * Keeps only the text after the last '/' or '\', so "../x/y.txt" becomes "y.txt". An empty
	 * name, "." or ".." returns null, and the caller then keeps its current name.
	 */
	private static String baseName(String name) {
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (base.length() == 0 || base.equals(".") || base.equals("..")) {
			return null;
		}
		return base;
	}
	
	/** 下载完成时由DownloadHandler调用 **/
	 final void downloadComplete() {
		       downloadListener.downloadComplete(filePath);
	}
	
    /**
     * GET counterpart of downloadByPost. It opens the input stream before checking the status, and
     * HttpURLConnection throws on error statuses, so those reach the catch and send message 2.
     * Another non-200 status sends 2 and returns, and the finally block still closes everything.
     */
    private void syncFile(final String url) {
            new Thread(new Runnable() { 
                @Override 
                public void run() { 
                        BufferedInputStream in = null; 
                        FileOutputStream f = null;
                        HttpURLConnection connection = null;
                        try {
                        	URL myURL = new URL(url); 
                        	connection = (HttpURLConnection) myURL.openConnection(); 
                        	connection.setRequestMethod("GET"); 
                        	connection.setConnectTimeout(60000);
                        	connection.setReadTimeout(60000);
                        	connection.setUseCaches(false);
                        	
                        	String folder = filePath;
                        	String fileName = "temp";
        					try {
        						folder = filePath.substring(0, filePath.lastIndexOf("/"));
        						fileName = filePath.substring(filePath.lastIndexOf("/")+1);
        					} catch (Exception e) {
        					}
        			        File fileFolder = new File(folder);
        					if (!fileFolder.exists()) {
        						fileFolder.mkdirs();
        					}
        					// FileOutputStream creates the file if it is missing and truncates it
        					// if it exists, so no createNewFile call is needed here.
        					f = new FileOutputStream(folder + "/" + fileName);
        					in = new BufferedInputStream(connection.getInputStream());
        					int contentLength = connection.getContentLength();
        					if (contentLength > 1) {
        						totalSize = contentLength;
        					}
        					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        						mHandler.sendEmptyMessage(2);
        						return;
        					}
        					int len;
							byte[] buf = new byte[1024 * 8];
							while ((len = in.read(buf)) != -1) {
								downloadSize += len;
								if(stop)
									break;
								f.write(buf, 0, len);
								mHandler.sendEmptyMessage(1);
							}
							f.flush();
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(2);
						}finally {
							if (in != null) {
								try {
									in.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (f != null) {
								try {
									f.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if(connection!=null)
								connection.disconnect();
						}
        			}
                }).start();
        }
	
	/**
	 * The filesize passed in is used as the total until a Content-Length greater than 1 replaces
	 * it. downloadSize is reset here because this path skips download().
	 */
	public void downloadFileByPost(final String url,final HttpLibParameters params,String fileLocPath,double filesize){
		if(!Utils.isConnectInternet(mContext)){
			downloadListener.downloadError("请检查您的网络连接");
		}else{
			stop = false;
			totalSize = filesize;
			downloadSize = 0;
			filePath = fileLocPath;
			downloadByPost(url, params);
		}
	}

	/**
	 * @param stop
	 *            the stop to set
	 */
	public void setStop(boolean stop) {
		this.stop = stop;
	}

	/**
	 * totalSize is zeroed, so the progress total comes only from the server's Content-Length.
	 */
	public void startToDownload(String url,
			String filePath) {
		totalSize = 0;
		stop = false;

		download(url, filePath);
	}
	
	public void startToDownloadWithSize(String url,
			String filePath,double filesize) {
		totalSize = filesize;
		stop = false;

		download(url, filePath);
	}
}
