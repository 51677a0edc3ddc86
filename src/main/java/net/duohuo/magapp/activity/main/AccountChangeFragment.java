/*
 * Shows the saved accounts as a vertical wheel of five avatar slots and lets the user switch to
 * one of them. loadUsers stores the list and sets the counter current, and bindHead maps current
 * onto the slots. Swipes, or taps on the side slots, run moveTop or moveBottom. Each move ends by
 * stepping current and calling reback, which resets the slot transforms and binds the slots again.
 * A tap on the centre slot logs in as the account in its tag, then closes the panel through the
 * host, which is cast to IndexTabActivity.
 */
package net.duohuo.magapp.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.message.PushAgent;

import java.util.List;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.UserLoginApi;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.CircleRunView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONException;

public class AccountChangeFragment extends MagBaseFragment {

	@Inject
	UserPerference perference;


	@InjectView(id=R.id.runview)
	CircleRunView runView;

	@InjectView(id=R.id.box)
	View boxV;

	/**
	 * Account list from loadUsers; bindHead does nothing while it is null.
	 */
	List<MagUser> users;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.index_account_change, container, false);
	}


	/**
	 * Five avatar slots from top to bottom: 2 is the centre, 1 and 3 are the faded neighbours, and
	 * 0 and 4 are invisible spares that slide in.
	 */
	ViewGroup[] heads;
	/**
	 * Counter from which bindHead picks users modulo the list size; the centre slot shows
	 * users[(current+1) % size].
	 */
	int current=0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		heads = new ViewGroup[5];

		int height = 868 ;
		height = DhUtil.dip2px(getActivity(), height);
		int i = IUtil.getDisplayHeight() - height;
		// Centres the 868dp box vertically, adding 25dp when the status bar setting is 1 and the
		// SDK is 19 or higher. Example: a 1920px display at density 2 gives i = 1920 - 1736 = 184,
		// so margin = 92 with no status bar offset.
		int margin =( i +  DhUtil.dip2px(getActivity(), (UIConfig.statusbar==1 && Build.VERSION.SDK_INT >= 19) ? 25 : 0))/2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boxV.getLayoutParams();
		params.topMargin=  margin;
		boxV.setLayoutParams(params);

		heads[0] = (ViewGroup) findViewById(R.id.head1);
		heads[1] = (ViewGroup) findViewById(R.id.head2);
		heads[2] = (ViewGroup) findViewById(R.id.head3);
		heads[3] = (ViewGroup) findViewById(R.id.head4);
		heads[4] = (ViewGroup) findViewById(R.id.head5);
		reback();

		// Shared by the box and slots 1 to 3. DOWN records y and calls lock on the host, and UP or
		// CANCEL calls unlock. On UP, a vertical move under 10px is a tap. Otherwise the sign
		// picks the direction: a finger moving down calls moveBottom, and anything else calls
		// moveTop, including a zero move on the box.
		View.OnTouchListener ontouch =  new View.OnTouchListener() {

					float tempy;
					@Override
					public boolean onTouch(View v,  MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_MOVE:
							break;
						case MotionEvent.ACTION_DOWN:
							tempy = event.getY();
							IndexTabActivity tabac = (IndexTabActivity)getActivity();
							tabac.lock();
							break;
						case MotionEvent.ACTION_CANCEL:
							((IndexTabActivity)getActivity()).unlock();
							break;
						case MotionEvent.ACTION_UP:
							float move = event.getY() - tempy;
							IndexTabActivity tabac2 = (IndexTabActivity)getActivity();
							tabac2.unlock();
							// A tap on the centre slot logs in as its account; false is returned
							// so the event is not consumed.
							if (v==heads[2] && Math.abs(move) < 10) {
								login(v);
								return false;
							}
							// A tap on a neighbour slot is passed to its click listener below,
							// which turns the wheel toward it.
							if ((v==heads[1] || v==heads[3]) && Math.abs(move) < 10) {
								v.performClick();
								return true;
							}
							if (move > 0) {
								moveBottom();
							} else {
								moveTop();
							}
						default:
							break;
						}
						return true;
					}
		};

		findViewById(R.id.box).setOnTouchListener(ontouch);
		heads[1].setOnTouchListener(ontouch);
		heads[2].setOnTouchListener(ontouch);
		heads[3].setOnTouchListener(ontouch);

		heads[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveBottom();
			}
		});

		heads[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveTop();
			}
		});


		runView.start();


		findViewById(R.id.adduser).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(),LoginActivity.class);
				startActivity(it);
				hidePanel();
			}
		});
	}

	/**
	 * Sets current so the user whose id matches the stored uid sits in the centre. With 3 users
	 * and a match at index 1, current = 3*4+1-1 = 12, so the centre shows users[13 % 3] =
	 * users[1]. If no id matches, current keeps its old value.
	 */
	public void loadUsers(List<MagUser> users) {
		this.users = users;
		for (int i=0;i<users.size();i++) {
			MagUser user = users.get(i);
			if(user.userid.equals(Ioc.get(UserPerference.class).uid)) {
				 current=users.size()*4+i-1;
				 break;
			}
		}
		if (isResumed()) {
			bindHead();
		}
	}

	/**
	 * Ends the current session first: clears cookies, drops the stored token and removes the push
	 * alias built from the still-stored uid, printing any failure and going on. It then logs in
	 * with the account, password and token of the slot's tag, which bindHead set. The panel closes
	 * only on success.
	 */
	public void login(View v) {
		MagUser user = (MagUser) v.getTag();
		DhNet.clearCookies();
		perference.token = null;
		perference.commit();
		try {
			PushAgent.getInstance(getActivity()).removeAlias("userid_"+perference.uid, "MAGAPP");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new UserLoginApi(getActivity()).login(user.account,user.pswd,user.token,new UserLoginApi.LoginScuuessCallBack() {

			@Override
			public void onSuccess() {
				hidePanel();
			}
		});
	}


	public void hidePanel () {
		IndexTabActivity tabV = (IndexTabActivity)getActivity();
		tabV.hideAccountChange();
		runView.stop();
	}

	int dir=1;

	long time = 0;


	/**
	 * Turns the wheel one step over 500ms. Slots 1 to 4 slide up 185dp, the centre shrinks and
	 * fades, and slot 3 grows to full. A call within 500ms of the last started move stops runView
	 * and returns. When slot 4's fade ends, current is incremented and reback rebinds, so slot 3's
	 * user moves to the centre.
	 */
	public void moveTop() {
		runView.stop();
		dir=1;
		if((System.currentTimeMillis()-time) < 500)
			return;
		time = System.currentTimeMillis();


		int move = -DhUtil.dip2px(getActivity(), 185);
		ObjectAnimator.ofFloat(heads[1],"translationY", 0,move).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[2],"translationY", 0,move).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[3],"translationY", 0,move).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[4],"translationY", 0,move).setDuration(500).start();;

		ObjectAnimator.ofFloat(heads[1],"scaleX",0.8f,0.5f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[1],"scaleY",0.8f,0.5f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[2],"scaleX",1f,0.8f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[2],"scaleY",1f,0.8f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[3],"scaleX",0.8f,1f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[3],"scaleY",0.8f,1f).setDuration(500).start();;


		ObjectAnimator.ofFloat(heads[1],"alpha",0.5f,0.0f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[2],"alpha",1f,0.5f).setDuration(500).start();;
		ObjectAnimator.ofFloat(heads[3],"alpha",0.5f,1f).setDuration(500).start();;
		ObjectAnimator anim = ObjectAnimator.ofFloat(heads[4],"alpha",0.0f,0.5f).setDuration(500);;
		anim.addListener(new Animator.AnimatorListener() {

			public void onAnimationStart(Animator arg0) {
			}

			public void onAnimationRepeat(Animator arg0) {
			}

			public void onAnimationEnd(Animator arg0) {
				current++;
				reback();
			}

			public void onAnimationCancel(Animator arg0) {
			}
		});
		anim.start();
	}

	/**
	 * Fills slot i with users[(current+i-1) % size] and tags it for login. A current below 2 is
	 * reset to size*4+1; since size*4 is a multiple of size, the same users show, and the index
	 * stays non-negative. With one user, only the centre slot stays visible.
	 */
	private void bindHead() {
		if(users!=null){
			if(current<2) {//初始化
				 current=users.size()*4+1;
			}
			int m = current-2;
			for(int i=0;i<5;i++) {
				MagUser user =users.get((m+i+1)%users.size());
				ViewUtil.bindView(heads[i].getChildAt(0), user.faceurl,VF.op_write);
				ViewUtil.bindView(heads[i].getChildAt(1), user.nickname);
				heads[i].setTag(user);
			}
			if(users.size()==1) {
				heads[0].setVisibility(View.INVISIBLE);
				heads[1].setVisibility(View.INVISIBLE);
				heads[3].setVisibility(View.INVISIBLE);
				heads[4].setVisibility(View.INVISIBLE);
			} else {
				heads[0].setVisibility(View.VISIBLE);
				heads[1].setVisibility(View.VISIBLE);
				heads[3].setVisibility(View.VISIBLE);
				heads[4].setVisibility(View.VISIBLE);
			}
		}
	}



	/**
	 * Mirror of moveTop: slots 0 to 3 slide down, slot 1 grows into the centre, and when slot 0's
	 * fade ends current is decremented before reback.
	 */
	public void moveBottom () {
		runView.stop();
		dir=-1;
		if((System.currentTimeMillis()-time) < 500)
			return;
		time = System.currentTimeMillis();


		int move = DhUtil.dip2px(getActivity(), 185);

		ObjectAnimator.ofFloat(heads[0],"translationY", 0,move).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[1],"translationY", 0,move).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[2],"translationY", 0,move).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[3],"translationY", 0,move).setDuration(500).start();

		ObjectAnimator.ofFloat(heads[3],"scaleX",0.8f,0.5f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[3],"scaleY",0.8f,0.5f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[2],"scaleX",0.8f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[2],"scaleY",1f,0.8f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[1],"scaleX",0.8f,1f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[1],"scaleY",0.8f,1f).setDuration(500).start();

		ObjectAnimator.ofFloat(heads[3],"alpha",0.5f,0f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[2],"alpha",1f,0.5f).setDuration(500).start();
		ObjectAnimator.ofFloat(heads[1],"alpha",0.5f,1f).setDuration(500).start();
		ObjectAnimator anim = ObjectAnimator.ofFloat(heads[0],"alpha",0.0f,0.5f).setDuration(500);
		anim.addListener(new Animator.AnimatorListener() {

			public void onAnimationStart(Animator arg0) {
			}

			public void onAnimationRepeat(Animator arg0) {
			}

			public void onAnimationEnd(Animator arg0) {
				current--;
				reback();
			}

			public void onAnimationCancel(Animator arg0) {
			}
		});
		anim.start();
	}


	/**
	 * Restarts runView when the panel is shown again, since hidePanel and both moves stop it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {
			runView.start();
		}
	}

	/**
	 * Restores the resting pose that both moves animate from: no translation, centre at full scale
	 * and alpha, neighbours at 0.8 scale and half alpha, outer slots at alpha 0.
	 */
	private void reback() {
		ViewHelper.setTranslationY(heads[0], 0);
		ViewHelper.setTranslationY(heads[1], 0);
		ViewHelper.setTranslationY(heads[2], 0);
		ViewHelper.setTranslationY(heads[3], 0);
		ViewHelper.setTranslationY(heads[4], 0);

		ViewHelper.setScaleX(heads[0], 0.8f);
		ViewHelper.setScaleX(heads[1], 0.8f);
		ViewHelper.setScaleX(heads[2], 1f);
		ViewHelper.setScaleX(heads[3], 0.8f);
		ViewHelper.setScaleX(heads[4], 0.8f);

		ViewHelper.setScaleY(heads[0], 0.8f);
		ViewHelper.setScaleY(heads[1], 0.8f);
		ViewHelper.setScaleY(heads[2], 1f);
		ViewHelper.setScaleY(heads[3], 0.8f);
		ViewHelper.setScaleY(heads[4], 0.8f);


		ViewHelper.setAlpha(heads[0], 0f);
		ViewHelper.setAlpha(heads[1], 0.5f);
		ViewHelper.setAlpha(heads[2], 1f);
		ViewHelper.setAlpha(heads[3], 0.5f);
		ViewHelper.setAlpha(heads[4], 0f);

		bindHead();
		runView.start();
	}

}
