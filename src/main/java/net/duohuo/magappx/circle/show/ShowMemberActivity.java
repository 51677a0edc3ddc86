package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "showMember" scheme.
 */
@SchemeName("showMember")
public class ShowMemberActivity extends MagBaseActivity {
}
