package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "longcontentPost" scheme.
 */
@SchemeName("longcontentPost")
public class LongContentPostAcitivity extends MagBaseActivity {
}
