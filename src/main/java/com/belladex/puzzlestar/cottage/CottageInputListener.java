package com.belladex.puzzlestar.cottage;

final class CottageInputListener implements InputCallback {
	final CottageFragment fragment;

	CottageInputListener(CottageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onInput(String phone, int flag) {
		// Flag 0 adds the number as a new family number, and flag 1 changes the number of
		// fragment.selectedSickId. Any other flag is ignored.
		if (flag == 0) {
			this.fragment.requestAddNumber(phone, 0);
		}
		if (flag == 1) {
			this.fragment.requestEditNumber(fragment.selectedSickId, phone, 0);
		}
	}
}
