package com.belladex.puzzlestar.cottage;

final class CottageInputListener implements InputCallback {
	final CottageFragment fragment;

	CottageInputListener(CottageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onInput(String name, int type) {
		// Flag 0 adds the entry to the fragment itself, and flag 1 adds it for
		// fragment.currentTarget. Any other flag is ignored.
		if (type == 0) {
			this.fragment.addEntry(name, 0);
		}
		if (type == 1) {
			this.fragment.addEntryFor(fragment.currentTarget, name, 0);
		}
	}
}
