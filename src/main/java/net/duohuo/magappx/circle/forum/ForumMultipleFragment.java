package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "forumMultiplelist" fragment scheme.
 */
@FragmentSchemeName("forumMultiplelist")
public class ForumMultipleFragment extends MagBaseFragment {
}
