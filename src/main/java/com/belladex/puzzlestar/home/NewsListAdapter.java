/*
 * Supplies news rows to a list view, each showing a title and a remote image. setNewsList swaps
 * the backing list and triggers a redraw. getView reuses recycled rows through NewsViewHolder, and
 * images load through the shared ImageLoader with this adapter's display options.
 */
package com.belladex.puzzlestar.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.NewsInfoResp.NewsData;

import java.util.List;

/**
 * ListView适配器
 */
public final class NewsListAdapter extends BaseAdapter{
	private List<NewsData> newsList;
	/**
	 * The same default image is used while loading, for an empty address and on failure, so a
	 * recycled row's old picture is replaced immediately.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.def_img_default)
		.showImageForEmptyUri(R.drawable.def_img_default)
		.showImageOnFail(R.drawable.def_img_default)
		.cacheInMemory(true) // 开启内存缓存
		.cacheOnDisk(true) // 开启存储卡缓存
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置内存图片模式
		.build();
	private LayoutInflater inflater;
	public NewsListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	private NewsData getNewsAt(int index) {
		return newsList.get(index);
	}
	
	/**
	 * Keeps the list by reference. A null list shows no rows, because getCount then returns 0.
	 */
	public void setNewsList(List<NewsData> newsList) {
		this.newsList = newsList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return newsList == null? 0 : newsList.size();
	}
	@Override
	public Object getItem(int position) {
		return getNewsAt(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// A row is inflated only when none is offered for reuse. Its holder is stored in the tag
		// so reused rows skip the view lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.news_list_item, parent, false);
			holder = new NewsViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}
		else{
			holder = (NewsViewHolder)convertView.getTag();
		}
		
		// The lookup relies on newsList still being the list that getCount measured when the list
		// view asked for this position.
		NewsData item = getNewsAt(position);
		holder.title.setText(item.getNewsTitle());
		// The image address is passed exactly as stored in the record.
		ImageLoader.getInstance().displayImage(item.getNewsImgUrl(), holder.image, imageOptions);
		
		return convertView;
	}
}
