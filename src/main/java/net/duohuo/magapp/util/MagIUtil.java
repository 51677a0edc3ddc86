/*
 * Static helpers for list and profile views. They set gender icons, cache the device id and
 * version code, share one touch listener that dims views while pressed, convert sp to pixels, and
 * turn Unix-second timestamp strings into dates and date parts.
 */
package net.duohuo.magapp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Date;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.hiyili.R;

import org.json.JSONObject;

public class MagIUtil {
	/**
	 * Cached once non-empty; TelephonyManager is queried only while it is still empty.
	 */
	static String deviceid;

	public static void setSexView(View sexV, JSONObject jo) {
		// A missing sex and 0 both become 2, so any value other than 1 shows the female icon. sexV
		// must be an ImageView whose parent is a View, because the parent's background is also
		// changed.
		int sex = JSONUtil.getInt(jo, "sex", 2);
		if (sex == 0) {
			sex = 2;
		}
		if (sex == 1) {
			sexV.setVisibility(View.VISIBLE);
			((ImageView) sexV).setImageResource(R.drawable.icon_male_white);
			((View) sexV.getParent()).setBackgroundResource(R.drawable.btn_round_blue_n);
		} else {
			sexV.setVisibility(View.VISIBLE);
			((ImageView) sexV).setImageResource(R.drawable.icon_female_white);
			((View) sexV.getParent()).setBackgroundResource(R.drawable.btn_round_pink_n);
		}
	}

	public static void setSexViewLink(View sexV, JSONObject jo) {
		// Unlike setSexView, any value other than 1 or 2 hides the icon, and INVISIBLE keeps its
		// space in the layout.
		int sex = JSONUtil.getInt(jo, "sex");
		if (sex == 1) {
			sexV.setVisibility(View.VISIBLE);
			((ImageView) sexV).setImageResource(R.drawable.icon_male_new);
		} else if (sex == 2) {
			sexV.setVisibility(View.VISIBLE);
			((ImageView) sexV).setImageResource(R.drawable.icon_female_new);
		}else{
			sexV.setVisibility(View.INVISIBLE);
		}
	}

	public static String getDeviceId() {
		if (TextUtils.isEmpty(deviceid)) {
			TelephonyManager tm = (TelephonyManager) Ioc.getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tm.getDeviceId();
		}
		return deviceid;
	}

	static String version;

	public static String getVersion() {

		// Computed on first use and cached as the decimal string of versionCode.
		if (TextUtils.isEmpty(version)) {
			// 获取packagemanager的实例
			PackageManager packageManager = IocContainer.getShare().getApplicationContext().getPackageManager();
			PackageInfo packInfo = null;
			try {
				packInfo = packageManager.getPackageInfo(IocContainer.getShare().getApplicationContext()
						.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			version = packInfo.versionCode + "";
		}
		return version;

	}

	/**
	 * One shared instance for every view passed to touchAnimAlpha. A press dims the view to 40%;
	 * release or cancel animates it back to full over 100 ms. Returning false leaves the event to
	 * the view's own click handling.
	 */
	static View.OnTouchListener alphaclick = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ViewHelper.setAlpha(arg0, 0.4f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				ObjectAnimator.ofFloat(arg0, "alpha", 0.4f, 1f).setDuration(100).start();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				ObjectAnimator.ofFloat(arg0, "alpha", 0.4f, 1f).setDuration(100).start();
			}
			return false;
		}
	};

	/**
	 * 添加强交互性 给View添加点击动画
	 * 
	 * @param v
	 */
	public static void touchAnimAlpha(View v) {
		v.setOnTouchListener(alphaclick);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 sp at
		// scaledDensity 1.5 gives 4.5+0.5, which is 5.
		return (int) (spValue * fontScale + 0.5f);
	}

	public static void recycleImageView(ImageView imageView) {
	}

	public static Date getDate(String time) {
		// time is in seconds and is multiplied by 1000 for the milliseconds Date expects.
		return new Date(Long.parseLong(time.toString()) * 1000);
	}

	public static String[] getTime(String stringTime) {
		String time = VF.getStandardTime((Long.parseLong(stringTime.toString()) * 1000),
				"yyyy-MM-dd");
		// Fixed slices of yyyy-MM-dd: year from 0 to 4, month from 5 to 7 (then passed through
		// VF.getMonth), day from 8 to 10.
		String year = time.substring(0, 4);
		String month = time.substring(5, 7);
		month = VF.getMonth(Integer.parseInt(month));
		String day = time.substring(8, 10);
		String[] temp = {year, month, day};
		return temp;
	}

	public static boolean isYesterday(String stringTime) {
		// Yesterday is now minus 86400 seconds. The year, month and day strings are compared part
		// by part, so any time within that calendar day matches.
		String[] trueYesterdayS = getTime(String.valueOf((System.currentTimeMillis() / 1000) - 86400));
		String[] testYesterdayS = getTime(stringTime);
		for (int i = 0; i < trueYesterdayS.length; i++) {
			if (!trueYesterdayS[i].equals(testYesterdayS[i])) {
				return false;
			}
		}
		return true;
	}
}
