package net.duohuo.magappx.info;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "subjectlist" fragment scheme.
 */
@FragmentSchemeName("subjectlist")
public class SubjectListFragment extends MagBaseFragment {
}
