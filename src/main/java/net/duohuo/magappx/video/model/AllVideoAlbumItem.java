/*
 * Bean whose getters and setters read and write four private fields unchanged.
 * AllVideoAlbumActivity gives this class to its DataPageAdapter for the album rows.
 */
package net.duohuo.magappx.video.model;

/**
 * 视频专辑列表的一项: the album's id, cover, title and description.
 */
public class AllVideoAlbumItem {

    /**
     * An int, so an id too big for int cannot be held here.
     */
    private int albumId;
    private String coverPicTburl;
    private String title;
    private String desc;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
