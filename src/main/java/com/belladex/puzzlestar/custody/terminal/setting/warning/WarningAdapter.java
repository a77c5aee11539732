/*
 * Fills the alarm-settings list with one row per map, each showing a name and a checkbox. A map
 * carries "name" as the row text, "iStaste" as the alarm type key, and optionally "Statu" as the
 * checked state. The type key becomes the checkbox tag, so the fragment's shared
 * WarningCheckListener can tell which alarm was clicked. Rows are recycled through
 * WarningViewHolder tags.
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.HashMap;
import java.util.List;

public final class WarningAdapter extends BaseAdapter
{
	private WarningDialogFragment fragment;
	private List<HashMap<String, Object>> items;
	private LayoutInflater inflater;
	
	public WarningAdapter(WarningDialogFragment fragment)
	{
		inflater = LayoutInflater.from( fragment.getActivity() );
		this.fragment = fragment;
	}
	
	public final void setItems( final List<HashMap<String, Object>> items )
	{
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}
	
	@Override
	public final Object getItem( final int position )
	{
		// Always returns null, so a row's map cannot be fetched through the adapter.
		return null;
	}
	
	@Override
	public final long getItemId( final int i )
	{
		return i;
	}
	
	@Override
	public final View getView( final int i, View view, final ViewGroup viewGroup )
	{
		final HashMap<String, Object> map = items.get( i );
		
		WarningViewHolder holder;
		
		if( view == null )
		{
			holder = new WarningViewHolder( this );
			view = inflater.inflate( R.layout.item_listview_alarm, viewGroup, false );
			holder.nameView = ( TextView)view.findViewById( R.id.title_view );
			holder.checkBox = ( CheckBox )view.findViewById( R.id.checkbox );

			view.setTag( holder );
		}
		else
			holder = ( WarningViewHolder )view.getTag();

		// Every map needs "name" and "iStaste", because toString on a missing value throws.
		holder.nameView.setText( map.get( "name" ).toString() );

		// Every row shares the fragment's one listener. The tag set next is what distinguishes the
		// rows.
		holder.checkBox.setOnClickListener( fragment.checkListener );
		holder.checkBox.setTag( map.get( "iStaste" ).toString() );
		// When "Statu" is absent, setChecked is skipped and the box keeps its current state, which
		// on a recycled row is the state it last showed.
		if(( Boolean )map.get( "Statu" ) != null)
			holder.checkBox.setChecked( ( Boolean )map.get( "Statu" ) );

		return view;
	}
}
