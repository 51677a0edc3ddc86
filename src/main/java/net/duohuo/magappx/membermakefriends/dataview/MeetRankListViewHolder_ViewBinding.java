/*
 * Binds the views of a ranking-list row to a MeetRankListViewHolder. The constructor looks up each
 * required view in the row's root, stores it in the holder's fields, and wires two debounced
 * clicks to holder methods. unbind undoes all of this. The two clicked views are also kept in
 * private fields so their listeners can still be detached, which means unbind must follow
 * construction and may run only once.
 */
package net.duohuo.magappx.membermakefriends.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class MeetRankListViewHolder_ViewBinding<T extends MeetRankListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can reach the love-option view after the holder's own field for it has already
   * been set to null.
   */
  private View view2131231694;

  private View view2131231722;

  @UiThread
  public MeetRankListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.tvNivknameAgeV = Utils.findRequiredViewAsType(source, R.id.tv_nickname_age, "field 'tvNivknameAgeV'", TextView.class);
    target.tvInformationV = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformationV'", TextView.class);
    // The view is found as a plain View first so the same instance serves both the typed field and
    // the listener. castView then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_love_option, "field 'ivLoveOptionV' and method 'toEncounterOperation'");
    target.ivLoveOptionV = Utils.castView(view, R.id.iv_love_option, "field 'ivLoveOptionV'", ImageView.class);
    view2131231694 = view;
    // The listener captures target directly rather than reading this.target, so it keeps the
    // holder reachable until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEncounterOperation();
      }
    });
    target.llInfoBoxV = Utils.findRequiredView(source, R.id.ll_info_box, "field 'llInfoBoxV'");
    view = Utils.findRequiredView(source, R.id.layout, "field 'view' and method 'layoutClick'");
    target.view = view;
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    target.llMemberGroup = Utils.findRequiredViewAsType(source, R.id.ll_member_group, "field 'llMemberGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Holder fields are cleared before the listeners, which is why the listener views are also
    // held in private fields.
    target.picV = null;
    target.tvNivknameAgeV = null;
    target.tvInformationV = null;
    target.ivLoveOptionV = null;
    target.llInfoBoxV = null;
    target.view = null;
    target.llMemberGroup = null;

    view2131231694.setOnClickListener(null);
    view2131231694 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;

    // Cleared last, so a second unbind meets the null check above and throws instead of clearing
    // again.
    this.target = null;
  }
}
