package net.duohuo.magappx.membermakefriends;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "meetRank" scheme.
 */
@SchemeName("meetRank")
public class MeetRankListActivity extends MagBaseActivity {
}
