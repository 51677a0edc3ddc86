/*
 * Shows one video album as a list row. The constructor inflates the row layout and passes it to
 * setView. bindView fills the cover, title and description from an AllVideoAlbumItem. A tap on the
 * item view opens the album screen through UrlSchemeProxy, using the bound item's title and id.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.model.AllVideoAlbumItem;

public class AllVideoAlbumDataView extends DataView<AllVideoAlbumItem> {

   @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.des)
    TextView desV;

    public AllVideoAlbumDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.all_video_album_list_item, null);
        setView(convertView);
    }

    @Override
    public void bindView(AllVideoAlbumItem data) {
        picV.loadView(data.getCoverPicTburl(), R.color.image_def);
        nameV.setText(data.getTitle());
        desV.setText(data.getDesc());
    }

    @OnClick(R.id.item)
    public void itemClick() {
        // getData() stays null until an item has been bound, so a tap before then does nothing;
        // the numeric album id is turned into text before it is passed to albumId.
        if(getData() != null) {
            UrlSchemeProxy.videoAlbum(getContext()).title(getData().getTitle()).albumId(getData().getAlbumId() + "").go();
        }
    }
}
