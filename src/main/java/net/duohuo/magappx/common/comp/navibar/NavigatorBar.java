/*
 * Wraps an activity's top navigation bar. init binds the views by id when the layout contains
 * navigator_bar. The setters then configure the title, the back button, up to three icon actions
 * and a text action, and most return this so calls can be chained. Tapping the bar scrolls to the
 * top through a registered callback; without one, it smooth-scrolls the activity's listview to
 * position 0. Tapping back finishes the activity. Without navigator_bar, init returns an unbound
 * instance whose view fields stay null. Only setTitle tolerates that, since the other view methods
 * use their views directly.
 */
package net.duohuo.magappx.common.comp.navibar;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.ScollerTopCallback;
import net.duohuo.magappx.common.view.ScrollToTopHelper;

public class NavigatorBar implements ScrollToTopHelper {
	
	/**
	 * Used by finish() and by the listview lookup in naviBarClick.
	 */
	Activity activity;
	
	@BindView(R.id.navi_back_text)
	TextView naviBackTextV;

	@BindView(R.id.navi_back)
	LinearLayout naviBackV;
	
	@BindView(R.id.navi_title)
	TextView naviTitleV;
	
	@BindView(R.id.navi_action)
	ImageView naviActionV;
	@Nullable @BindView(R.id.navi_action_second)
	ImageView naviActionSecondV;
	@Nullable @BindView(R.id.navi_action_third)
	ImageView naviActionThirdV;
	@Nullable @BindView(R.id.navi_action_text)
	TextView naviActionTextV;

	@Nullable @BindView(R.id.navi_bar)
	RelativeLayout naviBarV;
	
	@Nullable @BindView(R.id.navi_title_more)
	ImageView naviTitleMoreV;
	
	@BindView(R.id.navigator_bar)
	View navigatorBar;
	
	@BindView(R.id.icon_navi_back)
	ImageView iconNaviBackV;
	
	@BindView(R.id.navi_line)
	View lineV;
	
	/**
	 * Set only when the layout has a blank_for_statue view, and null otherwise.
	 */
	View blankForStatueV;
	
	public static NavigatorBar init(Activity activity){
		NavigatorBar navigatorBar = new NavigatorBar();
		navigatorBar.activity = activity;
		// Returns before binding, because the required lookups would throw on a layout without the
		// bar.
		if(activity.findViewById(R.id.navigator_bar) == null) {
			return navigatorBar;
		}
		ButterKnife.bind(navigatorBar, activity);
		if(activity.findViewById(R.id.blank_for_statue) != null) {
			navigatorBar.blankForStatueV = activity.findViewById(R.id.blank_for_statue);
		}
		IUtil.touchAlpha(navigatorBar.naviActionV);
		IUtil.touchAlpha(navigatorBar.naviBackV);
		IUtil.touchAlpha(navigatorBar.naviActionSecondV);
		IUtil.touchAlpha(navigatorBar.naviActionTextV);
		return navigatorBar;
	}
	
	@OnClick(R.id.navi_bar)
	public void naviBarClick(){
		// A registered callback takes precedence over the listview fallback.
		if(scollerTopCallback!=null){
			scollerTopCallback.scollToTop();
		}else{
			// Looks up the view with id listview and casts it to ListView. If no such view exists,
			// the tap does nothing.
			ListView view = (ListView) activity.findViewById(R.id.listview);
			if(view!=null){
				view.smoothScrollToPosition(0);
			}
		}
	}
	
	/**
	 * Set through setScollerToTopCallback. While it is null, naviBarClick uses the listview
	 * fallback.
	 */
	ScollerTopCallback scollerTopCallback;
	
	public void show(){
		// show, hide and setVisible toggle only the inner navi_bar. The outer navigator_bar, which
		// setBackgroundColor paints, keeps its visibility.
		naviBarV.setVisibility(View.VISIBLE);
	}
	
	public void hide(){
		naviBarV.setVisibility(View.GONE);;
	}
	
	public void setBackgroundColor(int color){
		navigatorBar.setBackgroundColor(color);
	}
	
