/*
 * Looks up the views of a MakeFriendsActivity layout by id, stores them in the activity's fields
 * and sends clicks on ten of them to the activity's handler methods. The constructor does every
 * lookup at once, so any missing id or wrong view type fails binding right there. Each view that
 * gets a listener is also kept in a private field, so unbind can remove its listener later. unbind
 * nulls the activity's fields, clears those listeners and drops the target, so it must be called
 * exactly once per binding.
 */
package net.duohuo.magappx.makefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.RoundImageView;

public class MakeFriendsActivity_ViewBinding<T extends MakeFriendsActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and unbind uses that null to detect a second
   * call.
   */
  protected T target;

  /**
   * This and the nine fields below hold the views that got click listeners; their names stand as
   * they are and are used only to detach the listeners in unbind.
   */
  private View view2131232124;

  private View view2131232592;

  private View view2131231201;

  private View view2131230901;

  private View view2131233057;

  private View view2131231280;

  private View view2131231760;

  private View view2131231549;

  private View view2131231841;

  private View view2131231840;

  /**
   * Must run on the UI thread; source is the root searched for every id, and each description
   * string appears in the exception thrown when a lookup fails.
   */
  @UiThread
  public MakeFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is stored in its own field.
    View view;
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerV'", RecyclerView.class);
    target.radarImageView = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radarImageView'", ImageView.class);
    target.leiboImg = Utils.findRequiredViewAsType(source, R.id.leibo, "field 'leiboImg'", ImageView.class);
    // Bound as a plain View with no type check, like titleView, bottom and the other
    // findRequiredView fields.
    target.loadingPager = Utils.findRequiredView(source, R.id.loading_pager, "field 'loadingPager'");
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView1 = Utils.findRequiredView(source, R.id.title_view1, "field 'titleView1'");
    // This id comes from the core module's R class, not the app's, so the layout must use that
    // module's id.
    target.bottom = Utils.findRequiredView(source, net.duohuo.core.R.id.bottom, "field 'bottom'");
    target.bottom1 = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.perfect_info, "field 'perfectInfo' and method 'perfectInfoClick'");
    target.perfectInfo = view;
    view2131232124 = view;
    // The debouncing listener ignores further clicks until a posted reset re-enables it, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectInfoClick(p0);
      }
    });
    target.perfectInfo1 = Utils.findRequiredView(source, R.id.perfect_info1, "field 'perfectInfo1'");
    target.defaultPage = Utils.findRequiredView(source, R.id.default_page, "field 'defaultPage'");
    target.pairSuccess = Utils.findRequiredView(source, R.id.pair_success, "field 'pairSuccess'");
    target.leftHead = Utils.findRequiredViewAsType(source, R.id.left_head, "field 'leftHead'", RoundImageView.class);
    target.rightHead = Utils.findRequiredViewAsType(source, R.id.right_head, "field 'rightHead'", RoundImageView.class);
    target.pairSuccessText = Utils.findRequiredViewAsType(source, R.id.pair_success_text, "field 'pairSuccessText'", TextView.class);
    target.pairSuccessImg = Utils.findRequiredViewAsType(source, R.id.pair_success_img, "field 'pairSuccessImg'", ImageView.class);
    target.pairSuccessLike = Utils.findRequiredViewAsType(source, R.id.pair_success_like, "field 'pairSuccessLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_chat, "field 'startChat' and method 'startChatClick'");
    // The view is looked up once and then cast, so the same instance is both the field and the
    // click target; a view that is not a TextView fails here.
    target.startChat = Utils.castView(view, R.id.start_chat, "field 'startChat'", TextView.class);
    view2131232592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // startChatClick takes no argument, so unlike continueClick or hiClick it never receives
        // the clicked view.
        target.startChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_chat, "field 'continueChat' and method 'continueClick'");
    target.continueChat = Utils.castView(view, R.id.continue_chat, "field 'continueChat'", TextView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick(p0);
      }
    });
    target.makefriendbgV = Utils.findRequiredViewAsType(source, R.id.makefriendbg, "field 'makefriendbgV'", FrescoImageView.class);
    // Holds the stub itself; once inflated, a ViewStub leaves the hierarchy but this field still
    // refers to the stub.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
    target.leidaV = Utils.findRequiredViewAsType(source, R.id.leida, "field 'leidaV'", ViewGroup.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'textView'", TextView.class);
    // These click-only views have no field on the activity and are reachable only through the
    // private fields here.
    view = Utils.findRequiredView(source, R.id.beckoning, "method 'beckoningClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beckoningClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode, "method 'wodeClick'");
    view2131233057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dislike, "method 'dislikeClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dislikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'likeClick'");
    view2131231760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hi, "method 'hiClick'");
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hiClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_beckoning, "method 'lookBeckoningClick'");
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBeckoningClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_again, "method 'lookAgainClick'");
    view2131231840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookAgainClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, because the target's fields are cleared only
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets it drop its view references once it is unbound.
    target.recyclerV = null;
    target.radarImageView = null;
    target.leiboImg = null;
    target.loadingPager = null;
    target.titleView = null;
    target.titleView1 = null;
    target.bottom = null;
    target.bottom1 = null;
    target.head = null;
    target.perfectInfo = null;
    target.perfectInfo1 = null;
    target.defaultPage = null;
    target.pairSuccess = null;
    target.leftHead = null;
    target.rightHead = null;
    target.pairSuccessText = null;
    target.pairSuccessImg = null;
    target.pairSuccessLike = null;
    target.startChat = null;
    target.continueChat = null;
    target.makefriendbgV = null;
    target.viewStub = null;
    target.leidaV = null;
    target.textView = null;

    // The listeners capture target, so each one is detached before its view reference is dropped;
    // otherwise a view still in use would keep the activity reachable.
    view2131232124.setOnClickListener(null);
    view2131232124 = null;
    view2131232592.setOnClickListener(null);
    view2131232592 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131233057.setOnClickListener(null);
    view2131233057 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;

    // Nulled last, so an exception part way through leaves the binding still marked as not
    // cleared.
    this.target = null;
  }
}
