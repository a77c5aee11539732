/*
 * Binder that LocalService.onBind returns; it only holds that service.
 */
package com.belladex.puzzlestar.service.local;

import android.os.Binder;

public final class LocalBinder extends Binder {

	public LocalBinder(LocalService service){
		
		this.service = service;
	}

	final LocalService service;
}
