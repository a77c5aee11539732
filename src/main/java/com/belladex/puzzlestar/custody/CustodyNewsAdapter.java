/*
 * Supplies news rows, each showing a title and a remotely loaded image. CustodyNewsListCallback
 * installs the data through setNewsList, which also refreshes the list. Rows are recycled through
 * a CustodyNewsViewHolder kept in each row's tag.
 */
package com.belladex.puzzlestar.custody;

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
import com.belladex.puzzlestar.http.resp.NewsInfoResp;
import com.belladex.puzzlestar.http.resp.NewsInfoResp.NewsData;

import java.util.List;

public final class CustodyNewsAdapter extends BaseAdapter {
    /**
     * Null until the first response, during which the adapter reports zero rows.
     */
    private List<NewsInfoResp.NewsData> newsList;
    private LayoutInflater inflater;

    public CustodyNewsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Position must be below getCount(), because the list's get is called directly.
     */
    private NewsData getNewsItem(int position) {
        return this.newsList.get(position);
    }

    public final void setNewsList(List<NewsData> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.newsList == null ? 0 : this.newsList.size();
    }

    @Override
    public final Object getItem(int position) {
        return getNewsItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        View rowView;

        // Only freshly inflated rows get a holder; recycled rows already carry one in their tag,
        // so the lookups below are skipped.
        if( view == null ) {
            rowView = this.inflater.inflate( R.layout.item_activity_news, parent, false);

            final CustodyNewsViewHolder holder = new CustodyNewsViewHolder( this );
            holder.titleView = (TextView) rowView.findViewById(R.id.tv_news_title);
            holder.imageView = (ImageView) rowView.findViewById(R.id.iv_news_image);

            rowView.setTag(holder);
        } else {
            rowView = view;
        }

        CustodyNewsViewHolder holder = (CustodyNewsViewHolder) rowView.getTag();
        NewsData newsData = getNewsItem(index);

        holder.titleView.setText( newsData.getNewsTitle() );

        // Square placeholders from imageOptions cover loading, missing URLs and failures.
        ImageLoader.getInstance().displayImage(
                newsData.getNewsImgUrl(),
                holder.imageView,
                imageOptions
        );

        return rowView;
    }

    /**
     * Same caching and RGB_565 decoding as the fragment's ad options, but with the square default
     * image.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_default_square)
            .showImageForEmptyUri(R.drawable.bg_default_square)
            .showImageOnFail(R.drawable.bg_default_square)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
