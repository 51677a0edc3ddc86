package net.duohuo.magappx.main.user;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * The users this user has blocked, opened from the privacy settings.
 */
public class BlackListActivity extends MagBaseActivity {
}
