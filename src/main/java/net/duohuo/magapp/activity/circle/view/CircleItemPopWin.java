/*
 * Shows a small popup beside an anchor view with a like (or cancel-like) row and a comment row,
 * and reports the choice through PopOnclickCallback. show slides the content in from the right,
 * while dismiss slides it back out before really closing, and popDismiss closes at once. The like
 * row first requires login through UserPerference.checkLogin. Liking plays a fading, growing
 * animation of the praise image and reports only when that animation ends. setPopOnclickCallback
 * must be called before any row is tapped, since both handlers call the callback directly.
 */
package net.duohuo.magapp.activity.circle.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

public class CircleItemPopWin extends PopupWindow  {

	/**
	 * True when the popup offers to like, false when it offers to cancel a like; it is fixed at
	 * construction.
	 */
	boolean ispraise;
	
	 Context mContext;
	 View containV;
	 View praisepicV;
	 
	PopOnclickCallback onclickCallback;
	
	@SuppressLint("InflateParams")
	public CircleItemPopWin(final Context context,final boolean ispraise) {
		super(LayoutInflater.from(context).inflate(R.layout.circle_item_pop_win, null), LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		this.ispraise = ispraise;
		this.mContext = context;
		this.containV = getContentView().findViewById(R.id.contain)  ;
		this.praisepicV = getContentView().findViewById(R.id.praisepic)  ;
		TextView textV = (TextView) getContentView().findViewById(R.id.text);
		textV.setText(ispraise?"赞":"取消赞");
		getContentView().findViewById(R.id.zanline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserPerference.checkLogin((Activity)mContext,new LoginActivity.LoginCallBack() {
					
					@Override
					public void onLoginSuccess() {
						// Cancelling reports false at once and skips the slide-out, while liking
						// defers its report to the end of the animation.
						if(ispraise){
							doPraiseAnimal();
						}else{
							onclickCallback.praiseCallback(false);
							popDismiss();
						}
					}

					@Override
					public void onLoginFail() {
					}
				});
			}
		});
		getContentView().findViewById(R.id.commentline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onclickCallback.commentCallback();
				popDismiss();
			}
		});
		
		// A transparent background together with outside-touchable and focusable lets outside taps
		// and the back key close the popup. That closing runs through the overridden dismiss, so
		// it animates too.
		ColorDrawable cd = new ColorDrawable(0);
		setBackgroundDrawable(cd);
		setOutsideTouchable(true);
		setFocusable(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void doPraiseAnimal(){
		praisepicV.setVisibility(View.VISIBLE);
		// the property name is a placeholder; the update listener applies the animated value
		ObjectAnimator anim  = ObjectAnimator.ofFloat(praisepicV, "zhy", 1, 0);
		anim.setDuration(500);
		anim.addListener(new Animator.AnimatorListener() {
			public void onAnimationStart(Animator arg0) {
			}
			
			public void onAnimationRepeat(Animator arg0) {
			}
			
			// Once the animation finishes, the popup closes without the slide-out and the callback
			// receives true.
			public void onAnimationEnd(Animator arg0) {
				onclickCallback.praiseCallback(true);
				popDismiss();
			}
			
			public void onAnimationCancel(Animator arg0) {
			}
		});
		
		anim.start();
		
		
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@SuppressLint("NewApi")
			public void onAnimationUpdate(ValueAnimator animation) {
				
				// The value runs from 1 to 0 over 500 ms. Alpha fades to 0 while the scale
				// (1-c)*2+1 grows from 1 to 3, for example to 2 at c = 0.5.
				float cVal = (Float) animation.getAnimatedValue();
				
				praisepicV.setAlpha(cVal);
				praisepicV.setScaleX((1-cVal)*2+1);
				praisepicV.setScaleY((1-cVal)*2+1);
				
			}
		});
		
	}
	
	public void show(View view){
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The popup's left edge is placed 140 dp left of the anchor's left edge and 4 dp below the
		// anchor's top.
		showAtLocation(view, Gravity.NO_GRAVITY, location[0]-DhUtil.dip2px(mContext, 140), location[1]+DhUtil.dip2px(mContext, 4));
		// The content starts shifted 140 dp right, matching that offset, and slides to 0 in 250
		// ms.
		float start = DhUtil.dip2px(mContext, 140);  
		float end = 0.0f;  
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);  
		animator.setTarget(containV);  
		     
		animator.setDuration(250).start();  
		  
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		  
		    @SuppressLint("NewApi")
			public void onAnimationUpdate(ValueAnimator animation) {  
		        Object currentValue = animation.getAnimatedValue();  
		        ViewHelper.setTranslationX(containV, (float) (currentValue));
		    }  
		      
		});  
	}
	
	
	@Override
	public void dismiss() {
		float start = 0.0f;  
		float end =  DhUtil.dip2px(mContext, 140);  
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);  
		animator.setTarget(containV);  
		     
		animator.setDuration(250).start();  
		  
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
		  
		    @SuppressLint("NewApi")
			public void onAnimationUpdate(ValueAnimator animation) {  
		        Object currentValue = animation.getAnimatedValue();  
		        ViewHelper.setTranslationX(containV, (float) (currentValue));
		    }  
		      
		});  
		
		animator.addListener(new Animator.AnimatorListener() {  
		    public void onAnimationStart(Animator arg0) { 
		    	
		    }  
		      
		    public void onAnimationRepeat(Animator arg0) {  
		    }  
		      
		    public void onAnimationEnd(Animator arg0) {  
		    	popDismiss();
		    }  
		      
		    public void onAnimationCancel(Animator arg0) {  
		    }  
		});
	}
	
	/**
	 * Closes immediately through the PopupWindow implementation, bypassing the animated dismiss
	 * above.
	 */
	public void popDismiss(){
		super.dismiss();
	}
	
	
	
	public  void  setPopOnclickCallback(PopOnclickCallback onclickCallback){
		this.onclickCallback = onclickCallback;
	}
	
	public interface PopOnclickCallback{
		/**
		 * Receives true after the like animation finishes, and false when a like is cancelled.
		 */
		public void praiseCallback(boolean isCenterAnimationFinish);
		public void commentCallback();
	}
}
