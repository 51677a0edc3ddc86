/*
 * Formats raw values into display text by a fix key and picks image display options by key, for
 * the dhroid ValueFix hook, plus static helpers for month and weekday names and for cropping
 * bitmaps. Time fixes take timestamps in seconds and multiply by 1000 before formatting. Any fix
 * whose parse fails, and any unknown key, returns the original object unchanged.
 */
package net.duohuo.magapp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.magapp.hiyili.R;

public class VF implements ValueFix {

	/**
	 * Fix keys compared by fix(); callers must pass the string value, which for time_yymmddhh is
	 * "time_yymm_hh", not the field name.
	 */
	public static String neartime = "neartime";
	public static String text_money = "text_money";
	public static String text_click = "text_click";
	public static String text_click_k = "text_click_k";
	public static String time_yymm = "time_yymm";
	public static String time_yymmddhh = "time_yymm_hh";
	/**
	 * Keys starting with "op_" are image keys: fix() returns them as plain text and imageOptions()
	 * uses them to choose options.
	 */
	public static String op_headround = "op_headround";
	public static String op_write = "op_write";
	public static String op_round_write = "op_round_write";
	/**
	 * Memory and disk cached, RGB_565 at 2 bytes per pixel, EXIF orientation applied, power-of-two
	 * subsampling, no placeholder image.
	 */
	public static DisplayImageOptions optionsDefault = new DisplayImageOptions.Builder().cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).build();
	/**
	 * Same as the default options plus the image_def color shown while loading and for an empty
	 * URI.
	 */
	public static DisplayImageOptions optionsHeadRound = new DisplayImageOptions.Builder().cacheInMemory(true)
			.showImageForEmptyUri(R.color.image_def).showImageOnLoading(R.color.image_def)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).build();
	/**
	 * Same effective settings as optionsHeadRound; the repeated bitmapConfig and imageScaleType
	 * calls set the same values again.
	 */
	public static DisplayImageOptions optionwrite = new DisplayImageOptions.Builder().cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageOnLoading(R.color.image_def).considerExifParams(true).showImageForEmptyUri(R.color.image_def)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true)
			.build();
	public static DisplayImageOptions optionRoundwrite = new DisplayImageOptions.Builder().cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).build();

	/**
	 * Indexed 0 to 11; getMonth takes a 1-based month.
	 */
	public static String[] timemm = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };
	/**
	 * Sunday first so that Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday) minus 1 indexes it.
	 */
	public static String[] week = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	@Override
	public Object fix(Object obj, String fix) {
		if (obj == null || TextUtils.isEmpty(fix)) {
			return obj;
		}
		// Checked first, so an "op_" key is never formatted.
		if (fix.startsWith("op_")) {
			return obj.toString();
		} else if (neartime.equals(fix)) {
			try {
				// Seconds to milliseconds, e.g. 90 becomes 90000; a non-numeric value throws, and
				// the catch falls through to return obj.
				return converTime(Long.parseLong(obj.toString()) * 1000);
			} catch (Exception e) {
			}
		} else if (time_yymm.equals(fix)) {
			try {
				return getStandardTime(Long.parseLong(obj.toString()) * 1000, "yyyy-MM-dd");
			} catch (Exception e) {
			}
		} else if (time_yymmddhh.equals(fix)) {
			try {
				return getStandardTime(Long.parseLong(obj.toString()) * 1000, "yy/MM/dd HH:mm");
			} catch (Exception e) {
			}
		} else if (text_money.equals(fix)) {
			// A money value is prefixed with the yuan sign, e.g. 12 becomes "¥12".
			return "¥" + obj;
		} else if (text_click.equals(fix)) {
			return obj + "人气";
		} else if (text_click_k.equals(fix)) {
			try {
				return numToK(Integer.parseInt(obj.toString()));
			} catch (Exception e) {
			}
		}
		// Reached by unknown keys and by every failed parse.
		return obj;
	}

	/**
	 * Below 1000 the number is returned as is (negatives too); otherwise it is divided by 1000 and
	 * truncated, not rounded, to one decimal: 1299 gives 1.299, then (int) 12.99 = 12, then 1.2,
	 * so "1.2k", and 1000 gives "1.0k".
	 */
	public String numToK(int num) {
		if (num < 1000) {
			return num + "";
		} else {
			float p = num / (float) 1000;
			p = (int) (p * 10) / (float) 10;
			if (p == 1) {
				p = 1;
			}
			return p + "k";
		}
	}

	public static String getMonth(int m) {
		// m must be 1 to 12; any other value throws ArrayIndexOutOfBoundsException.
		return timemm[m - 1];
	}

	public static String getWeek(Date dt) {
		Calendar cal = Calendar.getInstance();// 获得一个日历的实例
		cal.setTime(dt);
		return week[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 时间戳转标准时间字符串
	 * 
	 * @param time
	 * @param dateFormat
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStandardTime(long time, String dateFormat) {
		// Times under 100000 ms, including 0, give an empty string; through fix() that is any
		// seconds value under 100.
		if (time < 100000) {
			return "";
		}
		// A new formatter per call, using the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date(time);
		sdf.format(date);
		return sdf.format(date);

	}

	/**
	 * timestamp is in milliseconds and the gap is in seconds; every bound is strict, so a gap of
	 * exactly 3600 s reads "60分钟前". A gap of 600 s or less, including a future timestamp, reads
	 * "刚刚"; over 345600 s (4 days) gives the date.
	 */
	public static String converTime(long timestamp) {
		long currentSeconds = System.currentTimeMillis();
		long timegap = (currentSeconds - timestamp) / 1000;
		String timeStr = null;
		if (timegap > 24 * 60 * 60 * 4) {// 4天以上
			timeStr = getStandardTime(timestamp, "yyyy-MM-dd");
		} else if (timegap > 24 * 60 * 60 * 3) {
			timeStr = "3天前";
		} else if (timegap > 24 * 60 * 60 * 2) {
			timeStr = "2天前";
		} else if (timegap > 24 * 60 * 60) {// 1天以上
			timeStr = "昨天" + "  " + getStandardTime(timestamp, "HH:mm");
		} else if (timegap > 60 * 60) {// 1小时-24小时
			// Integer division floors, so 7199 s gives "1小时前".
			timeStr = timegap / 3600 + "小时前";
		} else if (timegap > 10 * 60) {// 10分钟-60分钟
			timeStr = timegap / 60 + "分钟前";
		} else {
			timeStr = "刚刚";
		}
		return timeStr;
	}

	@Override
	public DisplayImageOptions imageOptions(String fix) {
		// "op_pic_box_one" and "op_pic_box_big" also use optionwrite; any other key, including
		// null, gets optionsDefault.
		return op_headround.equals(fix) ? optionsHeadRound : op_write.equals(fix) ? optionwrite : op_round_write
				.equals(fix) ? optionRoundwrite : "op_pic_box_one".equals(fix) ? optionwrite
				: "op_pic_box_big".equals(fix) ? optionwrite : optionsDefault;
	}

	/**
	 * 获取图片裁剪之中间部分无变形
	 * 
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomCenter(Bitmap bitmap, int newWidth, int newHeight) {
		// Shrinks the requested size to fit inside the bitmap while keeping its aspect ratio, then
		// crops a centered region: a 400x300 bitmap asked for 800x400 (ratio 2) becomes 400x200,
		// cut at (0, 50).
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			float scale = newWidth / (float) newHeight;
			if (newWidth > width) {
				newWidth = width;
				newHeight = (int) (newWidth / scale);
			}
			if (newHeight > height) {
				newHeight = height;
				newWidth = (int) (newHeight * scale);
			}
			// Truncation can reach 0 for extreme ratios, and createBitmap rejects a zero size, so
			// the original is returned instead.
			if (newWidth == 0 || newHeight == 0) {
				return bitmap;
			}
			// 裁剪
			Bitmap newbmp = Bitmap.createBitmap(bitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth,
					newHeight);

			return newbmp;
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}

		return bitmap;
	}

	/**
	 * 获取图片top部分无变形
	 * 
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomTop(Bitmap bitmap, int newWidth, int newHeight) {
		// Sizes the crop exactly as zoomCenter does, but keeps the top strip: x is centered and y
		// is 0.
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			float scale = newWidth / (float) newHeight;
			if (newWidth > width) {
				newWidth = width;
				newHeight = (int) (newWidth / scale);
			}
			if (newHeight > height) {
				newHeight = height;
				newWidth = (int) (newHeight * scale);
			}
			if (newWidth == 0 || newHeight == 0) {
				return bitmap;
			}
			// 裁剪
			Bitmap newbmp = Bitmap.createBitmap(bitmap, (width - newWidth) / 2, 0, newWidth, newHeight);

			return newbmp;
		} catch (OutOfMemoryError e) {
			System.gc();
		} catch (Exception e) {
			System.gc();
		}
		return bitmap;
	}
}
