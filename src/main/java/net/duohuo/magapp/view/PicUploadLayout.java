/*
 * Lets the user add photos from the camera or an in-app album picker, shows each photo as a square
 * thumbnail cell in a grid, and uploads the photos one at a time. The host activity must forward
 * its onActivityResult to this view, because the camera and the picker are started on that
 * activity with the two request codes below. Each accepted file goes through addImage, which
 * builds a cell with a spinning indicator and queues an UploadTask; beginTask runs the queued
 * uploads one at a time, guarded by isupload. A cell's tag is the string "uploading" while it is
 * pending and becomes a JSONObject after success, which getPics collects and checkPicUpload
 * inspects. New cells go in before the grid's last child, so counts subtract one for it.
 */
package net.duohuo.magapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.uikit.picpick.LocalPhotoPageWindow;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;
import net.duohuo.uikit.view.FixedGridLayout;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicUploadLayout extends LinearLayout{
	
	/**
	 * Request codes matched in onActivityResult; the activity must pass these same values back
	 * unchanged.
	 */
	private static final int code_image_came = 4097;
	private static final int code_image_pick = 4098;
	ImageView pickV;
	TextView textV;
	FixedGridLayout fixedGridLayout;
	ActionSheet actionSheet;
	Activity mContext;
	
	/**
	 * Sent as the modelname upload parameter; it only affects uploads queued after it is set.
	 */
	String modelname = "Group";
	
 
	/**
	 * Path of the most recent cache file; set before the camera starts and read again when its
	 * result comes back, and also overwritten by the album branch.
	 */
	String pictemp;
	
	public PicUploadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		// Cast to Activity because startActivityForResult and the preview window need an activity,
		// so this view can't be inflated with a plain context.
		mContext = (Activity) context;
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_pic_upload, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(view, params);
		pickV = (ImageView) view.findViewById(R.id.pic_upload_pick_pic);
		textV = (TextView) view.findViewById(R.id.text);
		textV.setVisibility(View.INVISIBLE);
		fixedGridLayout = (FixedGridLayout) view
				.findViewById(R.id.pic_upload_fixlayout);
		// Cell size is the screen width minus 10dp, split into five equal squares; e.g. 1080px
		// with 10dp = 30px gives (1080 - 30) / 5 = 210px.
		int width = (IUtil.getDisplayWidth() - DhUtil.dip2px(context,10))/5;
		int pad = DhUtil.dip2px(context,5);
		this.setPadding(pad, pad, pad, pad);
		fixedGridLayout.setCellWidth(width);
		fixedGridLayout.setCellHeight(width);

		pickV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPickPic(v);
			}
		});
	}

	public String getModelname() {
		return modelname;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	/**
	 * Hides the keyboard first, then offers two actions: index 0 opens the camera and any other
	 * index opens the album picker.
	 */
	public void onPickPic(View view) { 
		  IUtil.hidenSoftInput(view);
		String[] items = new String[] { "拍照", "从手机相册选取" };
		actionSheet = new ActionSheet(mContext, items);
		actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
			@Override
			public void onAction(int index, String action) {
				if (index == 0) {
					getPicfromCamera();
				} else {
					getPicFromPhoto();
				}
			}
		});
		actionSheet.show(mContext);
	}

	/**
	 * The camera writes the full image to this millisecond-named file instead of returning it in
	 * the result, so onActivityResult reloads it from pictemp.
	 */
	public void getPicfromCamera() {
		File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis()
				+ ".jpg");
		pictemp = pic.getAbsolutePath();

		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic));
		mContext.startActivityForResult(getImageByCamera, code_image_came);

	}

	 

	public void getPicFromPhoto() {
		Intent it = new Intent(mContext, PicPickAlbumActivity.class);
		mContext.startActivityForResult(it, code_image_pick);
	}
	


	/**
	 * Same as getPicFromPhoto, but also passes the iscamera extra with value 1 to the picker.
	 */
	public void getPicFromPhotoCamear() {
		Intent it = new Intent(mContext, PicPickAlbumActivity.class);
		it.putExtra("iscamera", 1);
		mContext.startActivityForResult(it, code_image_pick);
	}

	private void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(mContext, msg);
	}

	/**
	 * Non-OK results are ignored. The camera branch decodes pictemp at up to about 1000x1000,
	 * rotates it by its EXIF orientation, and recompresses it at quality 30 into pictemp +
	 * "temp.jpg" before adding it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == code_image_came) {
			if (StringUtils.isEmpty(pictemp)) {
				showToast("文件不存在");
				return;
			}
			try {
				Bitmap btp = PhotoUtil.getLocalImage(new File(pictemp), 1000,
						1000);
				int angle = KitUtil.getExifOrientation(pictemp);
				btp = KitUtil.rotaingImageView(angle, btp);
				File file = new File(pictemp + "temp.jpg");
				PhotoUtil.compressImage(btp, file, 30);
				// The child count includes the trailing child, so this compares the grid size
				// including that child.
				if(fixedGridLayout.getChildCount()>9){
					showToast("最多上传9张图片");
				}else{
					addImage(file);
				}

			} catch (Exception e) {
				showToast("拍照出现异常");
				return;
			}
		} else if (requestCode == code_image_pick) {
			String result = data.getStringExtra("result");
			// Each path is handled separately on a background thread. transfer(file, 100) sends a
			// ready file to doInUI and transfer(null, 101) reports one failure, so a bad file
			// doesn't stop the others.
			ThreadWorker.execuse(false, new Task(mContext) {
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {
							try {
							File picfile = new File(array.getString(i));
							Bitmap btp = PhotoUtil.getLocalImage(picfile, 1500,1500);
							File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis()
									+ ".jpg");
							pictemp = pic.getAbsolutePath();
							File file = new File(pictemp + "temp.jpg");
							// Files over 300 KB (307200 bytes) are re-encoded at quality 30 into
							// the cache; smaller ones are uploaded as they are. E.g. a 500 KB
							// photo is compressed, while a 200 KB one is used directly.
							if(picfile.length() > 300*1024){
								PhotoUtil.compressImage(btp, file, 30);
							}else{
								file = picfile;
							}
							transfer(file,100);
							} catch (Exception e) {
								transfer(null, 101);
							}
						}
					} catch (Exception e) { 
					}
				}

				@Override
				public void doInUI(Object obj, Integer what) {
					if (what == 100) {
						File file = (File)obj;
						if(fixedGridLayout.getChildCount()>9){
							showToast("最多上传9张图片");
						}else{
							addImage(file);
						}
					} else if (what == 101) {
						showToast("一张图片处理失败");
					}
				}
			});
		}

	}
	/**
	 * Builds one grid cell: a RelativeLayout sized like a grid cell, the image filling it with 5dp
	 * margins, and a centred rotating indicator a quarter of the cell wide. It then queues the
	 * upload. A long press offers to delete the cell, and a click opens a preview of all cells.
	 */
	private void addImage(File f) {
		 
		int margin = DhUtil.dip2px(mContext,5);
		Bitmap bitmap = PhotoUtil.getLocalImage(f,1000,1000) ;
		RelativeLayout layout = new RelativeLayout(mContext);
		int width = (IUtil.getDisplayWidth() - DhUtil.dip2px(mContext,10)) / 5;
		ViewGroup.LayoutParams imteparams = new ViewGroup.LayoutParams(width,
				width);
		layout.setLayoutParams(imteparams);
		// Inserting at count - 1 keeps the grid's existing last child at the end.
		fixedGridLayout.addView(layout, fixedGridLayout.getChildCount() - 1);
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams picparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		image.setImageBitmap(bitmap);
		
		picparams.leftMargin = margin;
		picparams.topMargin = margin;
 
		picparams.rightMargin = margin;
		picparams.bottomMargin = margin;
		layout.addView(image, picparams);
		ImageView progressV = new ImageView(mContext);
		// This fixed id lets the upload callback find the indicator inside the cell with
		// findViewById.
		int rid = 1118481;
		progressV.setId(rid);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				width / 4, width / 4);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(progressV, progressParams);
		progressV.setImageResource(R.drawable.voice_icon_loading);
		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.rotate_anim);
		progressV.startAnimation(anim);
		uploadPic(f, layout);
		layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {
				Ioc.get(IDialog.class).showDialog(mContext, "提示",
						"确定删除选中图片吗", new DialogCallBack() {

							@Override
							public void onClick(int what) {
								if (what == DialogInterface.BUTTON_POSITIVE) {
									fixedGridLayout.removeView(v);
									fixedGridLayout.invalidate();
									ViewGroup parent = (ViewGroup) fixedGridLayout
											.getParent();
									parent.invalidate();
									// After a deletion, the progress label is hidden only if no
									// remaining cell is still tagged as uploading.
									if (checkPicUpload()) {
										textV.setVisibility(View.INVISIBLE);
									}

								} 
							}

						});
				return true;
			}

		});

		// The image's tag holds the local path for the preview, while the cell's own tag tracks
		// upload state; the two are kept on different views.
		image.setTag(f.getAbsolutePath());
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a comma-separated list of the local paths of every cell before the last
				// child, each followed by a comma; e.g. two cells give "a.jpg,b.jpg,". The preview
				// opens at the index of the clicked cell.
				String path = "";
				for (int i = 0; i < fixedGridLayout.getChildCount() - 1; i++) {
					ViewGroup layout = (ViewGroup) fixedGridLayout
							.getChildAt(i);
					path += layout.getChildAt(0).getTag() + ",";
				}
				final LocalPhotoPageWindow window = new LocalPhotoPageWindow(
						getContext(), path, fixedGridLayout.indexOfChild(v));
				window.showAtLocation(((Activity) getContext()).getWindow()
						.getDecorView(), Gravity.TOP, 0, 0);
				window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {

					@Override
					public void onDismiss(int close) {
						// A status entry of 1 marks that cell for removal. The views are collected
						// first and removed afterwards, so removing one doesn't shift the indexes
						// still being read.
						int status[] = window.getStatus();
						List<View> media_list = new ArrayList<View>();
						for (int i = 0; i < status.length; i++) {
							if (status[i] == 1) {
								media_list.add(fixedGridLayout.getChildAt(i));
							}
						}
						for (Iterator<View> iterator = media_list.iterator(); iterator
								.hasNext();) {
							View view = iterator.next();
							fixedGridLayout.removeView(view);
						}
					}
				});	
			}

		});

		 
 
	}

	/**
	 * Builds a multipart request with the user id, modelname and the file as Filedata, queues it
	 * and tries to start it. If an upload is already running, beginTask returns and this task
	 * waits its turn.
	 */
	private void uploadPic(File file, View v) {
		v.setTag("uploading");
		DhNet net = new DhNet("http://api.example/pro_attachment_uploadpictrue");
		net.addParam("userid", Ioc.get(UserPerference.class).uid);
		net.addParam("modelname", modelname);
		net.addFile("Filedata", file);
		UploadTask task = new UploadTask();
		task.net = net;
		task.v = v;
		tasks.add(task);
		beginTask();

	}

	/**
	 * Excludes the grid's last child, which is not a picture cell.
	 */
	public int getPicNum() {
		return fixedGridLayout.getChildCount() - 1;
	}

	/**
	 * The queue is first in, first out; isupload stays true while one request is in flight.
	 */
	List<UploadTask> tasks = new ArrayList<UploadTask>();
	boolean isupload = false;

	int taskindex = 0;
	/**
	 * Refreshes the label even when nothing starts. Otherwise it takes the head of the queue, and
	 * the label shows that cell's 1-based position over the cell count; e.g. the second of three
	 * cells shows 2/3.
	 */
	public void beginTask() {
		textV.setText("图片上传中" + (taskindex) + "/"
				+ (fixedGridLayout.getChildCount() - 1));
		if (tasks.size() == 0 || isupload) {
			return;
		}
		isupload = true;
		UploadTask task = tasks.get(0);
		tasks.remove(0);
		final View v = task.v;
		textV.setVisibility(View.VISIBLE);
		taskindex = fixedGridLayout.indexOfChild(v)+1;
		textV.setText("图片上传中" + (taskindex) + "/"
				+ (fixedGridLayout.getChildCount() - 1));
		task.net.upload(new NetTask(mContext) {
			boolean uploadok = false;

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				fixedGridLayout.removeView(v);
				isupload = false;
				beginTask();
				Ioc.get(IDialog.class).showToastLong(mContext,
						"一张图片上传失败");
			}

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					// Only a response whose uploading flag is false records the result, and
					// uploadok makes sure that happens at most once for this request.
					Boolean uploading = (Boolean) response
							.getBundle("uploading");
					if (!uploading) {
						if (!uploadok) {
							uploadok = true;
							// The server fields id, path and picurl are stored as id, src and
							// picurl.
							JSONObject jo = new JSONObject();
							try {
								jo.put("id", JSONUtil.getString(
										response.jSON(), "id"));
								jo.put("src", JSONUtil.getString(
										response.jSON(), "path")); 
								jo.put("picurl", JSONUtil.getString(
										response.jSON(), "picurl"));  
							} catch (JSONException e) {
								e.printStackTrace();
							}
							View progressV = v.findViewById(1118481);
							progressV.clearAnimation();
							progressV.setVisibility(View.GONE);
							// Replacing the "uploading" tag with this JSON marks the cell as done
							// for getPics and checkPicUpload.
							v.setTag(jo);
							isupload = false;

							beginTask();
							if (tasks.size() ==0) {
								textV.setVisibility(View.INVISIBLE);
							}
						}
					} 

				} else {
					// An unsuccessful response drops the cell and moves the queue on, without the
					// toast that onErray shows.
					fixedGridLayout.removeView(v);
					isupload = false;
					beginTask();
				}

			}

		});

	}
	
	/**
	 * Returns the finished uploads as a JSON array string.
	 */
	public String getPicParam(){
		JSONArray picArray=this.getPics();
		return picArray.toString();
	} 
	
	/**
	 * Keeps only cells whose tag is a JSONObject, that is, finished uploads, in grid order.
	 * Pending cells and the last child are skipped.
	 */
	public JSONArray getPics(){
		JSONArray arry = new JSONArray();
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			Object o = view.getTag();
			if (o instanceof JSONObject) {
				arry.put(o); 
			}
		}
		return arry;
	}

	/**
	 * Returns false as soon as any cell is still tagged "uploading"; an empty grid gives true.
	 */
	public boolean checkPicUpload() {
		boolean isok = true;
		for (int i = 0; i < fixedGridLayout.getChildCount(); i++) {
			View view = fixedGridLayout.getChildAt(i);
			Object obj = view.getTag();
			if (obj != null && obj.equals("uploading")) {
				isok = false;
				break;
			}
		}
		return isok;
	}
	
	/**
	 * Pairs a request with its cell so the callbacks can update or remove that cell.
	 */
	public class UploadTask {
		public DhNet net;
		public View v;
	}
}
