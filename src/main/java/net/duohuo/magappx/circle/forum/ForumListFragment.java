package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "forumList" fragment scheme.
 */
@FragmentSchemeName("forumList")
public class ForumListFragment extends MagBaseFragment {
}
