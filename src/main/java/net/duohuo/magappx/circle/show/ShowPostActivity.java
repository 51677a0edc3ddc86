/*
 * Composes and sends a show: the text, up to nine pictures or a single video, topics and a place
 * are gathered into fields, and send posts them to the circle. Pictures and the video start
 * uploading as soon as they are added, each as a RichContent.Pic whose aid is sent once its
 * isUpload is set; a failed upload is removed again. Every screen opened from here (camera, album,
 * topic search, place search, @ list, video recorder) answers through onActivityResult, told apart
 * by the code_* request codes. showPickers and onContentTextChanged keep the pickers and the post
 * button in step with what has been added.
 */
package net.duohuo.magappx.circle.show;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.VideoUploadView;

/**
 * Opened through the "showPost" scheme: a new show in a circle, its text (with faces and @), its
 * pictures or a video, its topics and its place. Posting it finishes the screen with RESULT_OK,
 * which its caller takes as the sign to reload.
 */
@SchemeName("showPost")
public class ShowPostActivity extends MagBaseActivity {

	/**
	 * Request codes for the screens opened from here, matched in onActivityResult.
	 */
	static final int code_camera = 4097;
	static final int code_photo = 4098;
	static final int code_topic = 4100;
	static final int code_position = 4101;
	static final int code_video = 4103;
	static final int code_at = 4104;

	FlowLayout topicFlowLayoutV;
	PicUploadLayout picUploadLayoutV;
	EditText contentV;
	LayoutChangeLayout commentBar;
	FaceLayout facelayout;
	TextView locPlaceV;
	VideoUploadView videoThumbnailV;
	View videoLayoutV;
	View picselectV;
	ImageView arrowV;
	View topicLayoutV;
	View topicLine;
	LinearLayout sortBox;
	View typeLineV;
	LinearLayout llGoodsV;
	FrescoImageView goodPicV;
	TextView goodTitleV;
	TextView goodCostV;
	ImageView closeGoodsV;
	TextView showToastV;
	View goodsContentBoxV;
	FrescoImageView goodsPicV;
	TextView goodsTitlev;
	TextView goodsLikeNumV;
	TextView goodsPriceV;
	View closeBox;
	/**
	 * Text colours of the post button with and without content.
	 */
	int white;
	int grey_dark;

	@Extra
	String circle_id;
	@Extra
	String circleTitle;
	@Extra
	String type;
	@Extra
	String latitude;
	@Extra
	String longitude;
	@Extra
	String hint;
	@Extra
	String topicTitle;
	@Extra
	String addPicFromPick;
	@Extra
	String addPicFromCamera;
	@Extra
	String addVideoFromCamera;

