package com.ixtatia.minikacocuk.object;

import java.io.Serializable;

/**
 * One photo of the gallery album (GalleryAlbumMedia), filled by GalleryManager.
 */
public class Photo implements Serializable {
    /**
     * The int fields default to 0 until GalleryManager sets them. Serializable allows Bundle
     * extras.
     */
    public String photoID;
    public int photoWidth;
    public int photoHeight;
    public String photoFilePath;
    public int commentCount;
    public String photoDescription;
}
