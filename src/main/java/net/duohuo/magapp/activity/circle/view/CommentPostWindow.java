/*
 * Activity in which the user writes a comment or reply, with an emoji panel and a picture upload
 * panel, and posts it to the group comment endpoint. InjectUtil fills the views and the extras in
 * onCreate. The toolbar buttons switch which panel is visible and swap their icons to match. A
 * successful post hands the server's reply back to the caller and closes the window.
 */
package net.duohuo.magapp.activity.circle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.FaceLayout;
import net.duohuo.magapp.view.PicUploadLayout;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;

public class CommentPostWindow extends Activity {

	@InjectView(id = R.id.facelayout)
	FaceLayout faceLayout;

	@InjectView(click = "onImg", id = R.id.img)
	ImageView picV;

	@InjectView(click = "onFace", id = R.id.face)
	ImageView faceV;

	@InjectView(click = "onPost", id = R.id.post)
	TextView postV;

	@InjectExtra(name = "contentid")
	String contentid;

	@InjectExtra(name = "commentid")
	String commentid;

	@InjectExtra(name = "replytousername")
	String replytousername;

	@InjectExtra(name = "replytouserid")
	String replytouserid;

	@InjectExtra(name = "hint")
	String hint;

	/**
	 * Defaults to 1; a value of 2 hides the picture button, so only text and emoji can be sent.
	 */
	@InjectExtra(name = "type", def = "1")
	Integer type;

	@InjectView(id = R.id.picuploadlayout)
	PicUploadLayout picUploadLayout;

	@InjectView(id = R.id.content)
	EditText contentV;

	@InjectView(click = "onCancel", id = R.id.cancel)
	TextView cancelV;

	/**
	 * Sets the translucent status bar flag only when UIConfig.statusbar is 1 and the device runs
	 * KitKat or later.
	 */
	public void showStatueBlankBar() {
		if(UIConfig.statusbar == 1){
			if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {  
				Window win = getWindow();  
				WindowManager.LayoutParams winParams = win.getAttributes();  
				final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
				winParams.flags |= bits;  
				win.setAttributes(winParams);  
			}  
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_box_layout);
		InjectUtil.inject(this);
		MagIUtil.touchAnimAlpha(cancelV);
		MagIUtil.touchAnimAlpha(postV);
		
		if (!TextUtils.isEmpty(hint)) {
			contentV.setHint(hint);
		}
		if (type == 2) {
			picV.setVisibility(View.GONE);
		}

		faceLayout = (FaceLayout) findViewById(R.id.facelayout);
		picUploadLayout.setModelname("BbsContent");
		faceLayout.bindContentView(contentV);
		
		// Touching the text field closes both panels and resets both icons. Returning false lets
		// the field still handle the touch itself.
		contentV.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				faceLayout.setVisibility(View.GONE);
				picUploadLayout.setVisibility(View.GONE);
				faceV.setImageResource(R.drawable.toolbar_icon_emotion_n);
				picV.setImageResource(R.drawable.toolbar_icon_pics_n);
				return false;
			}
		});

		// Tapping the background outside the box closes the activity without posting.
		findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		
		showStatueBlankBar();
	}

	public void onCancel() {
		finish();
	}

	public void onFace(View v) {
		picUploadLayout.setVisibility(View.GONE);
		faceLayout.show();
		faceV.setImageResource(R.drawable.toolbar_icon_emotion_f);
		picV.setImageResource(R.drawable.toolbar_icon_pics_n);
		KitUtil.hidenSoftInput(contentV);
	}

	public void onImg() {
		faceLayout.hide();
		picUploadLayout.setVisibility(View.VISIBLE);
		faceV.setImageResource(R.drawable.toolbar_icon_emotion_n);
		picV.setImageResource(R.drawable.toolbar_icon_pics_f);
		KitUtil.hidenSoftInput(contentV);
	}

	@Override
	protected void onActivityResult(int cla, int resultCode, Intent data) {
		super.onActivityResult(cla, resultCode, data);
		// Only successful results reach the upload panel, so cancelled pickers are ignored.
		if (resultCode == Activity.RESULT_OK) {
			picUploadLayout.onActivityResult(cla, resultCode, data);
		}
	}

	@SuppressWarnings("serial")
	public void onPost() {
		final String content = contentV.getText().toString();
		// Empty text sends nothing and keeps the window open; pictures alone are not enough to
		// post.
		if (!TextUtils.isEmpty(content)) {
			DhNet dhNet = new DhNet("http://app.forum-host.example/pro_group_groupcomment");
			dhNet.addParam("contentid", contentid);
			dhNet.addParam("content", content);
			dhNet.addParam("commentid", commentid);
			dhNet.addParam("replytousername", replytousername);
			dhNet.addParam("replytouserid", replytouserid);
			// Attached pictures are sent as the slidepic parameter, which the upload panel builds.
			dhNet.addParam("slidepic", picUploadLayout.getPicParam());
			IUtil.hidenSoftInput(contentV);
      		dhNet.doPostInDialog(new NetTask(this) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					// If the post fails, the window stays open with the text kept, so the user can
					// send again.
					if (response.isSuccess()) {
						// The launching intent is reused, so the caller gets back its original
						// extras plus the raw response text under the key response.
						Intent it = getIntent();
						it.putExtra("response", response.plain());
						setResult(Activity.RESULT_OK, it);
						CommentPostWindow.this.finish();
					}
				}
			});
		}
	}
}
