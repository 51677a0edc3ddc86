package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "forumThreadList" fragment scheme.
 */
@FragmentSchemeName("forumThreadList")
public class ForumStyleListFragment extends MagBaseFragment {
}
