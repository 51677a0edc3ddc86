package net.duohuo.magappx.main.user.fragment;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * Found through the "userPhotoAlbum" fragment scheme.
 */
@FragmentSchemeName("userPhotoAlbum")
public class UserPhotoAlbumFragment extends MagBaseFragment {
}
