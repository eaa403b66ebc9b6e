/*
 * Holds one contact as a name and number that never change after construction; SaxDoc builds these
 * while reading a backup, and SaxWriteXml writes them out.
 */
package com.ValviNo;

/**
 * One phone-book entry as it is backed up and restored: a name and its first number. Either may
 * be null.
 */
public class Contact {
	private String name;
	private String phoneNumber;

	public Contact(String name, String phoneNumber) {
		this.name = name;
		this.phoneNumber = phoneNumber;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
