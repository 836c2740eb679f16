/*
 * A tile that shows an image from a file path and carries a byte payload and file path for its
 * caller. Building it inflates item_image_fabu and runs setShow, which makes the inner ImageView
 * visible, gives it id 1 and routes its clicks here. Clicking that view sends message 0, with this
 * tile as payload, to the first MHandler registered under FrgDongtaiFabu. A long press on the tile
 * runs setShow again.
 */
package com.daltetia.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;
import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;

import okio.ByteString;

public class ModelFabuImage extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {
	private MImageView mMImageView;
	private ImageView mImageView;
	private ByteString bs;
	/**
	 * Starts as an empty string, so getFile returns non-null until a caller sets null.
	 */
	private String file = "";

	public ModelFabuImage(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelFabuImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public ByteString getBs() {
		return bs;
	}

	public void setBs(ByteString bs) {
		this.bs = bs;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setData(String file) {
		// The path goes to the image view and reload asks it to refresh; the stored file field is
		// left unchanged.
		mMImageView.setObj(file);
		mMImageView.reload();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image_fabu,
				this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mImageView = (ImageView) findViewById(R.id.mImageView);
		setShow();
	}

	private void setonclick() {
		setOnLongClickListener(this);
	}

	private void setShow() {
		mImageView.setVisibility(View.VISIBLE);
		// Id 1 is the value onClick matches, and it replaces whatever id the layout gave this
		// view.
		mImageView.setId(1);
		mImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			MHandler handler = (MHandler) Frame.HANDLES.get("FrgDongtaiFabu").get(0);
			// Message 0 marks an image tile, while video tiles send 1, so the receiver can tell
			// the two apart.
			handler.sent(0, this);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		setShow();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
