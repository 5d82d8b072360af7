package com.ixtatia.minikacocuk.object;

import java.io.Serializable;

/**
 * One song teaser (TVVideoTeaser with ArticleType=VIDEO), filled by SongManager.
 */
public class Song implements Serializable {
    /**
     * Fields stay null until SongManager fills them. Serializable lets a song go into a Bundle or
     * Intent extra.
     */
    public String songID;
    public String categoryName;
    public String modifiedDate;
    public String title;
    public String spot;
    public String type;
    public String url;
    public String externalURL;
    public String imageURL;
    public String songURL;
}
