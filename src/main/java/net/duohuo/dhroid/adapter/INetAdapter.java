/*
 * Declares what a paging, network-backed adapter offers: load the next page directly or behind a
 * dialog, refresh, report whether more data remains, and register or remove callbacks that each
 * get the Response of a successful load.
 */
package net.duohuo.dhroid.adapter;

import net.duohuo.dhroid.net.Response;

public interface INetAdapter {

    /**
     * 要记录适配器之间的层级关系。如监听哪一个adapter.如果监听多级结构。请用string连接的层级关系绑定。各水平部分间用"_"链接。其中同级别多个用","
     * 
     * @return
     */
    public String getTag();

    public void showNext();

    public void showNextInDialog();

    public void refresh();

    /**
     * Boxed Boolean, so an implementation may return null as well as true or false.
     */
    public Boolean hasMore();

    public void setOnLoadSuccess(LoadSuccessCallBack loadCallBack);

    public void removeOnLoadSuccess(LoadSuccessCallBack loadCallBack);

    public interface LoadSuccessCallBack {
        public void callBack(Response response);
    }

}
