package net.duohuo.magappx.common.comp.picpick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "pic_pick_album" scheme.
 */
@SchemeName("pic_pick_album")
public class PicPickAlbumActivity extends MagBaseActivity {
}
