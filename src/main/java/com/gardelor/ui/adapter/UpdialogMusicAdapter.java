/*
 * Lists local recordings (DB_OurMv) inside the upload dialog, showing name, date, length, size and
 * upload state. Taps on a row are passed to the UpdialogMusicUploadListener given to setListener.
 * Each row's upload layout carries its bean as a tag and has this adapter as its click listener,
 * so onClick reads the bean straight from the tapped view. Rows whose upload is "1" are shown as
 * uploaded and made non-clickable.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.kshow.ui.R;

import java.math.BigDecimal;

@SuppressWarnings("deprecation")
public final class UpdialogMusicAdapter extends DataListAdapter<DB_OurMv> implements View.OnClickListener {
	
	/**
	 * Null until setListener is called. onClick checks it, so early taps are dropped.
	 */
	private UpdialogMusicUploadListener listener;
	
	public UpdialogMusicAdapter(Context context) {
		super(context);
	}
	
	public final void setListener(UpdialogMusicUploadListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unused")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UpdialogMusicViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_native_music_updialog, null);
			holder = new UpdialogMusicViewHolder(this);
			holder.uploadLayout = (LinearLayout) convertView.findViewById(R.id.lay_upload);
			holder.musicName    = (TextView) convertView.findViewById(R.id.txt_music_name);//歌名
			holder.time         = (TextView) convertView.findViewById(R.id.txt_time);//创建日期
			holder.length       = (TextView) convertView.findViewById(R.id.txt_music_length);//时长
			holder.fileSize     = (TextView) convertView.findViewById(R.id.txt_file_size);//大小
			holder.upState      = (TextView) convertView.findViewById(R.id.txt_upstate);//上传状态
			convertView.setTag(holder);
		} else {
			holder = (UpdialogMusicViewHolder) convertView.getTag();
		}
		DB_OurMv bean = (DB_OurMv) getItem(position);
		
		holder.musicName.setText(bean.song_name);
		holder.time.setText(bean.createDate);
		holder.length.setText(bean.timelen);
		double size;
		try {
			// The value is divided by 1000 and then by 1024, then rounded half up to one decimal.
			// For example, "1048576000" gives 1048576 / 1024 = 1024.0, which is shown as
			// "1024.0M".
			size = (Double.parseDouble(bean.fileSize) / 1000) / 1024;
			BigDecimal b = new BigDecimal(size);
			double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			holder.fileSize.setText(f1 + "M");
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.uploadLayout.setTag(bean);
		holder.uploadLayout.setOnClickListener(this);
		// This check runs after setOnClickListener, which marks the view clickable, so
		// setClickable(false) is what sticks on uploaded rows. Any value but "1", null included,
		// counts as not uploaded.
		if (bean.upload != null && bean.upload.equals("1")) {
			holder.upState.setText("已上传");
			holder.uploadLayout.setClickable(false);
		} else  { 
			holder.upState.setText("未上传");
			holder.uploadLayout.setClickable(true);
		}
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		DB_OurMv music = (DB_OurMv) view.getTag();
		if ( listener != null) {
			// music is the bean getView stored on the tapped layout.
			listener.onMusicSelected(music);
		}
	}

}
