/*
 * Declares a SAX handler that overrides nothing, so it keeps DefaultHandler's default callbacks.
 */
package com.ixtatia.minikacocuk.xmlhandler;

import org.xml.sax.helpers.DefaultHandler;

public class LiveStreamXMLHandler extends DefaultHandler {
}
