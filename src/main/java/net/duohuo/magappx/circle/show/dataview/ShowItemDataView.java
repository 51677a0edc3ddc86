package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowItem;

/**
 * A post in a show list: its text; a tap opens the post.
 */
public class ShowItemDataView extends DataView<ShowItem> {
    TextView contentV;

    public ShowItemDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_show_item, null));
        contentV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.content);
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.showView(ShowItemDataView.this.context).id(getData().getId()).go();
            }
        });
    }

    @Override
    public void bindView(ShowItem data) {
        contentV.setText(data.getContent());
    }
}
