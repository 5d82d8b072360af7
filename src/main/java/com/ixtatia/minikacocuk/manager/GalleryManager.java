/*
 * Fetches the media list of one photo album, parses the XML with SAX into Photo objects and tells
 * a single registered observer when done. getGalleryData issues the request, and dataReadComplete
 * feeds the body to parseData, which makes this object the content handler. Each GalleryAlbumMedia
 * element then becomes a Photo in startElement and is appended to photoList in endElement. The
 * album is fixed in the URL rather than taken from Globals, so every call fetches the same album.
 * Register the observer first, then read photoList in update.
 */
package com.ixtatia.minikacocuk.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtatia.minikacocuk.Globals;
import com.ixtatia.minikacocuk.object.Photo;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapper;
import com.ixtatia.minikacocuk.urlconnectionwrapper.URLConnectionWrapperResponse;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class GalleryManager extends DefaultHandler implements URLConnectionWrapperResponse, ObservableSubject {

    /**
     * Built by the first getInstance call and shared afterwards.
     */
    private static GalleryManager instance = null;

    /**
     * Goes true at each opening tag and false at closing tags or after the first text piece.
     */
    public boolean current = false;

    public String currentValue = null;

    private String message;

    /**
     * Nothing here empties photoList, so a second fetch appends the same album's photos again
     * after the first set.
     */
    public ArrayList<Photo> photoList = new ArrayList<>();
    /**
     * Non-null only while a GalleryAlbumMedia element is open.
     */
    public Photo currentPhoto = null;

    private Observer observer;

    protected GalleryManager(){}

    public static GalleryManager getInstance () {
        if (instance == null){
            instance = new GalleryManager();
        }
        return instance;
    }

    /**
     * Only appRef comes from Globals, while albumID and removeHTML are fixed in the query string.
     * The call returns before any data arrives.
     */
    public void getGalleryData () {
        String url = "https://api.media-service.example/Gallery/GalleryAlbumMedias/?appRef=" + Globals.getInstance().appRef
                                         + "&albumID=78145&removeHTML=true&contentType=xml";

        URLConnectionWrapper connectionWrapper = new URLConnectionWrapper(url, this);
        // Uses the shared thread pool, so the request can run in parallel with other AsyncTasks.
        connectionWrapper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * Parses and notifies without checking success.
     */
    @Override public void dataReadComplete(Boolean success, String result) {
        Log.d("Gallery Manager", "Data:" + result);
        parseData(result);
        Log.d("Gallery Manager", "Parse Finished!");
        notifyObservers();
    }

    /**
     * Errors are logged and swallowed, so dataReadComplete still goes on to notify. Photos
     * appended before the error stay in photoList.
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
        } else if (localName.equals("GalleryAlbumMedias")) {
        } else if (localName.equals("GalleryAlbumMedia")) {
            currentPhoto = new Photo();

            if (attributes.getValue("ID") != null) {
                currentPhoto.photoID = attributes.getValue("ID");
                Log.d("Gallery Manager", "Photo ID:" + currentPhoto.photoID );
            }

            if (attributes.getValue("Width") != null) {
                // Integer.parseInt throws NumberFormatException on non-numeric text such as
                // Width="auto". The exception leaves startElement, aborts the whole parse and is
                // caught in parseData, so this photo and every later one are not added.
                currentPhoto.photoWidth = Integer.parseInt(attributes.getValue("Width"));
                Log.d("Gallery Manager", "Width:" + currentPhoto.photoWidth );
            }

            // Height and CommentCount take the same parseInt path, with the same effect on bad
            // input.
            if (attributes.getValue("Height") != null)
                currentPhoto.photoHeight = Integer.parseInt(attributes.getValue("Height"));

            if (attributes.getValue("URL") != null)
                currentPhoto.photoFilePath = attributes.getValue("URL");

            if (attributes.getValue("CommentCount") != null)
                currentPhoto.commentCount = Integer.parseInt(attributes.getValue("CommentCount"));

            if (attributes.getValue("Description") != null)
                currentPhoto.photoDescription = attributes.getValue("Description");

        }
    }

    @Override public void endElement(String uri, String localName, String qName) throws SAXException {
        Log.d("XML", "end element");
        current = false;

        // A photo is listed only when its element closes, so one whose start tag aborted the parse
        // is never added.
        if (localName.equals("GalleryAlbumMedia")) {
            photoList.add(currentPhoto);
            currentPhoto = null;
        }
    }

    @Override public void characters(char[] ch, int start, int length) throws SAXException {
        // Stores the first text chunk after an opening tag in currentValue and drops the rest.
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
        // The null check does not change the outcome: the slot ends up empty either way, and the
        // argument is not compared.
        if (observer != null)
            observer = null;
    }

    @Override
    public void notifyObservers() {
        // Only the single registered observer is called, if there is one.
        if (observer != null){
            observer.update();
        }
    }

    @Override
    public Object getUpdate(Observer obj){
        // Fixed tag for this manager, whoever asks.
        return "GalleryManager";
    }
}
