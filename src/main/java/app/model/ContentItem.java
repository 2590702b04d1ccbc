/*
 * Mutable data holder for one content entry, carrying text fields, links, an image URL and paging
 * position, all read and written through getters and setters. It implements Serializable so an
 * item can be passed whole wherever Java serialization is used. This works because every field is
 * a String or an int.
 */
package app.model;

import java.io.Serializable;

public class ContentItem implements Serializable {

    /**
     * Every String field stays null and every int stays 0 until its setter is called, so readers
     * must handle null values.
     */
    private String tag;
    private String type;
    private String link;
    private String name;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String description;
    private String content;
    private String url;
    private String author;
    /**
     * pageIndex, pageSize and position are plain ints that the setters store without any range
     * check. Nothing here ties position to pageIndex or pageSize.
     */
    private int pageIndex;
    private int pageSize;
    private int position;


    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * type is stored like the other fields, and no set of allowed values is checked here.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }
}
