/*
 * Holds a click handler for the picture-upload layout that applies the touch-alpha effect to the
 * tapped view.
 */
package net.duohuo.magappx.common.comp.comment;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class CommentView {

    @OnClick(R.id.picuploadlayout)
    public void picupLoadLayoutCilck(View view) {
        IUtil.touchAlpha(view);

    }

    public static CommentView init(Activity activity) {
        return null;
    }
}
