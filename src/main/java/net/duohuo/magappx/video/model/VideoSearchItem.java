/*
 * Holds one video search result as plain data: cover, title, source, duration and link, each with
 * a getter and setter and no checks. The string fields stay null until set.
 */
package net.duohuo.magappx.video.model;

/**
 * 视频搜索结果: a cover, a title, a source, a duration in seconds and the link that opens it.
 */
public class VideoSearchItem {

    private String coverPicTburl;
    private String title;
    private String source;
    /**
     * A primitive long, so an unset duration reads as 0 rather than null.
     */
    private long duration;
    private String link;

    public String getCoverPicTburl() {
        return coverPicTburl;
    }

    public void setCoverPicTburl(String coverPicTburl) {
        this.coverPicTburl = coverPicTburl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
