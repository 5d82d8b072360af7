package com.ixtatia.minikacocuk.object;

/**
 * One episode teaser (TVVideoTeaser with ArticleType=BOLUM), filled by EpisodeManager.
 */
public class Episode {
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
