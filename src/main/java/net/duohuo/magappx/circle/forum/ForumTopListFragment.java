package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "stickyList" fragment scheme.
 */
@FragmentSchemeName("stickyList")
public class ForumTopListFragment extends MagBaseFragment {
}
