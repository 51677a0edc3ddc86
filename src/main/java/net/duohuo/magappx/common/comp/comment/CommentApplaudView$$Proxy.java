/*
 * Applies the touch-alpha effect to the four clickable views of a CommentApplaudView during
 * inject. Its event hooks are empty, so injectEvent and unInjectEvent change nothing.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CommentApplaudView$$Proxy implements IProxy<CommentApplaudView> {
  @Override
  public void inject(Context appContext, CommentApplaudView target) {
    IUtil.touchAlpha(target.pageV);
    IUtil.touchAlpha(target.iconShareV);
    IUtil.touchAlpha(target.applaudsIconV);
    IUtil.touchAlpha(target.commentV);
  }

  @Override
  public void injectEvent(CommentApplaudView target) {
    
  }

  @Override
  public void unInjectEvent(CommentApplaudView target) {
    
  }

}