	public String getTitle(){
		return naviTitleV.getText().toString();
	}
	
	public TextView getNaviBackTextView(){
		return naviBackTextV;
	}
	
	public NavigatorBar setTitle(CharSequence title){
		// This null check lets setTitle be called on an instance that init left unbound.
		if(naviTitleV!=null){
			naviTitleV.setText(title);
		}
		return this;
	}
	
	public NavigatorBar setTitleClick(View.OnClickListener onClickListener){
		// Hides the arrow beside the title while attaching the title listener.
		naviTitleMoreV.setVisibility(View.GONE);
		naviTitleV.setOnClickListener(onClickListener);
		return this;
	}
	
	public NavigatorBar setAction(int resID,View.OnClickListener length){
		// Image, listener and visibility are set together, so the action appears ready to tap.
		naviActionV.setImageResource(resID);
		naviActionV.setOnClickListener(length);
		naviActionV.setVisibility(View.VISIBLE);
		return this;
	}
	
	public NavigatorBar setAction(View.OnClickListener length){
		// Keeps whatever image the layout already gives the action icon.
		naviActionV.setOnClickListener(length);
		naviActionV.setVisibility(View.VISIBLE);
		return this;
	}	
	
	public NavigatorBar setSecondAction(int resID,View.OnClickListener length){
		naviActionSecondV.setImageResource(resID);
		naviActionSecondV.setOnClickListener(length);
		naviActionSecondV.setVisibility(View.VISIBLE);
		return this;
	}
	
	public NavigatorBar setThirdAction(int resID,View.OnClickListener length){
		naviActionThirdV.setImageResource(resID);
		naviActionThirdV.setOnClickListener(length);
		naviActionThirdV.setVisibility(View.VISIBLE);
		return this;
	}	
	
	public NavigatorBar setActionText(String text,View.OnClickListener length){
		naviActionTextV.setText(text);
		naviActionTextV.setOnClickListener(length);
		naviActionTextV.setVisibility(View.VISIBLE);
		return this;
	}

	public NavigatorBar setNaviBackTitle(String s) {
		naviBackTextV.setText(s);
		return this;
	}

	public NavigatorBar setNaviBarHeight(int height) {
		// Casts the existing layout params to LinearLayout.LayoutParams, so navi_bar must sit in a
		// LinearLayout or this throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) naviBarV.getLayoutParams();
		layoutParams.height =height;
		naviBarV.setLayoutParams(layoutParams);
		return this;
	}
	
	@OnClick(R.id.navi_back)
	public void finish(){
		activity.finish();
	}

	public NavigatorBar setIconNaviBack(int resId) {
		iconNaviBackV.setImageResource(resId);
		return this;
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public NavigatorBar setIconNaviBackVisible(int visible){
		iconNaviBackV.setVisibility(visible);
		return this;
	}
	
	public void hideAction(){
		naviActionV.setVisibility(View.GONE);
	}
	
	public void showAction(){
		naviActionV.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Changes only the text. Unlike the two-argument form, it neither sets a listener nor makes
	 * the view visible.
	 */
	public void setActionText(String text){
		naviActionTextV.setText(text);
	}

	public void hideBack() {
		naviBackV.setVisibility(View.GONE);
	}

	public void hideLineV() {
		lineV.setVisibility(View.GONE);
	}

	@Override
	public void setScollerToTopCallback(ScollerTopCallback callback) {
		this.scollerTopCallback = callback;

	}

	public void setVisible(boolean visible) {
		naviBarV.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Returns navi_bar's visibility constant, not a boolean.
	 */
	public int getNavigatorVisible(){
		return naviBarV.getVisibility();
	}

	public void setNaviLineBackgroundColor(int color) {
		lineV.setBackgroundColor(color);
	}

	public void addView(View view) {
		// Adds the view only when the root is a ViewGroup; otherwise the call is ignored.
		if (navigatorBar != null) {
			if (navigatorBar instanceof ViewGroup) {
				((ViewGroup)navigatorBar).addView(view);
			}
		}
	}

	public ImageView getNaviActionV() {
		return naviActionV;
	}
}
