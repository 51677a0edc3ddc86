/*
 * Binds CommentApplaudView's view fields and its hint string to a source view, and connects the
 * clicks. page and icon_share call onClick, applauds_icon calls setApplaudIconVClick, and
 * share_icon calls onShare. Each clicked view is kept in a private field so unbind can clear its
 * listener; share_icon has no field on the target and is held only here. unbind nulls the eight
 * view fields, removes the four listeners and drops the target. A second call to unbind throws
 * IllegalStateException.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommentApplaudView_ViewBinding<T extends CommentApplaudView> implements Unbinder {
  protected T target;

  private View pageClickView;

  private View applaudsIconClickView;

  private View iconShareClickView;

  private View shareClickView;

  @UiThread
  public CommentApplaudView_ViewBinding(T target, View source) {
    this.target = target;

    target.commentV = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentV'", TextView.class);
    // This shared local holds each clicked view between its lookup and the setup of its listener.
    View view;
    // Every lookup here is required, so a layout missing any of these ids throws while binding.
    view = Utils.findRequiredView(source, R.id.page, "field 'pageV' and method 'onClick'");
    target.pageV = Utils.castView(view, R.id.page, "field 'pageV'", TextView.class);
    pageClickView = view;
    // DebouncingOnClickListener swallows further clicks until the main thread re-enables it, so
    // one tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target. Clearing the
        // field in unbind does not stop clicks; removing the listener does.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applauds_icon, "field 'applaudsIconV' and method 'setApplaudIconVClick'");
    target.applaudsIconV = Utils.castView(view, R.id.applauds_icon, "field 'applaudsIconV'", ImageView.class);
    applaudsIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setApplaudIconVClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShareV' and method 'onClick'");
    target.iconShareV = Utils.castView(view, R.id.icon_share, "field 'iconShareV'", ImageView.class);
    iconShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pageIcon = Utils.findRequiredViewAsType(source, R.id.page_icon, "field 'pageIcon'", ImageView.class);
    target.applaudCount = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'applaudCount'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentCount'", TextView.class);
    target.shareIconRedV = Utils.findRequiredViewAsType(source, R.id.share_icon_red, "field 'shareIconRedV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShare'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The hint is read from the source view's context resources. It is set once here, and unbind
    // does not clear it.
    target.contentHint = res.getString(R.string.content_bottom_comment);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentV = null;
    target.pageV = null;
    target.applaudsIconV = null;
    target.iconShareV = null;
    target.pageIcon = null;
    target.applaudCount = null;
    target.commentCount = null;
    target.shareIconRedV = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    pageClickView.setOnClickListener(null);
    pageClickView = null;
    applaudsIconClickView.setOnClickListener(null);
    applaudsIconClickView = null;
    iconShareClickView.setOnClickListener(null);
    iconShareClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
