/*
 * Shows VideoItem entries as cards of R.layout.wp_item_pictures and lets the user open, save or
 * share each one. Binding loads the thumbnail and name, and shows share instead of download when a
 * file named after the item already sits in AppConstants.folderPath. A thumbnail tap starts
 * Tok_Wp_image_Activity. Download runs copyToDirectory and copyFile, which copy the file, refresh
 * the list and may call showRateDialog. Share sends the file through a FileProvider chooser.
 * copyFile and showRateDialog share the "rate" flag in the "my_pref" preferences and App's static
 * rating fields.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Wp_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

import config.AppConstants;
import model.VideoItem;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ArrayList<VideoItem> items;
	public Context context;

	/**
	 * Keeps the caller's list by reference. items must not be null, since getItemCount calls
	 * size() on it.
	 */
	public PictureAdapter(Context context, ArrayList<VideoItem> list) {

		items = list;
		this.context=context;
		ArrayList<VideoItem>  arrayList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.wp_item_pictures, parent, false);
		RecyclerView.ViewHolder viewHolder = new PictureViewHolder(view);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		imageloader.ImageRequest request = imageloader.ImageLoader.with(context).load(items.get(position).path);

		PictureViewHolder viewHolder = (PictureViewHolder) holder;
		request.into(viewHolder.thumbnail);

		viewHolder.title.setText(items.get(position).name);
		viewHolder.title.setSelected(true);

		try{
			// The test joins folderPath and name by plain concatenation, while copying names the
			// target after the source file. Share therefore appears only when name equals the last
			// segment of path and folderPath ends in a separator, e.g. "/s/Walls/" + "a.jpg" gives
			// "/s/Walls/a.jpg".
			String path = AppConstants.folderPath + items.get(position).name;
			File file = new File(path);
			Log.d("xxxxxxxxxx","pos==="+path);
			if (file.exists()) {
				((PictureViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
				((PictureViewHolder) holder).downloadButton.setVisibility(View.GONE);
			} else {
				((PictureViewHolder) holder).shareButton.setVisibility(View.GONE);
				((PictureViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}


		// Captures the bind-time position. The activity gets it along with the item's path and its
		// type turned into a String, e.g. 0 becomes "0".
		viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoItem videoItem = items.get(position);

				Intent intent = new Intent(PictureAdapter.this.context, Tok_Wp_image_Activity.class);

				intent.putExtra("positionnn", position);
				intent.putExtra("image", videoItem.path);
				intent.putExtra("type", videoItem.type + "");
				intent.putExtra("atype", "1");
				PictureAdapter.this.context.startActivity(intent);
			}
		});

		// A View keeps one click listener, so this replaces the one set in PictureViewHolder's
		// constructor. Unlike that one, it also calls notifyDataSetChanged after copying.
		viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VideoItem item = items.get(position);
				String directoryPath = "";

				// Only type 0 has a target folder. For other types, new File("", name) resolves
				// the name against the system default directory, which is the root on Unix-like
				// systems.
				if (item.type==0) {
					directoryPath = AppConstants.folderPath;
				} else {
					directoryPath = "";
				}

				copyToDirectory(item.path, directoryPath);
				PictureAdapter.this.notifyDataSetChanged();
			}
		});

		viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VideoItem item = items.get(position);
				// Suffix matching is case-sensitive and covers only .jpg and .mp4, so a path such
				// as x.JPG or x.png shares nothing. The source path is shared, not the saved copy.
				if (item.path.endsWith(".jpg")) {
					PictureAdapter.this.shareFile("image/jpg", item.path);
				} else if (item.path.endsWith(".mp4")) {
					PictureAdapter.this.shareFile("video/mp4", item.path);
				}
			}
		});

	}




	public class PictureViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public ImageView thumbnail,shareButton,downloadButton;

		public PictureViewHolder(View itemView) {
			super(itemView);
			CardView layout = (CardView) itemView.findViewById(R.id.card_view_order_cancel);
			thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
			title = (TextView) itemView.findViewById(R.id.txt_title);
			shareButton = (ImageView) itemView.findViewById(R.id.img_btn_share);

			shareButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// getAdapterPosition reads the position at click time. If the holder is
					// detached it returns NO_POSITION (-1), and items.get then throws
					// IndexOutOfBoundsException.
					VideoItem item = PictureAdapter.this.items.get(getAdapterPosition());
					if (item.path.endsWith(".jpg")) {
						PictureAdapter.this.shareFile("image/jpg", item.path);
					} else if (item.path.endsWith(".mp4")) {
						PictureAdapter.this.shareFile("video/mp4", item.path);
					}
				}
			});
			downloadButton = (ImageView) itemView.findViewById(R.id.img_btn_download);
			downloadButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					VideoItem item = PictureAdapter.this.items.get(getAdapterPosition());
					String directoryPath = "";

					if (item.type==0) {
						directoryPath = AppConstants.folderPath;
					} else {
						directoryPath = "";
					}
					copyToDirectory(item.path, directoryPath);


				}
			});
		}
	}

	/**
	 * Copies str into the folder str2 under the same name. A directory becomes a same-named folder
	 * under str2, and its children are copied into it recursively, e.g. /a/pics/x.jpg with target
	 * /b lands at /b/pics/x.jpg. Failures are printed, not thrown.
	 */
	public void copyToDirectory(String str, String str2) {
		try {
			File file = new File(str);
			File file2 = new File(str2, file.getName());
			if (!file.isDirectory()) {
				copyFile(file, file2);
				try {
					// Each copied plain file gets its own scan broadcast, so gallery apps can
					// index the new copy.
					context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
					Log.d("oooo111", AppConstants.folderPath + AppConstants.appName + ".mp4");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				for (String str3 : file.list()) {
					copyToDirectory(new File(file, str3).getPath(), file2.getPath());
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	/**
	 * Creates missing parent folders and an empty target, then transfers source.size() bytes from
	 * position 0. FileOutputStream opens the target truncated, so an existing copy is replaced.
	 */
	@SuppressLint("WrongConstant")
	public void copyFile(File sourceFile, File file) throws IOException {
		File parentFile;
		parentFile = file.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		FileChannel source = null;
		try {
			source = new FileInputStream(sourceFile).getChannel();
			FileChannel destination = new FileOutputStream(file).getChannel();
			destination.transferFrom(source, 0, source.size());
			// The toast and the refresh follow every successful copy, including videos.
			// notifyDataSetChanged rebinds the cards so download swaps for share.
			Toast.makeText(context, "Image Saved successfully", Toast.LENGTH_SHORT).show();
			notifyDataSetChanged();
			Random rn = new Random();
			// nextInt(21) gives 0 to 20, and 11 of those 21 values are even, so about 52 percent
			// of saves may offer the dialog. It is offered only while "rate" is unset and the
			// dialog was not cancelled in this process.
			int value = rn.nextInt(21) + 0;

			// This is the same "my_pref" file that showRateDialog writes through context, so its
			// "rate" flag is read back here.
			SharedPreferences settings = App.getInstance().getSharedPreferences("my_pref" , 0);

			if (value % 2 == 0){
				Log.d("vvvvvvvvvvvv", "value----------"+value);
				if (!settings.getBoolean("rate", false)) {
					Log.d("vvvvvvvvvvvv", "rat------------   "+App.rating);
					if (!App.rateDialogCancelled) {
						Log.d("vvvvvvvvvvvv", "rat------------   "+App.rateDialogCancelled);
						showRateDialog();
					}
				}

			}
			source.close();
			destination.close();
		} catch (Throwable th) {
			// On failure only the source channel is closed; a failing close replaces the reported error.
			try {
				if (source != null) {
					source.close();
				}
			} catch (Throwable th2) {
				th = th2;
			}
			th.printStackTrace();
		}
	}

	/**
	 * The authority must match a FileProvider declared in the manifest, and the path must lie
	 * inside its configured paths, or getUriForFile throws IllegalArgumentException. The text
	 * carries the app name and this package's store link.
	 */
	public void shareFile(String type, String path) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT,AppConstants.appName +"\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		intent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
		intent.setType(type);
		intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));

		Log.d("fffffffffff", "" + Uri.fromFile(new File(path)));
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public void showRateDialog() {
		final Dialog popup_Dialog = new Dialog(context,R.style.AppTheme);
		popup_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popup_Dialog.setContentView(R.layout.dialog_rate_us);

		SharedPreferences sharedpreferences = context.getSharedPreferences("my_pref" , 0);
		final SharedPreferences.Editor editor = sharedpreferences.edit();
		RatingBar dialogRatings = (RatingBar) popup_Dialog.findViewById(R.id.dialogRatingBar);
		dialogRatings.setNumStars(5);
		// Not cancelable, so only the two buttons close the dialog.
		popup_Dialog.setCancelable(false);
		popup_Dialog.show();
		Button btRateNow = (Button) popup_Dialog.findViewById(R.id.tvRateNow);
		Button tvRateCancel = (Button) popup_Dialog.findViewById(R.id.tvRateCancel);

		btRateNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed before the score is checked, so any Rate Now tap stops
				// later offers, whatever the score.
				editor.putBoolean("rate", true);
				editor.commit();
				// App.rating holds the truncated star value set by the listener below, e.g. 3.5
				// stars becomes 3 and takes the thank-you branch without opening the store.
				if (App.rating > 3) {
					Toast.makeText(App.getInstance(), "Thanks For Good Rating",Toast.LENGTH_SHORT).show();
					Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

					// NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
					// MULTIPLE_TASK opens it as a separate task.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						context.startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id=" + App.getInstance().getPackageName())));
					}
					popup_Dialog.cancel();
				}

				if (App.rating <= 3) {
					Toast.makeText(App.getInstance(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
					popup_Dialog.cancel();
				}
			}
		});
		tvRateCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Kept only in App's static field, not in preferences, so the offer can come back
				// after the process restarts.
				App.rateDialogCancelled = true;
				popup_Dialog.cancel();
			}
		});
		dialogRatings.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				App.rating = (int) ratingBar.getRating();
			}
		});
		popup_Dialog.show();
	}




}
