/*
 * Connects CreateGroupActivity's views to its fields and handlers. Each view is looked up in the
 * source view, cast to its field type, and given a click listener or text watcher that calls the
 * matching activity method. The views that get listeners are kept in fields together with their
 * watchers. That lets unbind detach exactly those listeners, null the activity's view fields and
 * then clear target. The constructor runs first and unbind at most once afterwards; a second
 * unbind throws IllegalStateException.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
	/**
	 * Set to null by unbind, and that null is the sign that bindings are already cleared.
	 */
	protected T target;

	/**
	 * These view fields are kept only so unbind can take their listeners off again.
	 */
	private View view2131232207;

	private View view2131231326;
	/**
	 * The watcher instance is stored because removeTextChangedListener needs the same object that
	 * was added.
	 */
	private TextWatcher view2131231326TextWatcher;

	private View view2131231328;
	private TextWatcher view2131231328TextWatcher;

	private View view2131231705;

	@UiThread
	public CreateGroupActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method in the error raised if the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.pic_upload_pick_pic, "field 'pickV' and method 'picUploadClick'");
		target.pickV = Utils.castView(view, R.id.pic_upload_pick_pic, "field 'pickV'", ImageView.class);
		view2131232207 = view;
		// A debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
		// handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.picUploadClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.et_group_name, "field 'etGroupNameV' and method 'etGroupNameTextChange'");
		target.etGroupNameV = Utils.castView(view, R.id.et_group_name, "field 'etGroupNameV'", EditText.class);
		view2131231326 = view;
		view2131231326TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				// Only onTextChanged forwards the text; the other two callbacks are left empty.
				target.etGroupNameTextChange(p0);
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(view2131231326TextWatcher);
		view = Utils.findRequiredView(source, R.id.et_introduce, "field 'etIntroduceV' and method 'etGroupIntroduceTextChange'");
		target.etIntroduceV = Utils.castView(view, R.id.et_introduce, "field 'etIntroduceV'", EditText.class);
		view2131231328 = view;
		view2131231328TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.etGroupIntroduceTextChange(p0);
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(view2131231328TextWatcher);
		// These three views only fill fields and get no listener, so no reference to them is kept
		// here.
		target.tvGroupNameNumberV = Utils.findRequiredViewAsType(source, R.id.tv_group_name_number, "field 'tvGroupNameNumberV'", TextView.class);
		target.tvGroupIntroduceNumberV = Utils.findRequiredViewAsType(source, R.id.tv_introduce_number, "field 'tvGroupIntroduceNumberV'", TextView.class);
		target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
		// The join view has no field in the activity; only its click handler is bound.
		view = Utils.findRequiredView(source, R.id.join, "method 'sendClick'");
		view2131231705 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.sendClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.pickV = null;
		target.etGroupNameV = null;
		target.etIntroduceV = null;
		target.tvGroupNameNumberV = null;
		target.tvGroupIntroduceNumberV = null;
		target.tipsV = null;

		// Detaching listeners stops these views from calling into the activity after unbinding.
		view2131232207.setOnClickListener(null);
		view2131232207 = null;
		((TextView) view2131231326).removeTextChangedListener(view2131231326TextWatcher);
		view2131231326TextWatcher = null;
		view2131231326 = null;
		((TextView) view2131231328).removeTextChangedListener(view2131231328TextWatcher);
		view2131231328TextWatcher = null;
		view2131231328 = null;
		view2131231705.setOnClickListener(null);
		view2131231705 = null;

		// Cleared last, so a later unbind call hits the check at the top and throws.
		this.target = null;
	}
}
