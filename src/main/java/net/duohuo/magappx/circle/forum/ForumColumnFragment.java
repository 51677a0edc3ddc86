package net.duohuo.magappx.circle.forum;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "forumColumn" fragment scheme.
 */
@FragmentSchemeName("forumColumn")
public class ForumColumnFragment extends MagBaseFragment {
}
