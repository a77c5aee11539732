/*
 * Backs the SOS dialog's list with family-number entries, inflating one row per entry and filling
 * in its name and number text. SosDialogFragment creates it with itself and passes the list
 * through setNumbers, which swaps the reference and asks the list to redraw. Rows are recycled: a
 * new row stores a FamilyNumberViewHolder as its tag, and a reused row reads that holder back.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

import java.util.List;

public final class FamilyNumberAdapter extends BaseAdapter
{
	/**
	 * Held by reference. Null means the list shows no rows.
	 */
	List<FamilyNumberResp.FamilyNumberData> numbers;
	private LayoutInflater inflater;
	
	public FamilyNumberAdapter( final SosDialogFragment fragment )
	{
		inflater = LayoutInflater.from( fragment.getActivity() );
	}
	
	public final void setNumbers( final List<FamilyNumberResp.FamilyNumberData> numbers )
	{
		this.numbers = numbers;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		// Reporting zero rows for a null list means getView is never called before setNumbers.
		return numbers != null ? numbers.size() : 0;
	}

	@Override
	public final Object getItem( final int position )
	{
		// SosItemClickListener gets this entry through getItemAtPosition and casts it back to
		// FamilyNumberData.
		return numbers.get( position );
	}

	@Override
	public final long getItemId( final int i )
	{
		// The row position doubles as its id.
		return i;
	}

	@Override
	public final View getView( final int i, View view, final ViewGroup viewGroup )
	{
		final FamilyNumberResp.FamilyNumberData data = numbers.get( i );
		
		FamilyNumberViewHolder holder;
		
		// A null view means a fresh row, so the views are looked up once and cached in the tag.
		// Otherwise the cached holder is reused.
		if( view == null )
		{
			holder = new FamilyNumberViewHolder( this );
			view = inflater.inflate( R.layout.item_listview_sos, viewGroup, false );
			holder.layout = ( LinearLayout )view.findViewById( R.id.layout );
			holder.phoneNameView = ( TextView )view.findViewById( R.id.title_view );
			holder.phoneNumView = ( TextView )view.findViewById( R.id.phone_view );
			view.setTag( holder );
		}
		else
			holder = ( FamilyNumberViewHolder )view.getTag();
		
		// Both fields are set on every call, so a recycled row never shows the previous entry's
		// text.
		holder.phoneNameView.setText( data.getPhoneName() );
		holder.phoneNumView.setText( data.getPhoneNum() );
			
		return view;
	}
	
	
	
}
