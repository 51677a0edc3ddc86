/*
 * Turns each item of a feed page's "list" array into display-ready values, in place. Titles,
 * descriptions and comments become SpannableStrings passed through TextFaceUtil.getFace. Distances
 * come from each item's coordinates, and applaud names and comment authors become link spans that
 * open a user's page through JumpUtil. Colours and the LocationCmp are looked up again on each
 * onDate call. On the adapter's first page the first item's show_type is recorded for
 * getFristshowtype.
 */
package net.duohuo.magapp.activity.circle.adapter.juhe;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.uikit.util.LocationCmp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDataBuild implements NetJSONAdapter.DataBulider {

	Activity mActivity;
	
	
	/**
	 * The colours are reloaded on every onDate call, and the span callbacks read these fields when
	 * they draw.
	 */
	int colorLink;
	
	int colorGrey;
	
	LocationCmp locationCmp;
	
	NetJSONAdapter adapter;
	
	public int getFristshowtype() {
		return fristshowtype;
	}

	/**
	 * Holds the show_type of the first item on page 1, and stays 0 until such a page has been
	 * parsed.
	 */
	int fristshowtype;
	
	public ShareDataBuild(Activity mActivity,NetJSONAdapter adapter) {
		this.mActivity = mActivity;
		this.adapter = adapter;
	}

	
	@Override
	public JSONArray onDate(Response response) {
		JSONArray list = response.jSONArrayFrom("list");
		colorLink = Ioc.getApplicationContext().getResources().getColor(R.color.link);
		colorGrey = Ioc.getApplicationContext().getResources()
				.getColor(R.color.grey_light);
		
		locationCmp = Ioc.get(LocationCmp.class);
		
		String  showtab = Ioc.getApplicationContext().getResources()
				.getString(R.string.tab_show_title);
		
		for (int j = 0; j < list.length(); j++) {
			// Each item is parsed in its own try, so a missing or mistyped key such as highlight,
			// digest, heats or title stops work on that item only. Whatever was already put into
			// the item stays, and the loop moves on.
			try {
				final JSONObject jo = list.getJSONObject(j);
				int highlight = jo.getInt("highlight");
				int digest  = jo.getInt("digest");
				int heats  = jo.getInt("heats");
				String title = jo.getString("title");
				// Markers are prepended in the order digest, highlight, heats, so the last one
				// ends up first: with all three set, the title reads {:热门:}{:加亮:}{:精华:} followed
				// by the original text.
				if(digest!=0){
					title = "{:精华:}"+title;
				}
				if(highlight!=0){
					title = "{:加亮:}"+title;
				}
				
				if(heats!=0){
					title = "{:热门:}"+title;
				}
				
				SpannableString ss = new SpannableString(title);
				TextFaceUtil.getFace(ss, title);
				jo.put("title", ss);
				
				
				if(jo.has("des")){
					String des = jo.getString("des");
					SpannableString desss = new SpannableString(des);
					TextFaceUtil.getFace(desss, des);
					jo.put("des", desss);
				}
				
				
				if(jo.has("source")){
					String source = jo.getString("source");
					if("#微分享#".equals(source)){
						jo.put("source", showtab);
					}
				}
				
				
				// An item with lng must also carry lat, or getDouble throws and the rest of that
				// item is skipped.
				if(jo.has("lng")){
					double lng = jo.getDouble("lng");
					double lat = jo.getDouble("lat");
					String  distance = locationCmp.distance(lng, lat);
					jo.put("distance", distance);
				}
				
				
				

				if(jo.has("applauds")){
					
					JSONArray nameArray = JSONUtil.getJSONArray(jo, "applauds");
					// The text is the first character, a space, the applaud count, a space, then
					// the names joined by commas, and start marks where the first name begins. For
					// count "3" with names A and Bob, the text is 赞 3 A,Bob and start is 4.
					String  zanS = "赞 "+JSONUtil.getString(jo, "applaud")+" ";
					int start = zanS.length();
					for(int i=0;i<nameArray.length();i++){
						 JSONObject nameJo = nameArray.getJSONObject(i);
						 if(i>0){
							 zanS +=",";
						 }
						 zanS += JSONUtil.getString(nameJo, "name");
					}
					zanS = TextFaceUtil.ToDBC(zanS);
					SpannableString zanss = new SpannableString(zanS);
					ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), TextFaceUtil.getIconZan());
					// The icon covers the first character, and the grey span covers the count from
					// index 2; for count "3" that is 2 to 3.
					zanss.setSpan(imageSpan,0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					zanss.setSpan(new ClickableSpan() {
						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(colorGrey);
						}

						@Override
						public void onClick(View widget) {
						}
					}, 2, (2+String.valueOf(JSONUtil.getString(jo, "applaud")).length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					
					
					for(int n=0;n<nameArray.length();n++){
						 final  JSONObject nameJo = nameArray.getJSONObject(n);
						 final String name = nameJo.getString("name");
						 zanss.setSpan(new ClickableSpan() {
								@Override
								public void updateDrawState(TextPaint ds) {
									ds.setColor(colorLink);
									ds.setUnderlineText(false);
								}

								@Override
								public void onClick(View widget) {
									JumpUtil.jumpHome(mActivity, JSONUtil.getString(nameJo, "userid"));
								}
							}, start, start+name.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						// Steps past the name and its comma: A covers 4 to 5, then start becomes 6
						// and Bob covers 6 to 9.
						start+=name.length()+1;
					}
					jo.put("zanline",zanss);
					
				}
					 

				if(jo.has("comments")){
					JSONArray commentArray = JSONUtil.getJSONArray(jo, "comments");
					final JSONArray repleyArray = new JSONArray();
					for(int i=0;i<commentArray.length();i++){
						final JSONObject commentJo = JSONUtil.getJSONObjectAt(commentArray, i);
						// The line is fromuser, then 回复 and touser when a target exists, then a
						// colon and the content, as in Ann回复Bo:hi.
						String reply = JSONUtil.getString(commentJo, "fromuser")+(commentJo.has("touser")?("回复"+JSONUtil.getString(commentJo, "touser")):"")+":"+JSONUtil.getString(commentJo, "content");
						SpannableString commentss = new SpannableString(reply);
						TextFaceUtil.getFace(commentss, reply);
						
						 commentss.setSpan(new ClickableSpan() {
							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(colorLink);
								ds.setUnderlineText(false);
							}

							@Override
							public void onClick(View widget) {
								JumpUtil.jumpHome(mActivity,
										JSONUtil.getString(commentJo, "fromuserid"));
							}
						}, 0, JSONUtil.getString(commentJo, "fromuser").length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						 
						 // The target's span starts two characters after the sender's name, past
						 // the two-character joiner, so for Ann回复Bo:hi it covers 5 to 7.
						 if(commentJo.has("touser")){
							 commentss.setSpan(new ClickableSpan() {
									@Override
									public void updateDrawState(TextPaint ds) {
										ds.setColor(colorLink);
										ds.setUnderlineText(false);
									}

									@Override
									public void onClick(View widget) {
										JumpUtil.jumpHome(mActivity,
												JSONUtil.getString(commentJo, "touserid"));
									}
								}, JSONUtil.getString(commentJo, "fromuser").length()+2, JSONUtil.getString(commentJo, "fromuser").length()+2+JSONUtil.getString(commentJo, "touser").length(),
										Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						 }
						
						
						 repleyArray.put(commentss);
					}
					jo.put("reply", repleyArray);
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// On an empty first page getJSONObject(0) throws JSONException, which is caught and leaves
		// fristshowtype unchanged.
		if(adapter.getPageNo()==1){
			try {
				fristshowtype =  list.getJSONObject(0).getInt("show_type")  ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
