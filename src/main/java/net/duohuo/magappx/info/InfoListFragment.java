package net.duohuo.magappx.info;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "infolist" fragment scheme.
 */
@FragmentSchemeName("infolist")
public class InfoListFragment extends MagBaseFragment {
}
