package net.duohuo.core.adapter;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

/**
 * Loads a list page by page from a URL: page n is a GET with the param "p" = n. A page's rows are
 * built by the DataBuilder, or else read from the reply's "list" as the bean class. An empty page
 * ends the list, as does the first page of a single-page list; refresh starts again from page 1.
 */
public class DataPage {

    /**
     * Makes the rows of a page from its reply; null when there are none.
     */
    public interface DataBuilder {
        List buildList(Result result, int page);
    }

    /**
     * Told of each page's reply, success or not, after its rows are in.
     */
    public interface OnLoadSuccessCallBack {
        void onLoadSuccess(Task task, int page);
    }

    /**
     * Takes the rows of a page, page 1 replacing all before.
     */
    interface Receiver {
        void onPage(List rows, int page);
    }

    String url;

    final Map<String, Object> params = new LinkedHashMap<>();

    Class beanClass;

    DataBuilder dataBuilder;

    final List<OnLoadSuccessCallBack> callBacks = new ArrayList<>();

    final Receiver receiver;

    /**
     * The last page loaded.
     */
    int page;

    boolean end;

    boolean loading;

    boolean singlePage;

    boolean cache;

    boolean showProgress = true;

    /**
     * Counts the loads, so that the reply of one that a refresh replaced is dropped.
     */
    int serial;

    DataPage(String url, Class beanClass, Receiver receiver) {
        this.url = url;
        this.beanClass = beanClass;
        this.receiver = receiver;
    }

    public void next() {
        if (loading || end) {
            return;
        }
        load(page + 1);
    }

    public void refresh() {
        end = false;
        load(1);
    }

    void load(final int page) {
        if (url == null) {
            return;
        }
        final int current = ++serial;
        loading = true;
        Net net = Net.url(url);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            net.param(param.getKey(), param.getValue());
        }
        net.param("p", page);
        net.showProgress(showProgress);
        if (cache && page == 1) {
            net.cache();
        }
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (current != serial) {
                    return;
                }
                loading = false;
                if (result.success()) {
                    List rows = dataBuilder != null ? dataBuilder.buildList(result, page) : rows(result);
                    DataPage.this.page = page;
                    end = singlePage || rows == null || rows.isEmpty();
                    receiver.onPage(rows, page);
                }
                for (OnLoadSuccessCallBack callBack : new ArrayList<>(callBacks)) {
                    callBack.onLoadSuccess(this, page);
                }
            }

            @Override
            public void onError() {
                if (current == serial) {
                    loading = false;
                }
            }
        });
    }

    List rows(Result result) {
        JSONArray list = result.getList();
        if (list == null) {
            return null;
        }
        return beanClass == null ? list : list.toJavaList(beanClass);
    }
}
