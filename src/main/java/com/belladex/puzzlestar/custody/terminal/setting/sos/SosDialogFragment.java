/*
 * Shows a title-less dialog listing the family numbers from the "list" argument and reports a
 * tapped entry to a SosNumberSelectListener. onCreateView builds the view and adapter, loads the
 * list, and wires row taps to SosItemClickListener and the close button to SosDismissListener. The
 * listener must be set before any row is tapped, because the item click reads it directly.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

import java.util.List;

public class SosDialogFragment extends DialogFragment
{
	private View rootView;
	private ImageView closeButton;
	private ListView listView;
	private FamilyNumberAdapter adapter;
	
	/**
	 * Package-private so SosItemClickListener can read it.
	 */
	SosNumberSelectListener listener;
	
	public final void setListener( final SosNumberSelectListener listener )
	{
		this.listener = listener;
	}
	
	/**
	 * The adapter exists only after onCreateView, so calling this earlier fails on a null adapter.
	 */
	public final void setNumbers( final List<FamilyNumberResp.FamilyNumberData> numbers )
	{
		adapter.setNumbers( numbers );
	}
	
	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}
	
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		rootView = inflater.inflate( R.layout.dialog_sos, container );
		
		listView = ( ListView )rootView.findViewById( R.id.listview );
		closeButton = ( ImageView )rootView.findViewById( R.id.close_button );
		
		adapter = new FamilyNumberAdapter( this );
		listView.setAdapter( adapter );

		// The arguments must be set before the dialog is shown. The same "list" entry is read
		// again on each tap.
		final List<FamilyNumberResp.FamilyNumberData> numbers = ( List<FamilyNumberResp.FamilyNumberData> )super.getArguments().getSerializable( "list" );
		adapter.setNumbers( numbers );
				
		listView.setOnItemClickListener( new SosItemClickListener( this ) );
		
		closeButton.setOnClickListener( new SosDismissListener( this ) );
		
		// Runs in onCreateView, before the dialog's content is attached, which
		// requestWindowFeature needs.
		getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
		// Taps outside the dialog do not close it.
		getDialog().setCanceledOnTouchOutside( false );
		
		return rootView;
	}
}
