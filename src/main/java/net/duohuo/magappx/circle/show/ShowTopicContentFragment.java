package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "topicContentList" fragment scheme.
 */
@FragmentSchemeName("topicContentList")
public class ShowTopicContentFragment extends MagBaseFragment {
}
