package net.duohuo.magappx.makefriends;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "datingChatPay" scheme.
 */
@SchemeName("datingChatPay")
public class SayHelloActivity extends MagBaseActivity {
}
