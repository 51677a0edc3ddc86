package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "topiclistnew" fragment scheme.
 */
@FragmentSchemeName("topiclistnew")
public class TopicListNewFragment extends MagBaseFragment {
}
