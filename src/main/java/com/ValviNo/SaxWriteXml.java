/*
 * Serializes a contact list into an XML string with Android's pull serializer. A second method
 * writes such a string to a named file in ./sdcard/beifen/. The two methods share no state, so the
 * caller passes the string from one to the other.
 */
package com.ValviNo;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes contacts as a backup file that SaxDoc reads back:
 * &lt;contacts&gt;&lt;contact&gt;&lt;name/&gt;&lt;phoneNumber/&gt;&lt;/contact&gt;...&lt;/contacts&gt;.
 * A missing name or number is left out of its contact.
 */
public class SaxWriteXml {

	public String writeUserInfoToString(List<Contact> list) {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			// Declares UTF-8 and standalone; the string is only encoded when writeToXml writes it,
			// also as UTF-8.
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "contacts");
			for (Contact contact : list) {
				serializer.startTag("", "contact");
				writeText(serializer, "name", contact.getName());
				writeText(serializer, "phoneNumber", contact.getPhoneNumber());
				serializer.endTag("", "contact");
			}
			serializer.endTag("", "contacts");
			serializer.endDocument();
		} catch (IOException e) {
			// The stack trace is printed and whatever was written so far is still returned, which
			// may be an unclosed document.
			e.printStackTrace();
		}
		return writer.toString();
	}

	private void writeText(XmlSerializer serializer, String tag, String text) throws IOException {
		// A null value is left out rather than written empty, so SaxDoc reads it back as null and
		// not as "".
		if (text != null) {
			serializer.startTag("", tag);
			serializer.text(text);
			serializer.endTag("", tag);
		}
	}

	public void writeToXml(String xml, String fileName) {
		try {
			// The folder has to exist already, because FileOutputStream does not create it; a file
			// of the same name is overwritten, and any IOException is only printed.
			Writer out = new OutputStreamWriter(new FileOutputStream(new File("./sdcard/beifen/", fileName)), "UTF-8");
			out.write(xml);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
