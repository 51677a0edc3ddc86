/*
 * A lighter comment box with text and emoji only, posting to the same group comment endpoint as
 * the full comment window. Unlike that window, it does not wait for the server. onPost starts the
 * request, then at once returns the typed text and the reply target to the caller and closes. This
 * lets the caller show the comment before the server answers.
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
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;

public class QuicklyCommentPostWindow extends Activity {
	
	@InjectView(id = R.id.facelayout)
	FaceLayout faceLayout;
	@InjectView(click="onFace",id = R.id.face)
	ImageView faceV;
	@InjectView(click="onPost",id = R.id.post)
	TextView postV;
	
	@InjectExtra(name="contentid")
	String   contentid;
	@InjectExtra(name="commentid")
	String   commentid;
	@InjectExtra(name="replytousername")
	String   replytousername;
	@InjectExtra(name="replytouserid")
	String   replytouserid;
	@InjectExtra(name="hint")
	String   hint;
	
	@InjectView(id = R.id.content)
	EditText  contentV;
	
	/**
	 * Works as in the full comment window: the translucent status bar is set only when
	 * UIConfig.statusbar is 1 and on KitKat or later.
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
		setContentView(R.layout.comment_box_quickly_layout);
		InjectUtil.inject(this);
		
		MagIUtil.touchAnimAlpha(postV);
		
		if(!TextUtils.isEmpty(hint)){
			contentV.setHint(hint);
		}
		
		faceLayout = (FaceLayout) findViewById(R.id.facelayout);
		faceLayout.bindContentView(contentV);
		// Touching the field hides the emoji panel and resets its icon. Returning false lets the
		// field still handle the touch itself.
		contentV.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				faceLayout.setVisibility(View.GONE);
				faceV.setImageResource(R.drawable.toolbar_icon_emotion_n);
				return false;
			}
		});
		// Tapping the background closes the box without posting.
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
		faceLayout.show();
		faceV.setImageResource(R.drawable.toolbar_icon_emotion_f);
		KitUtil.hidenSoftInput(contentV);
	}

	@SuppressWarnings("serial")
	public void onPost() {
		final String content = contentV.getText().toString();
		// Empty text sends nothing, and the box stays open.
		if (!TextUtils.isEmpty(content)) {
			DhNet dhNet = new DhNet("http://app.forum-host.example/pro_group_groupcomment");
			dhNet.addParam("contentid", contentid);
			dhNet.addParam("content", content);
			dhNet.addParam("commentid", commentid);
			dhNet.addParam("replytousername", replytousername);
			dhNet.addParam("replytouserid", replytouserid);
			IUtil.hidenSoftInput(contentV);
			// The request is sent with doPost rather than in a dialog, so nothing blocks the
			// finish that follows.
			dhNet.doPost(new NetTask(this) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					if (response.isSuccess()) {
						
					}
				}
			});
			
			// the result is returned right away, without waiting for the server
			final Intent it = getIntent();
			// The caller receives the text, the reply target's name under username and its id
			// under replytouserid, on top of the reused intent's original extras. Whether the post
			// later succeeds is not reported back.
			it.putExtra("content",contentV.getText().toString());
			it.putExtra("username", replytousername);
			it.putExtra("replytouserid", replytouserid);
			setResult(Activity.RESULT_OK, it);
			finish();
		}
	}
}
