/*
 * Works as a SAX handler: text is collected between tags, each closing name or phoneNumber tag
 * stores it, and each closing contact tag appends a Contact. Read getList only after the parser
 * has finished.
 */
package com.ValviNo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a backup written by SaxWriteXml back into contacts, in file order. A contact without a
 * name or number element gets null for it.
 */
public class SaxDoc extends DefaultHandler {
	private List<Contact> list = new ArrayList<Contact>();
	private StringBuilder text = new StringBuilder();
	private String name;
	private String phoneNumber;

	public List<Contact> getList() {
		return list;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Cleared at every opening tag, so a closing tag sees only the text since the latest
		// opening tag; characters may arrive in several calls, hence the append.
		text.setLength(0);
		if (qName.equals("contact")) {
			// Without this reset, a contact lacking a name would take the previous contact's name.
			name = null;
			phoneNumber = null;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("name")) {
			name = text.toString();
		} else if (qName.equals("phoneNumber")) {
			phoneNumber = text.toString();
		} else if (qName.equals("contact")) {
			list.add(new Contact(name, phoneNumber));
		}
	}
}
