package com.ixtatia.minikacocuk.object;

import java.io.Serializable;

/**
 * One episode teaser (TVVideoTeaser with ArticleType=BOLUM), filled by EpisodeManager.
 */
public class Episode implements Serializable {
    /**
     * Fields stay null until EpisodeManager fills them. Serializable lets an episode go into a
     * Bundle or Intent extra.
     */
    public String episodeID;
    public String categoryName;
    public String modifiedDate;
    public String title;
    public String spot;
    public String type;
    public String url;
    public String externalURL;
    public String imageURL;
    public String videoURL;
}
