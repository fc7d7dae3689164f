/*
 * Immutable carousel item whose fields NewsController reads directly: type 1 gets a Join soft key,
 * a non-null url gets an OK key, and getContent returns the body text.
 */
package com.lannolor.tqp;

import javax.microedition.lcdui.Image;

// one carousel item: 0 = from the server, 1 = join Tequila Planet, 2 = Facebook
final class NewsEntry {
	final String title;
	final String text;
	final Image image;
	final String date;
	final String url;
	final String urlText;
	final int type;

	NewsEntry(String title, String text, Image image, String date, String url, String urlText, int type) {
		this.title = title;
		this.text = text;
		this.image = image;
		this.date = date;
		this.url = url;
		this.urlText = urlText;
		this.type = type;
	}

	final String getContent() {
		return text;
	}
}
