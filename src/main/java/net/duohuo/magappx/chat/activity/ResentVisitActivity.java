package net.duohuo.magappx.chat.activity;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "visitorlist" scheme.
 */
@SchemeName("visitorlist")
public class ResentVisitActivity extends MagBaseActivity {
}
