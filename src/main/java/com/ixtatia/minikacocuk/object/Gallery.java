package com.ixtatia.minikacocuk.object;

/**
 * Gallery album info (GalleryAlbumTeaser), filled by GalleryInfoManager.
 */
public class Gallery {
    /**
     * Unlike Episode, Photo and Song, this is not Serializable, so it cannot go into an extra as
     * it is.
     */
    public String galleryID;
    public String categoryName;
    public String modifiedDate;
    public String galleryTitle;
    public String spot;
    public String url;
    public String smallImageUrl;
}
