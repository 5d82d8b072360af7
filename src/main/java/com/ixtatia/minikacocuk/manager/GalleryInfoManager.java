/*
 * Fetches the gallery album teasers for the app and category in Globals, parses the XML with SAX
 * and tells one registered observer when done. getGalleryInfoData starts the request, and
 * dataReadComplete passes the returned body to parseData. The parse drives startElement, which
 * fills the public gallery field from each GalleryAlbumTeaser's attributes. Only one Gallery is
 * kept: each teaser replaces the one before, so after a reply with three albums, gallery holds the
 * third. The observer reads gallery once update is called.
 */
package com.ixtatia.minikacocuk.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtatia.minikacocuk.Globals;
import com.ixtatia.minikacocuk.object.Gallery;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapper;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapperResponse;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class GalleryInfoManager extends DefaultHandler implements URLConnectionWrapperResponse, ObservableSubject {

    /**
     * Lazily created on the first getInstance call and reused after that.
     */
    private static GalleryInfoManager instance = null;

    /**
     * Raised on each start tag and lowered on end tags, or after the first characters chunk that
     * follows.
     */
    public boolean current = false;

    public String currentValue = null;

    private String message;

    /**
     * Stays null until a parse meets a GalleryAlbumTeaser. A reply with no teaser leaves the
     * previous value untouched.
     */
    public Gallery gallery;

    private Observer observer;

    protected GalleryInfoManager(){}

    public static GalleryInfoManager getInstance () {
        if (instance == null){
            instance = new GalleryInfoManager();
        }
        return instance;
    }

    /**
     * Builds the query from Globals' appRef and categoryRef at the moment of the call and returns
     * immediately. The result comes back through dataReadComplete.
     */
    public void getGalleryInfoData(){
        String url = "https://api.media-service.example/Gallery/GalleryAlbumTeasers/?appRef=" + Globals.getInstance().appRef
                + "&categoryRef=" + Globals.getInstance().categoryRef
                + "&contentType=xml";

        URLConnectionWrapper connectionWrapper = new URLConnectionWrapper(url, this);
        // Runs on the shared thread pool, so this request does not wait behind other AsyncTasks.
        connectionWrapper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * success is ignored: whatever text arrives is parsed, and notifyObservers runs even when
     * parsing failed.
     */
    @Override public void dataReadComplete(Boolean success, String result) {
        Log.d("GalleryInfo Manager", "Data:" + result);
        parseData(result);
        Log.d("GalleryInfo Manager", "Parse Finished!");
        notifyObservers();
    }


    /**
     * With namespace awareness on, the reader fills localName, which is what startElement and
     * endElement compare against. Exceptions end the parse here and are logged without being
     * rethrown, so the caller carries on.
     */
    public void parseData (String data) {
        Log.d("XML", "parse data");
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // Do not resolve external entities
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // parser does not support these features
            }

            StringReader sr = new StringReader(data);
            InputSource is = new InputSource(sr);
            // Set the ContentHandler of the XMLReader
            xr.setContentHandler(this);
            // Parse the xml data from our URL
            xr.parse(is);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("XML", "SAXXMLParser: parse() failed");
        }
    }

    @Override public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        Log.d("XML", "start element");
        current = true;

        if (localName.equals("XMLService")) {
        } else if (localName.equals("GalleryAlbumTeasers")) {
        } else if (localName.equals("GalleryAlbumTeaser")) {
            // A new Gallery per teaser means fields absent from the tag stay at Gallery's defaults
            // instead of keeping the earlier album's values.
            gallery = new Gallery();

            if (attributes.getValue("ID") != null) {
                gallery.galleryID = attributes.getValue("ID");
                Log.d("GalleryInfo Manager", "Episode ID:" + gallery.galleryID );
            }
            if (attributes.getValue("CategoryName") != null) {
                gallery.categoryName = attributes.getValue("CategoryName");
                Log.d("GalleryInfo Manager", "Category Name:" + gallery.categoryName );
            }

            if (attributes.getValue("ModifiedDate") != null)
                gallery.modifiedDate = attributes.getValue("ModifiedDate");

            if (attributes.getValue("Title") != null)
                gallery.galleryTitle = attributes.getValue("Title");

            if (attributes.getValue("Spot") != null)
                gallery.spot = attributes.getValue("Spot");

            if (attributes.getValue("URL") != null)
                gallery.url = attributes.getValue("URL");

            if (attributes.getValue("ThumbImageURL") != null)
                gallery.smallImageUrl = attributes.getValue("ThumbImageURL");

        }
    }

    @Override public void endElement(String uri, String localName, String qName) throws SAXException {
        Log.d("XML", "end element");
        current = false;

        // Closing a teaser changes only current, because the Gallery was already placed in gallery
        // when its start tag was read.
        if (localName.equals("GalleryAlbumTeaser")) {

        }
    }

    /**
     * Records the first piece of text after an opening tag into currentValue and ignores any
     * further pieces.
     */
    @Override public void characters(char[] ch, int start, int length) throws SAXException {
        if (current) {
            currentValue = new String(ch, start, length);
            current = false;
        }
    }


    @Override
    public void register(Observer obj) {
        // A null observer is ignored.
        if (obj != null) {
            observer = obj;
        }
    }

    @Override
    public void unregister(Observer obj) {
        // Clears the observer slot without comparing it to the argument.
        observer = null;
    }

    @Override
    public void notifyObservers() {
        if (observer != null){
            observer.update();
        }
    }

    @Override
    public Object getUpdate(Observer obj){
        // Gives every caller the same fixed tag.
        return "GalleryInfoManager";
    }
}
