package net.duohuo.magappx.video.model;

import java.util.List;

/**
 * 视频专辑: a title, the link of the whole album and its first videos.
 */
public class VideoGridHomeItem {

    private String title;
    private String link;
    private List<VideoListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<VideoListBean> getList() {
        return list;
    }

    public void setList(List<VideoListBean> list) {
        this.list = list;
    }
}
