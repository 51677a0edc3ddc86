/*
 * Runs a chat with a service account: a message list loaded by a DataPageAdapter, a text box with
 * an emoji panel, and an image picker whose chosen picture is uploaded and then sent. Typed text
 * and uploaded pictures both go through sendMessage, which posts to the chat endpoint and
 * refreshes the adapter half a second after the reply. Each successful load then scrolls to the
 * last item, and buildList orders every page by create time, oldest first. onCreate runs initView
 * and initAdapter after setContentView, because both use bound views.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ServiceChatBean;
import net.duohuo.magappx.chat.dataview.ServiceChatDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.RichContent;

@SchemeName("serviceChat")
public class ServiceChatActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {

	@BindView(R.id.mail_chat_lv)
	MagListView mailChatLv;
	private DataPageAdapter adapter;
	@BindView(R.id.mail_chat_et)
	EditText mailChatEt;
	@BindView(R.id.chat_more)
	ImageView chatMoreV;
	@BindView(R.id.chat_bottom_send)
	TextView chatBottomSend;
	@BindView(R.id.chat_ll_bottom)
	  LinearLayout chatLlBottom;
	  @BindView(R.id.facelayout)
	  FaceLayout facelayout;
	  @BindView(R.id.chat_face)
	  ImageView chatFace;
	  /**
	   * true means the emoji panel is hidden, so the next tap on the face icon opens it.
	   */
	  boolean isShowFace = true;
	  @Extra(name="name")
	  String name;
	  
	  @Inject
	  FileUploader fileUploader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_chat);
		initView();
		initAdapter();
	}
	
	
	@OnClick(R.id.chat_face)
  void onFaceClick() {
    // Each tap swaps the panel and the keyboard: opening the panel hides the keyboard, and closing
    // it brings the keyboard back.
    if (isShowFace) {
      facelayout.show();
      isShowFace = false;
      IUtil.hideSoftInput(mailChatEt);
    } else {
      facelayout.hide();
      isShowFace = true;
      IUtil.showSoftInput(mailChatEt);
    }

  }
  
  @OnClick(R.id.chat_bottom_send)
  void onSendClick() {
    facelayout.hide();
    IUtil.hideSoftInput(mailChatEt);
    String content = mailChatEt.getText().toString();
    // Empty text is not sent and the box is left as it is. Otherwise the box is cleared right
    // after the request starts, not after it succeeds.
    if(!TextUtils.isEmpty(content)) {
    	sendMessage(content, false);
    	mailChatEt.setText("");
    }
  }
  
  @OnClick(R.id.chat_more)
  public void onChatMoreClick() {
    Intent intent = new Intent(this, PicPickAlbumActivity.class);
    intent.putExtra("single", true);
    intent.putExtra("iscamera",1);
    // The request code 4098 is checked again in onActivityResult to recognise the picker's result.
    startActivityForResult(intent, 4098);
    facelayout.hide();
    IUtil.hideSoftInput(mailChatEt);
  }
	
	private void initView() {
		 facelayout.bindContentView(mailChatEt);
		 mailChatEt.addTextChangedListener(new TextWatcher() {
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		      }

		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) {
		        // The send button shows only while the box has text, and the more button only
		        // while it is empty, so exactly one of them is visible.
		        boolean isNotEmpty = s.length() > 0;
		        chatBottomSend.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
		        chatMoreV.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
		      }

		      @Override
		      public void afterTextChanged(Editable s) {
		      }
		    });
	}
	
	private void initAdapter() {
		getNavigator().setTitle(name);
		adapter = new DataPageAdapter(this, "https://m.app.example/mag/user/v1/UserNotify/cmsServiceChatPage", ServiceChatBean.class, ServiceChatDataView.class);
		adapter.setDataBuilder(this);
		adapter.addOnLoadSuccessCallBack(this);
		adapter.cache();
		adapter.param("step", 100);
		adapter.next();
		mailChatLv.setAdapter(adapter);
		
	}

	@Override
	public List buildList(Result rt,int loadType) {
		List<ServiceChatBean> beans = JSON.parseArray(rt.getList().toJSONString(),ServiceChatBean.class);
		Collections.sort(beans, new Comparator<ServiceChatBean>() {

	     @Override
	     public int compare(final ServiceChatBean handler1, final ServiceChatBean handler2) {
	         if (handler2.getCreate_time() == handler1.getCreate_time()) {
	             return 0;
	         } else if (handler2.getCreate_time() < handler1.getCreate_time()) {
	             return 1;
	         } else {
	             return -1;
	         }
	     }
	 });
		return beans;
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		if (task.getResult().success()) {
			moveToLast();
		}
	}
	
    private void moveToLast() {
      // Selects the last position, for example position 4 when there are 5 items.
      mailChatLv.setSelection(adapter.getCount() - 1);
    }
    
    private void sendMessage(String content, boolean isPic) {
    	Net net = Net.url("https://m.app.example/mag/user/v1/UserNotify/cmsServiceChat");
    	// is_pic is sent only for pictures, where message carries the uploaded picture's aid
    	// instead of typed text.
    	if(isPic) {
    		net.param("is_pic", true);
    	}
    	net.param("message",content);
		net.post(new Task() {
			@Override
			public void onResult(Object o) {
				Log.e("sendResult",o.toString());
				// The refresh waits 500 ms after the reply; its successful load then calls
				// onLoadSuccess, which scrolls to the newest message.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						adapter.refresh();
					}
				},500);
			}
		});
    }
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK ) {
			if(requestCode == 4098 ) {
				if(data != null) {
					// The result extra is a JSON array of paths. Only the first entry is read,
					// since the picker was opened with single set.
					JSONArray array = JSONArray.parseArray(data.getStringExtra("result"));
					String path = array.getString(0);
					File img = new File(path);

					String suffix = ".jpg";
					if(img.getAbsolutePath().toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(img)){
						suffix = ".gif";
					}
					String filePath = "pic/"+ new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" +
							System.currentTimeMillis() + (int)(Math.random()*1000) + "_" +  (int)(Math.random()* 1000) + suffix;
					RichContent.Pic pic = new RichContent.Pic();
					pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
						@Override
						public void sucess(RichContent.Pic pic) {
							// pic is round-tripped through JSON to read its aid property, which is
							// then sent as a picture message.
							JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(pic));
							sendMessage(jsonObject.getString("aid"),true);
						}

						@Override
						public void failed(RichContent.Pic pic) {

						}
					});

					pic.isUpload = false;
					pic.url = path;
					// The local path is set as url and isUpload is false before the upload starts;
					// the callback above runs when the uploader reports back.
					fileUploader.uploadPic(pic);

				}
			}
		}
	}
	
}
