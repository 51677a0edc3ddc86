package net.duohuo.magappx.common.comp.picpick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "image_zoom" scheme.
 */
@SchemeName("image_zoom")
public class ImageZoomActivity extends MagBaseActivity {
}
