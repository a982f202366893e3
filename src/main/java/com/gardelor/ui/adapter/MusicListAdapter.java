/*
 * Builds the song list rows. Each row shows the singer's image, song name, singer, language,
 * download state and a video marker, and a tap on the row goes to a DownloadClickListener holding
 * that song. The constructor also builds a shared three-entry menu dialog whose item clicks go to
 * SongMenuItemClickListener, and it keeps a download manager and a SingerDao in package fields.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.download.DownloadManager;
import com.gardelor.download.DownloadService;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 歌单列表
 * 
 */
public final class MusicListAdapter extends DataListAdapter<Table_Original>
{
	SelectableItem listener;

	public MusicListAdapter(Context context)
	{
		super(context);
		this.downloadManager = DownloadService.getDownloadManager(context.getApplicationContext());
		this.helper = new SingerDao(context);

		// Entries are added in display order: preview, download, cancel.
		this.menuItems = new ArrayList<CustomDialog.ItemData>();
		{
			CustomDialog.ItemData itemData = new CustomDialog.ItemData();
			itemData.txtStr = "试听";
			this.menuItems.add(itemData);
		}
		{
			CustomDialog.ItemData itemData = new CustomDialog.ItemData();
			itemData.txtStr = "下载";
			this.menuItems.add(itemData);
		}
		{
			CustomDialog.ItemData itemData = new CustomDialog.ItemData();
			itemData.txtStr = "取消";
			this.menuItems.add(itemData);
		}

		this.menuDialog = new CustomDialog.Builder(context).setDataSource(this.menuItems).builder();
		this.menuDialog.setOnItemClickListening(new SongMenuItemClickListener(this));
	}
	
	/**
	 * Stores the SelectableItem callback; getView itself never calls it.
	 */
	public final void setListener(SelectableItem listener)
	{
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		MusicListHolder holder;

		// A row is inflated only when the list has no view to recycle; the holder is kept in the
		// view tag, so recycled rows skip the findViewById lookups.
		if (convertView == null)
		{
			// Inflated with a null parent, so the layout parameters on the XML root are not
			// applied.
			convertView = this.inflater.inflate(R.layout.item_singer_album, null);

			holder = new MusicListHolder(this);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.lay_root);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_music_name);
			holder.singerView = (TextView) convertView.findViewById(R.id.txt_singer);
			holder.languageView = (TextView) convertView.findViewById(R.id.txt_music_type);
			holder.downloadLayout = (LinearLayout) convertView.findViewById(R.id.btn_download);
			holder.downloadStateView = (TextView) convertView.findViewById(R.id.txt_download_state);
			holder.videoView = (TextView) convertView.findViewById(R.id.txt_video);

			convertView.setTag(holder);
		}
		else
		{
			holder = (MusicListHolder) convertView.getTag();
		}

		// Handling データ
		final Table_Original original = (Table_Original) this.getItem(position);

		// 图像
		String avatarUrl = ImageUrls.getStarUrl(original.singer_name);
		// The image URL is built from the singer name, so every song by one singer shows the same
		// picture.
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar);

		// 歌名
		holder.nameView.setText(original.name);
		// 歌手
		holder.singerView.setText(original.singer_name);
		// 语种
		holder.languageView.setText(original.lan_name);

		// 点击下载
		holder.rootLayout.setOnClickListener(new DownloadClickListener(this, original));

		// Both branches reset the state text and the enabled flag, because a recycled row may
		// still carry another song's state. A value of 1 means the song is already downloaded; it
		// disables the row, so taps no longer reach the download listener.
		if (original.download == 1)
		{
			holder.downloadStateView.setText("已下载");
			holder.rootLayout.setEnabled(false);
		}
		else
		{
			holder.downloadStateView.setText("未下载");
			holder.rootLayout.setEnabled(true);
		}

		// original.types must be non-null here; only the exact value "2" shows videoView.
		if (original.types.equals("2"))
		{
			holder.videoView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.videoView.setVisibility(View.GONE);
		}

		return convertView;
	}

	public Table_Original selectedItem;

	public List<CustomDialog.ItemData> menuItems;
	public CustomDialog menuDialog;

	DownloadManager downloadManager;
	SingerDao helper;
}
