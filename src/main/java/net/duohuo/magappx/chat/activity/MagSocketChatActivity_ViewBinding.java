/*
 * Connects a MagSocketChatActivity to its layout. The constructor looks up the input field and
 * chat list and stores them on the activity, then wires seven views to activity methods through
 * click listeners. unbind reverses this by clearing the activity's fields and each listener. It
 * may run only once per binding, because a second call finds target null and throws.
 */
package net.duohuo.magappx.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.view.MagChatListView;

public class MagSocketChatActivity_ViewBinding<T extends MagSocketChatActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null at the end of unbind, which is
     * the state the repeat-call check tests.
     */
    protected T target;

    /**
     * Each view field keeps a clicked view so unbind can later detach its listener.
     */
    private View view2131756149;

    private View view2131756150;

    private View view2131756151;

    private View view2131757274;

    private View view2131757277;

    private View view2131757279;

    private View view2131757281;

    @UiThread
    public MagSocketChatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired calls throw if the id is absent from source, naming the field or method
        // in the message, so a layout missing any of these views fails here rather than at first
        // use.
        target.etInputV = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInputV'", EditText.class);
        target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagChatListView.class);
        view2131756149 = Utils.findRequiredView(source, R.id.video, "method 'onVideo'");
        // DebouncingOnClickListener ignores clicks until its reset, posted to the main thread, has
        // run, so a fast double tap calls onVideo once.
        view2131756149.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVideo();
            }
        });
        // This id comes from the core module's R class, unlike the others.
        view2131756150 = Utils.findRequiredView(source, net.duohuo.core.R.id.image, "method 'onImage'");
        view2131756150.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImage();
            }
        });
        view2131756151 = Utils.findRequiredView(source, R.id.send, "method 'sendMessage'");
        view2131756151.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendMessage();
            }
        });
        view2131757274 = Utils.findRequiredView(source, R.id.shareClick, "method 'shareClick'");
        view2131757274.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shareClick();
            }
        });
        view2131757277 = Utils.findRequiredView(source, R.id.clear_all, "method 'onNotify'");
        view2131757277.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNotify();
            }
        });
        view2131757279 = Utils.findRequiredView(source, R.id.at_message, "method 'onAtMessage'");
        view2131757279.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAtMessage();
            }
        });
        view2131757281 = Utils.findRequiredView(source, R.id.refreshok, "method 'onrefreshOk'");
        view2131757281.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onrefreshOk();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this throw, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etInputV = null;
        target.listV = null;

        // Each listener captures target, so removing it stops the views from holding a reference
        // to the activity.
        view2131756149.setOnClickListener(null);
        view2131756149 = null;
        view2131756150.setOnClickListener(null);
        view2131756150 = null;
        view2131756151.setOnClickListener(null);
        view2131756151 = null;
        view2131757274.setOnClickListener(null);
        view2131757274 = null;
        view2131757277.setOnClickListener(null);
        view2131757277 = null;
        view2131757279.setOnClickListener(null);
        view2131757279 = null;
        view2131757281.setOnClickListener(null);
        view2131757281 = null;

        this.target = null;
    }
}