	TextView sendV;
	LocationClient locationClient;
	String city;
	String address;
	/**
	 * Coordinates sent with a picked place; 0,0 means none is known yet, which lets the device's
	 * fix fill them in.
	 */
	double lat;
	double lng;
	/**
	 * Path the camera writes its photo to, read back when the camera returns.
	 */
	String picTemp;
	/**
	 * Topic names without duplicates, joined with commas when sent.
	 */
	List<String> topics = new ArrayList<>();
	/**
	 * Pictures in the order added; their aids are sent in this order.
	 */
	List<RichContent.Pic> pics = new ArrayList<>();
	/**
	 * The single video, or null; while it is set, no pictures can be picked.
	 */
	RichContent.Pic video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_post);
		((TextView) findViewById(R.id.navi_title)).setText(TextUtils.isEmpty(circleTitle) ? "发布" : circleTitle);
		sendV = (TextView) findViewById(R.id.navi_action_text);
		sendV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		if (!TextUtils.isEmpty(hint)) {
			contentV.setHint(hint);
		}
		facelayout.bindContentView(contentV);
		if (!TextUtils.isEmpty(topicTitle)) {
			addTopic(topicTitle);
		}
		// Coordinates passed in by the caller win over the device's fix; empty extras become 0.
		lat = TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
		lng = TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
		// locate starts after lat and lng are set, so its 0,0 check sees the caller's values.
		locate();
		// Sets the post button's first look before anything is typed; a topic alone does not count
		// as content.
		onContentTextChanged();
		// Only the first of these extras that is "true" takes effect: album, then camera, then
		// video recorder.
		if ("true".equals(addPicFromPick)) {
			pickFromPhoto();
		} else if ("true".equals(addPicFromCamera)) {
			pickFromCamera();
		} else if ("true".equals(addVideoFromCamera)) {
			videoLayoutClick();
		}
	}

	/**
	 * One fix of the device gives the city that the place search needs, and the coordinates when
	 * the caller gave none.
	 */
	void locate() {
		// Also kept in a field so onDestroy can stop it if no fix has come in.
		final LocationClient client = new LocationClient(this);
		locationClient = client;
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		client.setLocOption(option);
		client.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix still stops the client; city stays unset and the place search gets
				// null.
				if (location == null) {
					client.stop();
					return;
				}
				city = location.getCity();
				// E.g. a caller that passed latitude 30.5 keeps it; the device's values are used
				// only when both are 0.
				if (lat == 0 && lng == 0) {
					lat = location.getLatitude();
					lng = location.getLongitude();
				}
				// Stopped after the first fix, so the city is read once for each screen.
				client.stop();
			}
		});
		client.start();
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * The post button lights up, white on the link colour, when there is something to post.
	 */
	void onContentTextChanged() {
		// Guards calls that come before sendV is found in onCreate.
		if (sendV != null) {
			sendV.setTextColor(hasContent() ? white : grey_dark);
			sendV.setBackgroundColor(hasContent() ? getResources().getColor(R.color.link) : 0);
		}
	}

	boolean hasContent() {
		// Spaces alone do not count as text: "  " with no pictures and no video leaves the button
		// in its empty look.
		return contentV.getText().toString().trim().length() > 0 || !pics.isEmpty() || video != null;
	}

	void videoLayoutClick() {
		UrlSchemeProxy.videoRecord(this).goForResult(code_video);
	}

	void picDefSelect() {
		IUtil.hideSoftInput(contentV);
		ActionSheet sheet = new ActionSheet(this);
		sheet.setItems(new String[]{"拍照", "从手机相册选择"});
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer action) {
				if (action == 0) {
					pickFromCamera();
				} else {
					pickFromPhoto();
				}
			}
		});
		sheet.show(this);
	}

	void pickFromCamera() {
		// Without camera permission the tap does nothing.
		if (!new PermissionChecker(this).hasCameraPermission(this)) {
			return;
		}
		// The millisecond timestamp gives each photo its own file in the cache directory.
		File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
		picTemp = file.getAbsolutePath();
		Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "net.duohuo.magapp.hiyili.fileprovider", file) : Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, code_camera);
	}

	void pickFromPhoto() {
		Intent intent = new Intent(this, PicPickAlbumActivity.class);
		startActivityForResult(intent, code_photo);
	}

	/**
	 * Picks a topic of the circle, or a new one typed in.
	 */
	void topicLayoutClick(View v) {
		UrlSchemeProxy.search_topic(this).circle_id(circle_id).isInput("yes").goForResult(code_topic);
	}

	void onAt() {
		UrlSchemeProxy.atFans(this).goForResult(code_at);
	}

	/**
	 * Shows the faces in place of the keyboard, or the keyboard in place of the faces.
	 */
	void onFace(View v) {
		if (facelayout.getVisibility() == View.VISIBLE) {
			facelayout.hide();
			IUtil.showSoftInput(contentV);
		} else {
			IUtil.hideSoftInput(contentV);
			facelayout.show();
		}
	}

	void locationClick() {
		Intent intent = new Intent(this, SearchPositionActivity.class);
		// The place search starts around the current coordinates and the device's city.
		intent.putExtra("latitude", lat);
		intent.putExtra("longitude", lng);
		intent.putExtra("position_city", city);
		startActivityForResult(intent, code_position);
	}

	/**
	 * Leaves at once when nothing is written; else only once the user agrees to drop it.
	 */
	void naviBackClick() {
		if (!hasContent()) {
			finish();
			return;
		}
		Ioc.get(IDialog.class).showDialog(this, "提示", "确定放弃此次编辑?", new DialogCallBack() {
			@Override
			public void onClick(int which) {
				// Any button but the positive one keeps the draft.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The system back key asks the same question as the navigator's back.
		naviBackClick();
	}

	void addTopic(String name) {
		// Empty names and names already added are ignored, so each topic shows once.
		if (TextUtils.isEmpty(name) || topics.contains(name)) {
			return;
		}
		topics.add(name);
		TextView topicV = new TextView(this);
		topicV.setText(name);
		topicV.setTextColor(getResources().getColor(R.color.link));
		topicV.setPadding(0, 0, IUtil.dip2px(this, 10), 0);
		topicFlowLayoutV.addView(topicV);
		topicFlowLayoutV.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the picture and uploads it; it is posted by the aid that the upload gives.
	 */
	void addPic(String path) {
		// Missing files and any picture past the ninth are dropped silently; e.g. picking twelve
		// in the album adds only the first nine that exist.
		if (path == null || !new File(path).exists() || pics.size() >= 9) {
			return;
		}
		ImageView picV = new ImageView(this);
		picV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The preview is decoded at a quarter of each side (1/16 of the pixels), enough for a 70dp
		// tile.
		options.inSampleSize = 4;
		picV.setImageBitmap(BitmapFactory.decodeFile(path, options));
		int size = IUtil.dip2px(this, 70);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = IUtil.dip2px(this, 5);
		picUploadLayoutV.addView(picV, params);
		// The upload starts at once; pics holds the picture before it finishes, and send waits for
		// isUpload.
		pics.add(upload(path, picV));
		showPickers();
	}

	/**
	 * A show holds up to nine pictures or one video.
	 */
	void showPickers() {
		// E.g. with three pictures the picture picker stays and the video picker hides; with a
		// video both hide and its thumbnail shows.
		picselectV.setVisibility(video == null && pics.size() < 9 ? View.VISIBLE : View.GONE);
		videoLayoutV.setVisibility(video == null && pics.isEmpty() ? View.VISIBLE : View.GONE);
		videoThumbnailV.setVisibility(video == null ? View.GONE : View.VISIBLE);
		// Adding or removing media changes whether there is content, so the post button is updated
		// too.
		onContentTextChanged();
	}

	/**
	 * Uploads the file; one that fails leaves the post, with its view.
	 */
	RichContent.Pic upload(String path, final View view) {
		RichContent.Pic pic = new RichContent.Pic();
		pic.url = path;
		pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
			@Override
			public void sucess(RichContent.Pic pic) {
			}

			@Override
			public void failed(RichContent.Pic pic) {
				showToast("上传失败");
				// For a video this remove finds nothing in pics, and the check below clears the
				// video field instead.
				pics.remove(pic);
				if (pic == video) {
					video = null;
				}
				picUploadLayoutV.removeView(view);
				showPickers();
			}
		});
		Ioc.get(FileUploader.class).uploadPic(pic);
		return pic;
	}

	void send() {
		if (!hasContent()) {
			showToast("请输入内容");
			return;
		}
		// The video joins the pictures only for the check that every upload has finished.
		List<RichContent.Pic> media = new ArrayList<>(pics);
		if (video != null) {
			media.add(video);
		}
		// Picture aids joined by commas, e.g. aids 11 and 12 give "11,12"; the video's aid goes in
		// its own parameter.
		StringBuilder aids = new StringBuilder();
		for (RichContent.Pic pic : pics) {
			aids.append(aids.length() > 0 ? "," : "").append(pic.aid);
		}
		for (RichContent.Pic pic : media) {
			// Posting waits for every upload; the user taps again once they are done.
			if (!pic.isUpload) {
				showToast("正在上传,请稍候");
				return;
			}
		}
		Net net = Net.url(API.Show.contentAdd);
		net.param("circle_id", circle_id);
		net.param("content", contentV.getText().toString());
		net.param("pics", aids.toString());
		net.param("video", video == null ? "" : video.aid);
		net.param("topic", TextUtils.join(",", topics));
		net.param("type", type == null ? "" : type);
		// The place is sent only once one has been picked, so the device's coordinates alone never
		// go with the post.
		if (!TextUtils.isEmpty(address)) {
			net.param("location", address);
			net.param("lat", lat);
			net.param("lng", lng);
		}
		// Disabled while the request runs so a second tap cannot post twice; both failure paths
		// enable it again.
		sendV.setEnabled(false);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					showToast("发布成功");
					// RESULT_OK tells the caller to reload, as ShowListActivity does with its
					// tabs.
					setResult(RESULT_OK, new Intent());
					finish();
				} else {
					sendV.setEnabled(true);
				}
			}

			@Override
			public void onError() {
				sendV.setEnabled(true);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == code_camera) {
			// picTemp was set in pickFromCamera before the camera opened.
			addPic(picTemp);
		} else if (requestCode == code_photo && data != null) {
			// The album returns its picks as a JSON array of paths in the "result" extra.
			JSONArray array = JSONArray.parseArray(data.getStringExtra("result"));
			for (int i = 0; array != null && i < array.size(); i++) {
				addPic(array.getString(i));
			}
		} else if (requestCode == code_topic && data != null) {
			addTopic(data.getStringExtra("name"));
		} else if (requestCode == code_position && data != null) {
			address = data.getStringExtra("address");
			// Coordinates missing from the reply keep their current values.
			lat = data.getDoubleExtra("lat", lat);
			lng = data.getDoubleExtra("lng", lng);
			locPlaceV.setText(address);
		} else if (requestCode == code_at && data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {
			// Inserted at the cursor, or at the start when there is no cursor (getSelectionStart
			// gives -1).
			contentV.getText().insert(Math.max(0, contentV.getSelectionStart()), "@" + data.getStringExtra("name") + " ");
		} else if (requestCode == code_video && data != null) {
			// The recorder's path is read from "result", and from "video" when that is absent.
			String path = data.getStringExtra("result") != null ? data.getStringExtra("result") : data.getStringExtra("video");
			if (path != null && new File(path).exists()) {
				// The thumbnail view goes to upload, so a failed video upload clears video and
				// showPickers hides the thumbnail.
				video = upload(path, videoThumbnailV);
				showPickers();
			}
		}
	}
}
