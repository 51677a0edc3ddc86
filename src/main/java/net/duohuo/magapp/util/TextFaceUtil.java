/*
 * Turns {:name:} markers in text into inline emoticon images. When the class loads, a static block
 * looks up the drawables face_001, face_002 and onward by reflection for each name in facenames,
 * and face_095 onward for names. It decodes each one, scales it, and stores it by name. getFace,
 * addTextFace, addTextFaceLink and spanText then put an ImageSpan over each marker whose name has
 * a bitmap. The static block reads the application context from IocContainer, so that container
 * must be set up before the class is first used.
 */
package net.duohuo.magapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ImageUtil;
import net.duohuo.magapp.hiyili.R;

public class TextFaceUtil {

	/**
	 * Both maps are LinkedHashMaps, so iteration follows the load order of facenames and then
	 * names.
	 */
	public static final HashMap<String, Integer> facesKeyString = new LinkedHashMap<String, Integer>();
	public static final HashMap<String, Bitmap> facesBitmapString = new LinkedHashMap<String, Bitmap>();
	public final static List<String> keystrs = new ArrayList<String>();
	
	public final static String[] facenames = { "爱你", "奸笑", "鼓掌", "沮丧", "拜拜",
			"悲伤", "调皮", "鄙视", "闭嘴", "恶心", "馋嘴", "抱抱", "吃惊", "打哈欠", "打脸", "惊讶", "打头",
			"憨笑", "害羞", "汗", "口罩", "微笑", "糗", "哼", "色", "挤眼", "可爱", "可怜", "得意",
			"困", "懒得理你", "大哭", "暴怒", "怒骂", "钱", "亲亲", "傻眼", "生病", "失望", "糗大了", "睡着了",
			"思考", "太开心", "偷笑", "吐", "抠鼻孔", "委屈", "笑哭", "大笑", "嘘", "阴险", "疑问", "右哼哼",
			"左哼哼", "晕", "抓狂", "男孩儿", "女孩儿", "围观", "奥特曼", "狗狗", "喵", "神兽", "兔子",
			"熊猫", "猪头", "不要", "赞", "哈哈", "来啊", "OK", "弱", "握手", "耶", "牛", "作揖", "防毒面具",
			"肥皂", "旅行", "炸弹", "玫瑰", "礼品", "蛋糕", "给力", "囧", "萌", "神马", "V5", "双喜", "毛线",
			"飞机", "蜡烛", "干杯" };
	
	public final static String[] names={"精华",
		"加亮",
		"热门"};

	static {
		int i = 0, j = 0;
		Class<R.drawable> drawableClass = R.drawable.class;
		Field field = null;
		Integer rid = null;
		Context context = IocContainer.getShare().getApplicationContext();
		for (i = 0; i < facenames.length; i++) {
			String str = "face_";
			// Builds a three-digit suffix from the one-based index: i=0 gives face_001, and i=9
			// gives j=10 and face_010.
			j = i + 1;
			if (j < 10) {
				str += "00";
			} else {
				str += "0";
			}
			// A drawable that is missing only prints a stack trace, so that name is left out of
			// both maps and the loop goes on.
			try {
				field = drawableClass.getDeclaredField(str + j);
				rid = field.getInt(null);
				if (null != rid) {
					facesKeyString.put(facenames[i], rid);

					Bitmap bipmap = BitmapFactory.decodeResource(
							context.getResources(), rid.intValue());
					// Face bitmaps are scaled to a 20 dp square.
					bipmap = ImageUtil.zoomBitmap(bipmap, DhUtil.dip2px(context, 20f),
							DhUtil.dip2px(context, 20f)); // 设定新图标的大小
					facesBitmapString.put(facenames[i], bipmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (i = 0; i < names.length; i++) {
			String str = "face_0";
			// The names entries come after the faces, at face_095, face_096 and face_097, and are
			// scaled to 30×17 dp.
			j = i + 95;
			try {
				field = drawableClass.getDeclaredField(str + j);
				rid = field.getInt(null);
				if (null != rid) {
					facesKeyString.put(names[i], rid);

					Bitmap bipmap = BitmapFactory.decodeResource(
							context.getResources(), rid.intValue());
					bipmap = ImageUtil.zoomBitmap(bipmap, DhUtil.dip2px(context, 30f),
							DhUtil.dip2px(context, 17f)); // 设定新图标的大小
					facesBitmapString.put(names[i], bipmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static int getFaceAt(int i) {
		// An index past facenames returns 0 instead of a resource id.
		if (i >= facenames.length) {
			return 0;
		}
		return facesKeyString.get(facenames[i]);
	}

	public static String getFaceName(int i) {
		return facenames[i];
	}

	/** 根据正则表达式匹配出替换图片 */
	public static void getFace(SpannableString ss, CharSequence text) {
		Context context = IocContainer.getShare().getApplicationContext();
		
		Bitmap bm = null;
		// 匹配 {:表情名:} 形式的表情标记
		Pattern pattern = Pattern.compile("\\{:([^:\\[\\]]+):\\}");

		Matcher mather = pattern.matcher(text);
		while (mather.find()) {
			String key = mather.group(1);
			bm = facesBitmapString.get(key);
			// Names with no loaded bitmap stay as plain text.
			if (bm != null) {
				ImageSpan imageSpan = new ImageSpan(context, bm);
				ss.setSpan(imageSpan, mather.start(), mather.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		}
	}

	public static void addTextFace(TextView textV, CharSequence text) {
		// Empty text clears the view. addTextFaceLink instead returns and leaves the old text in
		// place.
		if (TextUtils.isEmpty(text)) {
			textV.setText("");
			return;
		}
		SpannableString ss = new SpannableString(text);
		TextFaceUtil.getFace(ss, text);
		textV.setText(ss);

	}

	/**
	 * 全角转半角的方法
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Code point 12288 becomes 32. Values from 65281 to 65374 drop by 65248, so 65281
			// becomes 33.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	
	public static void addTextFaceLink(TextView textV, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Widths are converted before spanning, so the span positions match the converted string.
		text = ToDBC(text);
		SpannableString ss = new SpannableString(text);
		TextFaceUtil.getFace(ss, text);
		textV.setText(ss);

	}
		
	public static SpannableString spanText(CharSequence text){
		SpannableString ss = new SpannableString(text);
		TextFaceUtil.getFace(ss, text);
		return ss;
	}

	public static long lastSpanClickTime = 0;
	
	private static Bitmap iconZan;
	public static Bitmap getIconZan(){
		// The icon is decoded and scaled to 16 dp once, and again only if it has been recycled.
		if(iconZan == null || iconZan.isRecycled()){
			Bitmap zanbit = BitmapFactory.decodeResource(Ioc.getApplicationContext().getResources(),
					R.drawable.icon_zan_forlist);
			iconZan = ImageUtil.zoomBitmap(zanbit, DhUtil.dip2px(Ioc.getApplicationContext(), 16),
					DhUtil.dip2px(Ioc.getApplicationContext(), 16));
		}
		return iconZan;
		
	}
	public static SpannableString spanTopicZan(CharSequence text){
		// The three placeholder characters "zan" are covered by the icon. This reads the iconZan
		// field directly, so getIconZan must run first for the span to have a bitmap.
		SpannableString ss = new SpannableString("zan"+text);
		ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), iconZan,ImageSpan.ALIGN_BASELINE);
		ss.setSpan(imageSpan, 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
	
}
