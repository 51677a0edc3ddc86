/*
 * Collects a bug report (a reporter name, a description and the screenshot held in the static
 * bitmap) and uploads it as a multipart request. Tapping the image opens FingerPaintActivity, and
 * onResume redisplays whatever the static bitmap holds on return. submit checks both text fields,
 * compresses the bitmap into a cache file, appends the app label and version to the description,
 * and uploads while a progress dialog is shown. The last used name is kept in this activity's
 * private preferences, and finish releases the bitmap.
 */
package net.duohuo.magapp.activity.dev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.hiyili.R;

public class BugCommitActivity extends Activity {

	/**
	 * Static so it outlives any one instance of this screen; onResume shows it, submit compresses
	 * it, and finish recycles it and sets it to null.
	 */
	public static Bitmap bitmap;
	TextView contentV;
	TextView nameV;
	ImageView imageV;

	Dialog prodialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_bug_commit);
		imageV = (ImageView) findViewById(R.id.img);
		imageV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(BugCommitActivity.this,
						FingerPaintActivity.class);
				startActivity(it);

			}
		});
		contentV = (TextView) findViewById(R.id.content);
		nameV = (TextView) findViewById(R.id.name);

		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

		// Preferences from getPreferences are scoped to this activity class; the key is only
		// written after a submit passes validation, so the default label is shown on first use.
		SharedPreferences share = getPreferences(Activity.MODE_PRIVATE);
		String name = share.getString("bugsubmitname", "测试机");
		nameV.setText(name);

	}

	/**
	 * Checks the name before the description; a request is built only when both are non-blank
	 * after trimming.
	 */
	public void submit() {
		if (TextUtils.isEmpty(nameV.getText().toString().trim())) {
			Toast.makeText(this, "请留下大名", 1000).show();
		} else if (TextUtils.isEmpty(contentV.getText().toString().trim())) {
			Toast.makeText(this, "请写点描述把", 1000).show();
		} else {
			DhNet request = new DhNet("http://bugreport.vendor.example:8080/client/insertBugInfo");
			request.addParam("username", nameV.getText().toString().trim());
			request.addParam("clienttype", 2);

			// The file is named by the current millisecond, so successive submits write to
			// different cache files.
			File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
			String pictemp = pic.getAbsolutePath();

			File file = new File(pictemp);
			PhotoUtil.compressImage(bitmap, file, 30);
			request.addFile("pic", file);
			PackageManager packageManager = Ioc.getApplicationContext().getPackageManager();
			CharSequence appname = Ioc.getApplication().getApplicationInfo().loadLabel(packageManager);
			PackageInfo packInfo = null;
			try {
				packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String version = packInfo.versionName;
			// The app label and version are joined without a space inside the parentheses, e.g.
			// typed text "crash on login" with label "App" and version "2.1" gives "crash on
			// login(App2.1)".
			String content = contentV.getText() + "(" + appname + version + ")";
			request.addParam("des", content);

			prodialog = Ioc.get(IDialog.class).showProgressDialog(this,
					"提交中");
			// Non-cancelable, so only the callbacks below close it.
			prodialog.setCancelable(false);
			request.upload(new NetTask(this) {

				// Set on the first completed success, so finish and the success toast run once
				// even if doInUI is called again afterwards.
				boolean uploadok = false;

				@Override
				public void onErray(Response response) {
					super.onErray(response);
					Ioc.get(IDialog.class).showToastLong(BugCommitActivity.this, "图片上传失败");
					prodialog.dismiss();
				}

				@Override
				public void doInUI(Response response, Integer transfer) {
					if (response.isSuccess()) {
						Boolean uploading = (Boolean) response
								.getBundle("uploading");
						// The "uploading" bundle value is true while the transfer is still in
						// progress; only a callback reporting it finished completes the submit.
						if (!uploading && !uploadok) {
							uploadok = true;
							BugCommitActivity.this.finish();
							Ioc.get(IDialog.class).showToastLong(BugCommitActivity.this, "Bug提交成功");
							prodialog.dismiss();
						}

					} else {
						Ioc.get(IDialog.class).showToastLong(BugCommitActivity.this, "Bug提交失败");
						prodialog.dismiss();
					}
				}

			});
			// Saved as soon as the upload is started, whatever its outcome.
			SharedPreferences share = getPreferences(Activity.MODE_PRIVATE);
			share.edit()
					.putString("bugsubmitname",
							nameV.getText().toString().trim()).commit();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageV.setImageBitmap(bitmap);
	}

	@Override
	public void finish() {
		// Recycling releases the pixel memory, and clearing the static field keeps a later
		// instance of this screen from showing an old screenshot.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		super.finish();
	}
}
