package net.duohuo.magappx.circle.xinyuegou;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "xygBusinessCircle" scheme.
 */
@SchemeName("xygBusinessCircle")
public class XinyuegouListAcitivity extends MagBaseActivity {
}
