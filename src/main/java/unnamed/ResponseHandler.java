/*
 * SAX handler that collects a server response: it puts enddate and serverdate into the values map
 * and adds one FileStruc per item to files, in document order. Matching uses localName, so the
 * parser must be namespace-aware, as ServerClient sets it. Text content is ignored, and every
 * value is read from an element's attribute.
 */
package unnamed;

import com.nornetra.classic.langpack.server.FileStruc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

public final class ResponseHandler implements ContentHandler {
	/**
	 * These flags track nesting: enddate and serverdate count only inside collection but outside
	 * an item, and file fields only inside both.
	 */
	private boolean inCollection = false;
	private boolean inItem = false;
	private FileStruc currentFile = null;
	public Map values = new HashMap();
	public ArrayList files = new ArrayList();	
	
	@Override
	public final void characters(char[] ch, int start, int length) {
	}

	@Override
	public final void endDocument() {
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("collection")) {
			inCollection = false;
		} else if (localName.equals("item")) {
			inItem = false;
		    // Each closing item adds the FileStruc built since its opening tag.
		    files.add(currentFile);
		}
	}

	@Override
	public final void endPrefixMapping(String prefix) {
	}

	@Override
	public final void ignorableWhitespace(char[] ch, int start, int length) {
	}

	@Override
	public final void processingInstruction(String target, String data) {
	}

	@Override
	public final void setDocumentLocator(Locator locator) {
	}

	@Override
	public final void skippedEntity(String name) {
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("collection")) {
			inCollection = true;
		} else if (localName.equals("item")) {
			inItem = true;
			currentFile = new FileStruc();
		} else {
			// A date is accepted only with exactly one attribute, named value, e.g. <enddate
			// value="100"/> directly inside <collection>.
			if (inCollection && !inItem && localName.equals("enddate") && attributes.getLength() == 1 && attributes.getLocalName(0).equals("value")) {
				values.put("enddate", attributes.getValue(0));
			}
			if (inCollection && !inItem && localName.equals("serverdate") && attributes.getLength() == 1 && attributes.getLocalName(0).equals("value")) {
				values.put("serverdate", attributes.getValue(0));
			}
			
			// Within an item, each field takes the value of its single attribute, whatever that
			// attribute is named; size must parse as a long, or an exception stops the parse.
			if (inCollection && inItem && attributes.getLength() == 1) {
				if (localName.equals("name")) {
					currentFile.name = attributes.getValue(0);
				}
				if (localName.equals("directory")) {
					currentFile.directory = attributes.getValue(0);
				}
				if (localName.equals("hash")) {
					currentFile.hash = attributes.getValue(0);
				}
				if (localName.equals("size")) {
					currentFile.size = Long.parseLong(attributes.getValue(0));
				}
			}
		}
	}

	@Override
	public final void startPrefixMapping(String prefix, String uri) {
	}
}
