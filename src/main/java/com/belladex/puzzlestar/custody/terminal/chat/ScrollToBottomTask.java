/*
 * Selects the last adapter row so the newest message is in view. With zero items this selects -1.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

final class ScrollToBottomTask implements Runnable {

	final ChatFragment fragment;

	ScrollToBottomTask(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.listView.setSelection(fragment.chatAdapter.getCount()-1);
	}

}
