package net.duohuo.magappx.common.web;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Base of the search screens that show a web page beside their list.
 */
public class BaseWebActivity extends MagBaseActivity {
}
