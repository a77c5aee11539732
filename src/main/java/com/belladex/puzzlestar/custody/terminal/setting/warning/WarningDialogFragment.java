/*
 * Shows a title-less dialog of alarm types with checkboxes and passes each checkbox click to a
 * WarningStatusListener. getItems builds five fixed entries, sets each one's state from the
 * optional "resp" argument, and for three "number" values cuts the list down to the fence entry.
 * onCreateView hands the list to a WarningAdapter whose rows share checkListener. The listener
 * must be set before any click, because WarningCheckListener reads it directly.
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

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
import com.belladex.puzzlestar.http.resp.WarningResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WarningDialogFragment extends DialogFragment
{
	private View rootView;
	private ImageView closeButton;
	private ListView listView;
	private WarningAdapter adapter;
	
	/**
	 * The same list is refilled on every getItems call rather than replaced.
	 */
	private List<HashMap<String, Object>> items = new ArrayList<>();
	private WarningResp resp = null;

	/**
	 * Package-private so WarningCheckListener can read it.
	 */
	WarningStatusListener listener;
	
	public final void setListener( final WarningStatusListener listener )
	{
		this.listener = listener;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate( R.layout.dialog_alarm, container );
		
		listView = (ListView) rootView.findViewById( R.id.listview );
		closeButton = (ImageView) rootView.findViewById( R.id.close_button );
		
		adapter = new WarningAdapter( this );
		listView.setAdapter( adapter );
		
		// getItems reads the "number" argument, so the arguments must be set before the dialog is
		// shown.
		adapter.setItems( getItems() );

		closeButton.setOnClickListener( new WarningDismissListener( this ) );
		
		getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
		getDialog().setCanceledOnTouchOutside( false );
		
		return rootView;
	}


	/**
	 * Builds the entries in a fixed order (low battery, SOS, fence, shutdown, pick watch), marks
	 * their states, then filters by the "number" argument.
	 */
	private List<HashMap<String, Object>> getItems()
	{
		// Clearing first keeps a recreated view from doubling the five entries.
		items.clear();
		final HashMap<String, Object> lowBatteryMap = new HashMap<>();
		lowBatteryMap.put( "name", "低电量告警" );
		lowBatteryMap.put( "iStaste", "LowBattery" );
		items.add( lowBatteryMap );

		final HashMap<String, Object> sosMap = new HashMap<>();
		sosMap.put( "name", "SOS告警" );
		sosMap.put( "iStaste", "SOS" );
		items.add( sosMap );

		final HashMap<String, Object> fenceMap = new HashMap<>();
		fenceMap.put( "name", "围栏告警" );
		fenceMap.put( "iStaste", "Fence" );
		items.add( fenceMap );

		final HashMap<String, Object> shutDownMap = new HashMap<>();
		shutDownMap.put( "name", "关机告警" );
		shutDownMap.put( "iStaste", "ShutDown" );
		items.add( shutDownMap );

		final HashMap<String, Object> pickWatchMap = new HashMap<>();
		pickWatchMap.put( "name", "摘表告警" );
		pickWatchMap.put( "iStaste", "PickWatch" );
		items.add( pickWatchMap );

		//最初获取选中状态
		if(super.getArguments().getSerializable( "resp" ) != null)
		{
			// Every server record is compared with every entry. A later record with the same type
			// overwrites an earlier one's state.
			resp = ( WarningResp ) super.getArguments().getSerializable( "resp" );
			for(HashMap<String, Object> item : items)
			{
				for(int i = 0; i < resp.getData().size(); i++)
				{
					// Case-insensitive matching: a record typed "sos" with statu 1 matches "SOS"
					// and sets that entry's "Statu" to true.
					if(resp.getData().get( i ).getEumTypeName().equalsIgnoreCase( ( String )item.get( "iStaste" ) ))
					{
						// Only 1 means enabled. Any other value stores false, and an entry with no
						// matching record gets no "Statu" at all.
						if(resp.getData().get( i ).getStatu() == 1)
							item.put( "Statu", true );
						else
							item.put( "Statu", false );
					}
				}
			}
		}
		//这些型号只保留围栏告警
		if(super.getArguments().getString( "number" ).equalsIgnoreCase( "bangbangxiong" ) || super.getArguments().getString( "number" ).equalsIgnoreCase( "Gourd" ) || super.getArguments().getString( "number" ).equalsIgnoreCase( "yizhixing" ))
		{
			// For the three listed number values, only the fence entry remains. A missing "number"
			// argument makes getString return null, and the first comparison then throws.
			items.remove( lowBatteryMap );
			items.remove( sosMap );
			items.remove( shutDownMap );
			items.remove( pickWatchMap );
		}
		
		return items;
	}

	/**
	 * Created with the fragment, before onCreateView, so it is ready by the time the adapter binds
	 * rows.
	 */
	public View.OnClickListener checkListener = new WarningCheckListener( this );

}
