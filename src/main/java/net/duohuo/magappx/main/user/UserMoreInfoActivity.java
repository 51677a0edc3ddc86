package net.duohuo.magappx.main.user;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * The profile step that follows a registration when the site asks for more data; it is handed
 * the new user's name, password and account type.
 */
public class UserMoreInfoActivity extends MagBaseActivity {
}
