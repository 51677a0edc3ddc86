package net.duohuo.magappx.membermakefriends;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "meetLike" scheme.
 */
@SchemeName("meetLike")
public class MeetLikeActivity extends MagBaseActivity {
}
