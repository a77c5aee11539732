package cn.elviren.lib.app.http;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler{
		
			private DownloadManager downloadManager;

			public DownloadHandler(DownloadManager downloadManager) {
				super();
				this.downloadManager = downloadManager;
			}

		    @Override 
		    public void handleMessage(Message msg) { 
		    	if(downloadManager.stop) return;
		            switch (msg.what) { 
		            case 0: 
		            	downloadManager.downloadComplete();
		                    break; 
		            case 1: 
		                   downloadManager.downloadListener.downloadProgress(downloadManager.downloadSize,downloadManager.totalSize);
		                    break;
		            case 2:
		            	downloadManager.downloadListener.downloadError("对不起，下载失败");
		            	break;
		            } 
		    } 
		}
