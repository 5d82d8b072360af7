/*
 * Holds app-wide settings and the data managers in one lazily created shared instance. The first
 * getInstance call fills the setting strings and collects each manager from its own getInstance,
 * and every later call returns that same object, so activities and adapters reach shared state
 * through it. isTablet is a separate helper that classifies the screen size.
 */
package com.ixtatia.minikacocuk;

import android.content.Context;
import android.content.res.Configuration;

import com.ixtatia.minikacocuk.manager.EpisodeManager;
import com.ixtatia.minikacocuk.manager.GalleryInfoManager;
import com.ixtatia.minikacocuk.manager.GalleryManager;
import com.ixtatia.minikacocuk.manager.SongManager;

/**
 * Globals <br>
 * Stores all App Settings <br>
 * Implemented as Singleton
 * 
 * 
 */
public class Globals {

	/**
	 * Null until the first getInstance call creates and fills it.
	 */
	private static Globals instance;

	// Settings
	public String applicationName = null;
	public String applicationID = null;
	public String appRef = null;
	public String categoryRef = null;
	public String channel = null;
	public String serverAddress = null;
	public String servicePath = null;
	
	public String flurryAgentID = null;

	public EpisodeManager episodeManager;
	
	public SongManager songManager;
	
	public GalleryInfoManager galleryInfoManager;
	
	public GalleryManager galleryManager;
	
	public JSONLiveStreamManager jsonLiveStreamManager;
	
	// Restrict the constructor from being instantiated
	protected Globals() {
	}

	public static Globals getInstance() {

		if (instance == null) {
			instance = new Globals();
			instance.applicationName = "Damla'nın Dolabı";
			instance.applicationID = "YOUR_APPLICATION_ID";
			instance.appRef = "Android_DamlaninDolabi_V1";
			
			instance.serverAddress = "https://www.studio.example/";
			instance.servicePath = "ixtatia/Services/";
			
			instance.categoryRef = "damlanin-dolabi";
			
			instance.channel = "minikacocuk";
			
			instance.flurryAgentID = "YOUR_FLURRY_AGENT_ID";
             // The managers are fetched once here, so these fields point at whatever instances the
             // managers hold at that moment.
             instance.episodeManager = EpisodeManager.getInstance();
             instance.songManager = SongManager.getInstance();
             instance.galleryInfoManager = GalleryInfoManager.getInstance();
             instance.galleryManager = GalleryManager.getInstance();
             instance.jsonLiveStreamManager = JSONLiveStreamManager.getInstance();
		}

		return instance;

	}

	/**
	 * @param context
	 * @return True if it is a tablet.
	 */
	public boolean isTablet(Context context) {
		// Xlarge and large screens both count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// Masking screenLayout keeps only the size bucket, so each comparison matches one size;
		// small and normal screens give false.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

}
