/*
 * Builds a video home screen in onCreateView from the group list layout with its navigator bar
 * hidden. A VideoToolsDataView is added as a list header. The adapter pages API.Video.videoHome
 * into VideoGridHomeItem beans drawn by VideoGridDataView, and the first page is requested before
 * the view is returned.
 */
package net.duohuo.magappx.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseFragment;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.video.dataview.VideoGridDataView;
import net.duohuo.magappx.video.dataview.VideoToolsDataView;
import net.duohuo.magappx.video.model.VideoGridHomeItem;

/**
 * Found through the "videoHome" fragment scheme: the video tools on top, then the video albums,
 * each with its first videos.
 */
@FragmentSchemeName("videoHome")
public class VideoGridFragment extends MagBaseFragment {

	DataPageAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_group_list, container, false);
		// The layout is shared with activities, so its own navigator bar is hidden inside this
		// fragment.
		view.findViewById(R.id.navigator_bar).setVisibility(View.GONE);
		MagListView listView = (MagListView) view.findViewById(R.id.listview);
		// The tools view is built from the activity, so this must run while the fragment is
		// attached.
		listView.addHeader(new VideoToolsDataView(getActivity()).getRootView());
		adapter = new DataPageAdapter(getActivity(), API.Video.videoHome, VideoGridHomeItem.class, VideoGridDataView.class);
		listView.setAdapter(adapter);
		adapter.next();
		return view;
	}
}
