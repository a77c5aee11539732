package com.belladex.puzzlestar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.home.NewsDetailActivity;

/**
 * 广告弹窗：显示参数"AdUrl"的图片，点图片打开广告详细("newsContent")，右上角关闭。
 */
public class AdvertDialogFragment extends DialogFragment implements View.OnClickListener {

	private String adUrl;
	private String newsContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		if (getArguments() != null) {
			adUrl = getArguments().getString("AdUrl");
			newsContent = getArguments().getString("newsContent");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View rootView = inflater.inflate(R.layout.advert_dialog_fragment, container, false);
		ImageView adImage = (ImageView) rootView.findViewById(R.id.advert_image);
		ImageLoader.getInstance().displayImage(adUrl, adImage);
		adImage.setOnClickListener(this);
		rootView.findViewById(R.id.advert_close).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.advert_image && newsContent != null) {
			Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
			intent.putExtra("newsContent", newsContent);
			intent.putExtra("type", 1);
			startActivity(intent);
		}
		dismiss();
	}
}
