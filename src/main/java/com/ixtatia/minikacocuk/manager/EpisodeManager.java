/*
 * Fetches the TV episode teasers for the app and category set in Globals, parses the XML reply
 * with SAX and tells one registered observer when done. getEpisodeData starts the request, and the
 * connection wrapper calls dataReadComplete with the body. That runs parseData with this object as
 * the content handler, so startElement builds an Episode from each TVVideoTeaser's attributes and
 * endElement appends it to episodeList. notifyObservers then calls update, and the observer reads
 * episodeList directly. Register the observer before calling getEpisodeData, or the notification
 * finds an empty slot and is dropped.
 */
package com.ixtatia.minikacocuk.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtatia.minikacocuk.Globals;
import com.ixtatia.minikacocuk.object.Episode;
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

/**
 * Episode ref'e göre bölüm verisini alır, xml'i parse eder
 * episode nesnelerini oluşturur ve observer'e gönderme yaparız
 */
public class EpisodeManager extends DefaultHandler implements URLConnectionWrapperResponse, ObservableSubject {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static EpisodeManager instance = null;

    /**
     * Set true by every start tag and cleared by the end tag or by the first text chunk after it,
     * so characters only records text that directly follows an opening tag.
     */
    public boolean current = false;

    public String currentValue = null;

    private String message;

    /**
     * No method here clears this list, so each completed fetch appends its episodes after those
     * already held.
     */
    public ArrayList<Episode> episodeList = new ArrayList<>();
    /**
     * Holds the episode being filled between a TVVideoTeaser start tag and its end tag, and is
     * null otherwise.
     */
    public Episode currentEpisode = null;

    /**
     * There is a single observer slot, so registering again replaces the previous observer.
     */
    private Observer observer;

    /**
     * Protected rather than public, so code outside the package and its subclasses gets the object
     * only through getInstance.
     */
    protected EpisodeManager(){}

    public static EpisodeManager getInstance () {
        if (instance == null){
            instance = new EpisodeManager();
        }
        return instance;
    }

    /**
     * appRef and categoryRef are read from Globals at call time. ArticleType=BOLUM picks this list
     * from the same endpoint that SongManager queries with VIDEO. The method returns at once, and
     * the results arrive later through dataReadComplete.
     */
    public void getEpisodeData () {
        String url = "https://api.media-service.example/TV/TVPrimeNewsEpisodeTeasers2/?appRef="
                                        + Globals.getInstance().appRef
                                        + "&categoryRef=" + Globals.getInstance().categoryRef
                                        + "&device=iPhone&contentType=xml&ArticleType=BOLUM";

        URLConnectionWrapper connectionWrapper = new URLConnectionWrapper(url, this);
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        connectionWrapper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * URLConnectionwrapper sınıfından çekilen XML'i listeye ekleriz.
     */
    @Override public void dataReadComplete(Boolean success, String result) {
        // The success flag is never checked. The body always goes to parseData, whose catch
        // absorbs errors, so observers are notified even after a failed request or malformed XML,
        // and episodeList keeps whatever was added before the failure.
        Log.d("Episode Manager", "Data:" + result);
        parseData(result);
        Log.d("Episode Manager", "Parse Finished!");
        Log.d("Episode Manager", "Episode Count: "+ episodeList.size());
        notifyObservers();
    }

    /**
     * Builds a fresh namespace-aware parser on each call and makes this manager the content
     * handler, so the parse fills this object's fields. Any exception, including one from a
     * malformed or null string, is printed and logged, and the method returns normally.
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
        current = true;
        // Only localName is checked; the factory is namespace aware, so the reader reports it.
        if (localName.equals("XMLService")) {
        } else if (localName.equals("TVPrimeNewsEpisodeTeasers")) {
        } else if (localName.equals("TVVideoTeaser")) {
            // A new Episode is made for each teaser, so any attribute missing from the tag leaves
            // that field at Episode's default instead of carrying it over from the previous
            // teaser.
            currentEpisode = new Episode();

            if (attributes.getValue("ID") != null)
                currentEpisode.episodeID = attributes.getValue("ID");

            if (attributes.getValue("CategoryName") != null)
                currentEpisode.categoryName = attributes.getValue("CategoryName");

            if (attributes.getValue("ModifiedDate") != null)
                currentEpisode.modifiedDate = attributes.getValue("ModifiedDate");

            if (attributes.getValue("Title") != null)
                currentEpisode.title = attributes.getValue("Title");

            if (attributes.getValue("Spot") != null)
                currentEpisode.spot = attributes.getValue("Spot");

            if (attributes.getValue("Type") != null)
                currentEpisode.type = attributes.getValue("Type");

            if (attributes.getValue("URL") != null)
                currentEpisode.url = attributes.getValue("URL");

            if (attributes.getValue("ExternalURL") != null)
                currentEpisode.externalURL = attributes.getValue("ExternalURL");

            if (attributes.getValue("ThumbImageURL") != null)
                currentEpisode.imageURL = attributes.getValue("ThumbImageURL");

            if (attributes.getValue("VideoURL") != null)
                currentEpisode.videoURL = attributes.getValue("VideoURL");
        }
    }

    @Override public void endElement(String uri, String localName, String qName) throws SAXException {
        current = false;
        // Only the close of TVVideoTeaser stores the episode, and other end tags only reset
        // current. For example, a reply with two TVVideoTeaser elements adds two entries.
        if (localName.equals("TVVideoTeaser")) {
            episodeList.add(currentEpisode);
            currentEpisode = null;
        }
    }

    /**
     * Keeps only the first chunk of text after an opening tag. SAX may split one text node across
     * several calls, and the later chunks are dropped because current is already false.
     */
    @Override public void characters(char[] ch, int start, int length) throws SAXException {
        if (current) {
            currentValue = new String(ch, start, length);
            current = false;
        }
    }

    @Override
    public void register(Observer obj) {
        // A null argument is ignored and leaves any existing observer in place.
        if (obj != null) {
            observer = obj;
        }
    }

    @Override
    public void unregister(Observer obj) {
        // Empties the slot whichever observer is passed in.
        observer = null;
    }

    @Override
    public void notifyObservers() {
        // With no registered observer, the finished result is not announced to anyone.
        if (observer != null){
            observer.update();
        }
    }

    @Override
    public Object getUpdate(Observer obj){
        // Returns a fixed tag naming this manager, no matter which observer asks.
        return "EpisodeManager";
    }
}
