/*
 * Fetches the video teasers for the app and category set in Globals, parses the XML with SAX into
 * Song objects and notifies one registered observer. getSongData queries the same TV endpoint as
 * EpisodeManager, but with ArticleType=VIDEO. dataReadComplete passes the body to parseData,
 * startElement builds a Song from each TVVideoTeaser's attributes, and endElement adds it to
 * songList. The observer reads songList after update, and one registered after the reply has
 * arrived receives nothing.
 */
package com.ixtatia.minikacocuk.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtatia.minikacocuk.Globals;
import com.ixtatia.minikacocuk.object.Song;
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

public class SongManager extends DefaultHandler implements URLConnectionWrapperResponse, ObservableSubject {
    /**
     * Made by the first getInstance call and returned to every later caller.
     */
    private static SongManager instance = null;

    /**
     * True from an opening tag until its closing tag or the first text chunk after it, whichever
     * comes first.
     */
    public boolean current = false;

    public String currentValue = null;

    private String message;

    /**
     * songList is never reset here, so repeated fetches keep adding songs after the earlier ones.
     */
    public ArrayList<Song> songList = new ArrayList<>();
    /**
     * The song under construction between a TVVideoTeaser start tag and its end tag, and null at
     * other times.
     */
    public Song currentSong = null;

    /**
     * Holds at most one observer, and a later register replaces it.
     */
    private Observer observer;

    /**
     * Not public, so code outside the package and its subclasses obtains the object through
     * getInstance.
     */
    protected SongManager(){}

    public static SongManager getInstance () {
        if (instance == null){
            instance = new SongManager();
        }
        return instance;
    }

    /**
     * appRef and categoryRef are read from Globals when the call is made. Apart from ArticleType,
     * the URL matches the one EpisodeManager builds. The call returns before any data arrives.
     */
    public void getSongData () {
        String url =  "https://api.media-service.example/TV/TVPrimeNewsEpisodeTeasers2/?appRef="
                                        + Globals.getInstance().appRef
                                        + "&categoryRef=" + Globals.getInstance().categoryRef
                                        + "&device=iPhone&contentType=xml&ArticleType=VIDEO";

        URLConnectionWrapper connectionWrapper = new URLConnectionWrapper(url, this);
        // The thread pool executor keeps this request from queuing behind other AsyncTasks.
        connectionWrapper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * The body is parsed whether or not success is true, and the observer is notified afterwards
     * in every case.
     */
    @Override public void dataReadComplete(Boolean success, String result) {
        Log.d("Song Manager", "Data:" + result);
        parseData(result);
        Log.d("Song Manager", "Parse Finished!");
        notifyObservers();
    }

    /**
     * A fresh namespace-aware reader with this object as handler is built on every call. Any parse
     * exception, for a null or malformed body alike, is printed and logged here, so control
     * returns normally to dataReadComplete.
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
        } else if (localName.equals("TVPrimeNewsEpisodeTeasers")) {
        } else if (localName.equals("TVVideoTeaser")) {
            // A new Song per teaser, so attributes missing from the tag leave that Song field at
            // its default.
            currentSong = new Song();

            if (attributes.getValue("ID") != null) {
                currentSong.songID = attributes.getValue("ID");
                Log.d("Song Manager", "Song ID:" + currentSong.songID);
            }

            if (attributes.getValue("CategoryName") != null)
                currentSong.categoryName = attributes.getValue("CategoryName");

            if (attributes.getValue("ModifiedDate") != null)
                currentSong.modifiedDate = attributes.getValue("ModifiedDate");

            if (attributes.getValue("Title") != null) {
                currentSong.title = attributes.getValue("Title");
                Log.d("Song Manager", "Song Title:" + currentSong.title);
            }

            if (attributes.getValue("Spot") != null)
                currentSong.spot = attributes.getValue("Spot");

            if (attributes.getValue("Type") != null)
                currentSong.type = attributes.getValue("Type");

            if (attributes.getValue("URL") != null)
                currentSong.url = attributes.getValue("URL");

            if (attributes.getValue("ExternalURL") != null)
                currentSong.externalURL = attributes.getValue("ExternalURL");

            if (attributes.getValue("ThumbImageURL") != null)
                currentSong.imageURL = attributes.getValue("ThumbImageURL");

            // The teaser's VideoURL attribute is what ends up in songURL.
            if (attributes.getValue("VideoURL") != null)
                currentSong.songURL = attributes.getValue("VideoURL");
        }
    }

    @Override public void endElement(String uri, String localName, String qName) throws SAXException {
        Log.d("XML", "end element");
        current = false;

        // The song enters songList only when its TVVideoTeaser closes. If the parse aborts before
        // that, the half-built song is not added.
        if (localName.equals("TVVideoTeaser")) {
            songList.add(currentSong);
            currentSong = null;
        }
    }

    /**
     * Saves only the first text chunk after a start tag, since current is cleared right after it.
     */
    @Override public void characters(char[] ch, int start, int length) throws SAXException {
        if (current) {
            currentValue = new String(ch, start, length);
            current = false;
        }
    }

    @Override
    public void register(Observer obj) {
        // Null is ignored and keeps the existing observer.
        if (obj != null) {
            observer = obj;
        }
    }

    @Override
    public void unregister(Observer obj) {
        // Empties the slot regardless of which observer is passed.
        observer = null;
    }

    @Override
    public void notifyObservers() {
        // Skipped silently when no observer is registered.
        if (observer != null){
            observer.update();
        }
    }

    @Override
    public Object getUpdate(Observer obj){
        // Constant tag naming this manager for any caller.
        return "SongManager";
    }

}
