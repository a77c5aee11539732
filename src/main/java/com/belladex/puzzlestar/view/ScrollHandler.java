package com.belladex.puzzlestar.view;

import android.os.Handler;
import android.os.Message;

/**
 * After a touch-up, polls the scroll position every 5 ms. It stops once two readings match,
 * meaning the scroll has settled.
 */
final class ScrollHandler extends Handler {
    final MyScrollView scrollView;

    ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
    public final void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();

        // 此时的距离和记录下的距离不相等，再隔5毫秒给handler发送消息
		if(scrollView.lastScrollY != scrollY){
			scrollView.lastScrollY =scrollY;
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5);
		}

		// The listener declares no methods, so there is nothing to tell it.
		if(scrollView.scrollListener != null){
		}
	}
}
