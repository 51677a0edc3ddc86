package net.duohuo.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;

/**
 * A list adapter that loads its rows page by page from a URL (see DataPage) and shows each row in
 * a DataView: the adapter's view class, or for a TypeBean row the data view registered for its
 * type.
 */
public class DataPageAdapter extends BeanAdapter {

    /**
     * Data views by type name.
     */
    static final Map<String, Class<? extends DataView>> dataViews = new HashMap<>();

    final DataPage dataPage;

    Class<? extends DataView> viewClass;

    final Map<View, DataView> holders = new WeakHashMap<>();

    public DataPageAdapter(Context context, String url) {
        this(context, url, null, (Class<? extends DataView>) null);
    }

    public DataPageAdapter(Context context, String url, Class beanClass, Class<? extends DataView> viewClass) {
        super(context);
        this.viewClass = viewClass;
        dataPage = new DataPage(url, beanClass, new DataPage.Receiver() {
            @Override
            public void onPage(List rows, int page) {
                if (page == 1) {
                    values.clear();
                }
                if (rows != null) {
                    values.addAll(rows);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Rows shown by the data view registered under the type name.
     */
    public DataPageAdapter(Context context, String url, String type) {
        this(context, url, null, dataViews.get(type));
    }

    /**
     * Registers the data view that shows the rows of a type.
     */
    public static void registerDataView(String type, Class<? extends DataView> viewClass) {
        dataViews.put(type, viewClass);
    }

    /**
     * Sets a request param; a null value removes it.
     */
    public void param(String key, Object value) {
        if (value == null) {
            dataPage.params.remove(key);
        } else {
            dataPage.params.put(key, value);
        }
    }

    public void setUrl(String url) {
        dataPage.url = url;
    }

    public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
        dataPage.dataBuilder = dataBuilder;
    }

    /**
     * Adds a callback; one already added is not added twice.
     */
    public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        if (!dataPage.callBacks.contains(callBack)) {
            dataPage.callBacks.add(callBack);
        }
    }

    /**
     * Keeps the first page, to be shown when the server can't be reached.
     */
    public void cache() {
        dataPage.cache = true;
    }

    /**
     * The list ends after its first page.
     */
    public void singlePage() {
        dataPage.singlePage = true;
    }

    /**
     * Loads without the progress dialog.
     */
    public void hideProgress() {
        dataPage.showProgress = false;
    }

    public void next() {
        dataPage.next();
    }

    public void refresh() {
        dataPage.refresh();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object item = values.get(position);
        Class<? extends DataView> itemViewClass = viewClass;
        Object data = item;
        if (item instanceof TypeBean) {
            data = ((TypeBean) item).data;
            if (dataViews.containsKey(((TypeBean) item).type)) {
                itemViewClass = dataViews.get(((TypeBean) item).type);
            }
        }
        if (itemViewClass == null) {
            throw new IllegalStateException("no data view for row " + position);
        }
        DataView dataView = convertView == null ? null : holders.get(convertView);
        if (dataView == null || dataView.getClass() != itemViewClass) {
            try {
                dataView = itemViewClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + itemViewClass.getName(), e);
            }
            holders.put(dataView.getRootView(), dataView);
        }
        dataView.setAdapter(this);
        dataView.setPosition(position);
        dataView.setData(data);
        if (onItemClickListener != null) {
            dataView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(item, position);
                }
            });
        }
        return dataView.getRootView();
    }
}
