/*
 * Forwards a tap on an SOS row to the fragment's SosNumberSelectListener. It passes the whole list
 * from the "list" argument together with the entry at the tapped position.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

import java.util.List;

final class SosItemClickListener implements AdapterView.OnItemClickListener
{
	final SosDialogFragment fragment;

	SosItemClickListener( final SosDialogFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick( final AdapterView<?> adapter, final View view, final int position, final long id )
	{
		// There is no null check on the listener, so setListener must have been called first.
		fragment.listener.onNumberSelected( ( List<FamilyNumberResp.FamilyNumberData> )fragment.getArguments().getSerializable( "list" ), ( FamilyNumberResp.FamilyNumberData )adapter.getItemAtPosition( position ) );
	}
}
