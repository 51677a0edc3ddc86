/*
 * One page of a picture pager: onCreateView inflates video_pic_fragment and loads into its picture
 * view the pic of the ItemsBean passed as the "item" argument.
 */
package net.duohuo.magappx.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseFragment;
import net.duohuo.magappx.main.user.model.UserPhotoAlbumItem;

/**
 * One page of a picture pager: the picture of the "item" argument, whole on the screen.
 */
public class VideoPicFragment extends MagBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_pic_fragment, container, false);
        // The fragment must be created with arguments that hold an ItemsBean under "item"; without
        // arguments, or with another type there, this line throws.
        UserPhotoAlbumItem.ItemsBean item = (UserPhotoAlbumItem.ItemsBean) getArguments().getSerializable("item");
        FrescoImageView picV = (FrescoImageView) view.findViewById(R.id.pic);
        picV.loadView(item.getPic(), R.color.image_def);
        return view;
    }
}
