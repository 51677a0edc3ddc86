package net.duohuo.magappx.circle.show.model;

/**
 * A post of a circle's show list.
 */
public class ShowItem {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
