/*
 * Reads, stores and writes news items, ads and ranking tables as XML. parseSection and
 * parseRankings turn parser events into Hashtables held in infos, linkUrl and tables, and
 * createEntry and getLeaderboards turn those into NewsEntry and Leaderboard objects in the
 * language the UpdateController selects. loadNews reads record 1 of "tqp_set" and getLeaderboards
 * reads record 2. saveAds writes ads to "tqp_adv" (weights in record 0, one games document in each
 * later record), and loadAds reads them back in a weighted random order. infos and linkUrl are
 * scratch state: a parse must come before createEntry, and releaseData drops them after each load.
 */
package com.lannolor.tqp;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.XmlParser;
import unnamed.XmlEvent;
import unnamed.RecordStorage;
import unnamed.ImageLoader;
import unnamed.XmlAttribute;

final class NewsFeed {
	/**
	 * Image URL of each parsed item, at the same index as infos; null when nothing is parsed or
	 * after releaseData.
	 */
	private String[] linkUrl;
	/**
	 * One Hashtable per parsed item. The keys are text, title, url, urltext, type, weight and
	 * date. title, text and urltext hold String arrays indexed by the controller's language list.
	 */
	private Hashtable[] infos;
	/**
	 * Built entries in display order. A slot stays null when its stored ad record is empty or
	 * fails to parse.
	 */
	private NewsEntry[] entries;
	/**
	 * Maps each display position in entries to its index in weights (for ads) or in infos (for
	 * news).
	 */
	private int[] sortOrder;
	/**
	 * Parsed ranking tables. getLeaderboards empties this vector and sets it to null after use.
	 */
	private Vector tables;
	private int[] weights;
	/**
	 * Number of weights read from stored ad records. Weight indices at or above this value are the
	 * promo and join items supplied by the controller.
	 */
	private int playCount;
	private UpdateController ctl;

	NewsFeed(UpdateController tc) {
		ctl = tc;
	}

	/**
	 * Reads child elements until the closing item tag, or until the document ends. img and url
	 * keep their text, or "" when no text event follows the tag. title, text and urltext become
	 * arrays with one slot per controller language. A language that indexOfLang does not know is
	 * skipped, and a language with no value leaves its slot null.
	 */
	private Hashtable processNewsItem(XmlParser xmlParser) {
		Hashtable item = new Hashtable();
		XmlEvent e;
		Hashtable langMaps;
		Enumeration langKeys;
		String text, key;
		String[] values;
		int langIdx;

		while ((e = xmlParser.next()).getType() != XmlEvent.END_DOCUMENT) {
			if (null == e.getName())
				continue;
			else if (e.getType() == XmlEvent.END_TAG
					&& e.getName().equals("item"))
				break;
			else if (e.getType() == XmlEvent.END_TAG)
				continue;
			else if (e.getName().equals("img")
					|| e.getName().equals("url")) {
				text = e.getName();
				if ((e = xmlParser.next()).getType() == XmlEvent.TEXT)
					item.put(text, e.getText());
				else
					item.put(text, "");
			} else if (e.getName().equals("title")
					|| e.getName().equals("text")
					|| e.getName().equals("urltext")) {

				// parseLangTable consumes the whole multilingual element, so the outer loop
				// continues after its closing tag.
				langMaps = UpdateController.parseLangTable(xmlParser,
						e.getName());
				langKeys = langMaps.keys();
				values = new String[ctl.getLangKeys().length];
				while (langKeys.hasMoreElements()) {
					key = (String) langKeys.nextElement();
					if ((langIdx = ctl.indexOfLang(key)) >= 0) {
						values[langIdx] = (String) langMaps
								.get(key);
					}
				}
				item.put(e.getName(), values);
			}
		}

		return item;
	}

	/**
	 * Collects every item inside the named section element. The item attributes are read from the
	 * start event after processNewsItem has consumed the item's children. weight and date are kept
	 * only when non-empty, and type defaults to "0".
	 */
	final void parseSection(XmlParser xmlParser, String sectionName) {

		Vector hashtables = new Vector();
		XmlEvent e;
		Hashtable item;

		// Reset first, so that a section with no items leaves both arrays null rather than keeping
		// the previous parse.
		linkUrl = null;
		infos = null;

		while ((e = xmlParser.next()).getType() != XmlEvent.END_DOCUMENT) {
			if (e.getName() == null)
				continue;
			else if (e.getType() == XmlEvent.END_TAG
					&& e.getName().equals(sectionName))
				break;
			else if (e.getType() == XmlEvent.END_TAG)
				continue;
			else if (e.getName().equals("item")) {
				item = processNewsItem(xmlParser);
				XmlAttribute weight = e.getAttribute("weight");
				if (weight != null && weight.getValue() != null
						&& weight.getValue().length() > 0)
					item.put("weight", weight.getValue());
				XmlAttribute advDate = e.getAttribute("date");
				if (advDate != null && advDate.getValue() != null
						&& advDate.getValue().length() > 0)
					item.put("date", advDate.getValue());
				XmlAttribute type = e.getAttribute("type");
				if (type != null && type.getValue() != null
						&& type.getValue().length() > 0)
					item.put("type", type.getValue());
				else
					item.put("type",
							String.valueOf(0));
				hashtables.addElement(item);
			}
		}

		// Each item needs a text value, because fillNewsTable puts it into a Hashtable, and
		// Hashtable.put rejects a null value.
		if (hashtables.size() > 0) {
			linkUrl = new String[hashtables.size()];
			infos = new Hashtable[hashtables.size()];
			fillNewsTable(linkUrl, infos, hashtables);
		}
	}

	/**
	 * Replaces tables with one Hashtable per table element. The key size holds the optional
	 * attribute, url holds the link and title/text/urltext hold language arrays. The key "table"
	 * holds a Vector of results, each with rank, name and an optional result text. Every result
	 * element must carry rank and name attributes, because getValue is called on them directly.
	 */
	final void parseRankings(XmlParser xmlParser) {
		tables = new Vector();
		XmlEvent e;
		XmlEvent e2;
		Hashtable table, info;
		Vector results;
		String text;

		while ((e = xmlParser.next()).getType() != XmlEvent.END_DOCUMENT) {
			if (e.getName() == null)
				continue;
			else if (e.getType() == XmlEvent.END_TAG
					&& e.getName().equals("ranking"))
				break;
			else if (e.getType() == XmlEvent.END_TAG)
				continue;
			else if (e.getName().equals("table")) {
				table = new Hashtable();
				results = new Vector();

				if (e.getAttribute("size") != null)
					table.put("size", e.getAttribute("size").getValue());

				while ((e2 = xmlParser.next()).getType() != XmlEvent.END_DOCUMENT) {
					if (e2.getName() == null)
						continue;
					else if (e2.getType() == XmlEvent.END_TAG
							&& e2.getName().equals("table"))
						break;
					else if (e2.getType() == XmlEvent.END_TAG)
						continue;
					else if (e2.getName().equals("result")) {
						info = new Hashtable();
						info.put("rank", e2.getAttribute("rank")
								.getValue());
						info.put("name", e2.getAttribute("name")
								.getValue());
						// The result key is set only when a text event follows straight after the
						// start tag.
						if ((e2 = xmlParser.next())
								.getType() == XmlEvent.TEXT)
							info
									.put("result", e2
											.getText());
						results.addElement(info);
					} else if (e2.getName().equals("url")) {
						text = e2.getName();
						if ((e2 = xmlParser.next()).getType() == XmlEvent.TEXT)
							table.put(text, e2.getText());
						else
							table.put(text, "");
					} else if (e2.getName().equals("title")
							|| e2.getName().equals("text")
							|| e2.getName().equals("urltext")) {
						Hashtable langMaps = UpdateController.parseLangTable(xmlParser, e2.getName());
						Enumeration langKeys = langMaps.keys();
						int langIdx;
						String values[] = new String[ctl.getLangKeys().length];
						while (langKeys.hasMoreElements()) {
							String key = (String) langKeys.nextElement();
							if ((langIdx = ctl.indexOfLang(key)) >= 0) {
								values[langIdx] = (String) langMaps.get(key);
							}
						}
						table.put(e2.getName(), values);
					}
				}
				table.put("table", results);

				tables.addElement(table);
			}
		}
	}

	/**
	 * Copies the img value into imageUrls when that array is given, and copies the known keys into
	 * fresh tables. Optional keys are added only when present.
	 */
	private static void fillNewsTable(String[] imageUrls, Hashtable[] news,
			Vector hashtables) {

		Hashtable item = null;
		for (int i = 0; i < hashtables.size(); i++) {
			item = (Hashtable) hashtables.elementAt(i);

			if (null != imageUrls)
				imageUrls[i] = (String) item.get("img");

			news[i] = new Hashtable();
			news[i].put("text", item.get("text"));
			if (item.get("title") != null)
				news[i].put("title", item.get("title"));
			if (item.get("url") != null)
				news[i].put("url", item.get("url"));
			if (item.get("urltext") != null)
				news[i].put("urltext", item.get("urltext"));
			if (item.get("type") != null)
				news[i].put("type", item.get("type"));
			if (item.get("weight") != null)
				news[i].put("weight", item.get("weight"));
			if (item.get("date") != null)
				news[i].put("date", item.get("date"));
		}

	}

	final int getEntryCount() {
		if (null != entries)
			return entries.length;
		else
			return 0;
	}

	/**
	 * Writes every parsed item inside update/news, in the same shape that loadNews parses. Returns
	 * "" when nothing is parsed.
	 */
	final String toNewsXml() {

		if (null == infos || infos.length == 0)
			return "";

		StringBuffer buff = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?><update><news>");
		for (int i = 0; i < infos.length; i++) {
			buff.append(toItemXml(linkUrl[i], infos[i]));
		}
		buff.append("</news>");
		buff.append("</update>");
		return buff.toString();
	}

	/**
	 * Writes one item element. The title, text and urltext elements each get one lang child for
	 * every controller language, taken by position from the stored arrays. A missing text array
	 * therefore fails with an exception, while title, url and urltext are optional.
	 */
	private String toItemXml(String img, Hashtable info) {
		if (null == info || info.isEmpty())
			return "";

		StringBuffer buff = new StringBuffer("<item");
		if (info.get("type") != null)
			buff.append(" ").append("type").append("=\"").append(
					info.get("type")).append("\"");
		if (info.get("date") != null)
			buff.append(" ").append("date").append("=\"").append(
					info.get("date")).append("\"");
		buff.append("><img>");

		if (null != img)
			buff.append(img);

		buff.append("</img>");

		if (null != info.get("title")) {
			buff.append("<title>");

			for (int i = 0; i < ctl.getLangKeys().length; i++) {
				buff.append("<lang name=\"").append(ctl.getLangKeys()[i])
						.append("\">").append(
								((String[]) info.get("title"))[i]).append(
								"</lang>");
			}
			buff.append("</title>");
		}

		buff.append("<text>");
		for (int i = 0; i < ctl.getLangKeys().length; i++) {
			buff.append("<lang name=\"").append(ctl.getLangKeys()[i])
					.append("\">").append(((String[]) info.get("text"))[i])
					.append("</lang>");
		}
		buff.append("</text>");

		if (null != info.get("url")) {
			buff.append("<url>");
			buff.append((String) info.get("url"));
			buff.append("</url>");
		}

		String urltext[] = null;
		if (null != (urltext = (String[]) info.get("urltext"))) {
			buff.append("<urltext>");
			for (int i = 0; i < ctl.getLangKeys().length; i++) {
				buff.append("<lang name=\"").append(ctl.getLangKeys()[i])
						.append("\">").append(urltext[i]).append("</lang>");
			}
			buff.append("</urltext>");
		}

		buff.append("</item>");
		return buff.toString();
	}

	/**
	 * Wraps the single item at idx in update/games, which is the document loadAds expects in each
	 * ad record. Returns "" for an index past the end.
	 */
	private String toGamesXml(int idx) {
		if (infos == null || idx >= infos.length)
			return "";

		StringBuffer buff = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?><update><games>");
		buff.append(toItemXml(linkUrl[idx], infos[idx]));
		buff.append("</games>");
		buff.append("</update>");
		return buff.toString();
	}

	/**
	 * Serializes tables in the shape that parseRankings reads. size falls back to 10. urltext and
	 * url are written only when url is non-empty. Any exception, such as a non-numeric size or a
	 * missing title, yields "".
	 */
	final String toRankingXml() {
		if (null == tables || tables.isEmpty())
			return "";

		try {
			StringBuffer buff = new StringBuffer(
					"<?xml version=\"1.0\" encoding=\"utf-8\"?><update><ranking>");

			for (int i = 0; i < tables.size(); i++) {
				Hashtable table = (Hashtable) tables.elementAt(i);
				int tableSize = 10;
				if (table.get("size") != null)
					tableSize = Integer.parseInt((String) table
							.get("size"));

				buff.append("<table size=\"").append(tableSize).append("\">");
				buff.append("<title>");
				for (int j = 0; j < ctl.getLangKeys().length; j++) {
					buff.append("<lang name=\"").append(
							ctl.getLangKeys()[j]).append("\">").append(
							((String[]) table.get("title"))[j]).append(
							"</lang>");
				}
				buff.append("</title>");

				String url = (String) (table.get("url"));
				if (null != url && url.length() > 0) {
					buff.append("<urltext>");
					for (int j = 0; j < ctl.getLangKeys().length; j++) {
						buff.append("<lang name=\"").append(
								ctl.getLangKeys()[j]).append("\">")
								.append(
										((String[]) table
												.get("urltext"))[j]).append(
										"</lang>");
					}
					buff.append("</urltext>");
					buff.append("<url>").append((String) table.get("url"))
							.append("</url>");
				}

				Vector results = (Vector) table.get("table");
				Hashtable result;
				for (int j = 0; j < results.size(); j++) {
					result = (Hashtable) results.elementAt(j);
					buff.append("<result name=\"").append((String) result.get("name")).append("\"");
					buff.append(" rank=\"").append((String) result.get("rank")).append("\">");
					buff.append((String) result.get("result")).append("</result>");
				}

				buff.append("</table>");
			}
			buff.append("</ranking>");
			buff.append("</update>");

			return buff.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Record 0 of "tqp_adv" holds weights separated by semicolons. Text after the last semicolon
	 * is dropped, so "3;1;" gives [3, 1] and playCount 2. The promo weight is then appended,
	 * followed by the join weight, each only when the controller has the matching texts, and each
	 * defaulting to "1". With both present the result is [3, 1, 1, 1]. Any parse failure returns
	 * null.
	 */
	private int[] loadWeights() {
		try {
			RecordStorage store = new RecordStorage("tqp_adv");
			String sWeights = store.getStringRecord(0);
			Vector weightTexts = new Vector();
			if (sWeights != null) {
				while (sWeights.indexOf(";") >= 0) {
					weightTexts
							.addElement(sWeights.substring(0, sWeights
									.indexOf(";")));
					sWeights = sWeights
							.substring(sWeights.indexOf(";") + 1);
				}

			}

			playCount = weightTexts.size();
			if (null != ctl.getPromoTexts())
				weightTexts.addElement(null != ctl.getFbWeight() ? ctl.getFbWeight() : "1");
			if (null != ctl.getJoinTexts())
				weightTexts.addElement(null != ctl.getJoinWeight() ? ctl.getJoinWeight() : "1");
			int weights[] = new int[weightTexts.size()];
			for (int i = 0; i < weights.length; i++) {
				weights[i] = Integer.parseInt(weightTexts.elementAt(i).toString());
			}
			return weights;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the first index holding the largest value, because ties do not replace the earlier
	 * index. Returns -1 for null and 0 for an empty array.
	 */
	private static int maxIndex(int[] array) {
		if (null == array)
			return -1;

		int max = Integer.MIN_VALUE;
		int maxIdx = 0;
		for (int i = 0; i < array.length; i++)
			if (max < array[i]) {
				max = array[i];
				maxIdx = i;
			}
		return maxIdx;
	}

	/**
	 * Orders the ads and builds their entries. The first ad is a random pick that favours larger
	 * weights, and the rest follow in descending weight order. Entries at or above playCount are
	 * built from controller texts. The others are parsed from record sortOrder[i]+1, since record
	 * 0 holds the weights.
	 */
	final void loadAds() {
		try {
			weights = loadWeights();

			if (null == weights || weights.length <= 0)
				return;
			entries = new NewsEntry[weights.length];

			// determine output order by picking them in order
			int[] indices = new int[weights.length];
			int[] sorted = new int[weights.length];

			// total weight must not be 0
			int weightsum = 0;
			for (int i = 0; i < weights.length; i++) {
				weightsum += weights[i];
				sorted[i] = weights[i];
			}

			// cumulative weights in hundredths of a percent
			int[] realWeights = new int[weights.length];
			// Integer division truncates. For weights [3, 1] the sum is 4, so realWeights is
			// [7500, 10000].
			realWeights[0] = (weights[0] * 100 * 100) / weightsum;
			for (int i = 1; i < weights.length; i++)
				realWeights[i] = realWeights[i - 1]
						+ (weights[i] * 100 * 100) / weightsum;

			// begin random picking
			Random rand = new Random();
			rand.setSeed(System.currentTimeMillis());
			// rndNum never exceeds the last cumulative value, so with non-negative weights the
			// loop below always finds an index. In the example, a value from 1 to 7500 picks index
			// 0 and 7501 to 10000 picks index 1.
			int rndNum = Math.abs(rand.nextInt()) % (realWeights[realWeights.length - 1])
					+ 1;
			for (int i = 0; i < weights.length; i++) {
				if (realWeights[i] >= rndNum) {
					indices[0] = i;
					sorted[i] = Integer.MIN_VALUE;
					break;
				}
			}
			// now pick the others in order by magnitude
			for (int k = 1; k < weights.length; k++) {
				indices[k] = maxIndex(sorted);
				// Without this marker, maxIndex would return the same index again.
				sorted[indices[k]] = Integer.MIN_VALUE; // exclude from later maxIndex picks
			}
			// end random picking

			sortOrder = indices;
			RecordStorage store = new RecordStorage("tqp_adv");
			for (int i = 0; i < sortOrder.length; i++) {
				if (sortOrder[i] >= playCount) {
					Hashtable item = new Hashtable();
					// When join texts exist, the join weight is always the last one appended in
					// loadWeights. Any other index at or above playCount is therefore the promo
					// item.
					if (sortOrder[i] == sortOrder.length - 1 && null != ctl.getJoinTexts()) {
						item.put("text", ctl.getJoinTexts());
						item.put("type", String
								.valueOf(1));
						if (null != ctl.getJoinWeight())
							item.put("weight", ctl.getJoinWeight());
					} else {
						item.put("text", ctl.getPromoTexts());
						item.put("url", ctl.getFbUrl());
						item
								.put(
										"type",
										String
												.valueOf(2));
						if (null != ctl.getFbWeight())
							item.put("weight", ctl.getFbWeight());
					}
					// infos is replaced with a one-item array, so createEntry(0) builds the promo
					// or join entry.
					infos = new Hashtable[] { item };
					linkUrl = null;
					entries[i] = createEntry(0);
				} else {
					// An empty record leaves entries[i] null. getEntry then retries it later.
					byte[] bAd = store.getRecord(sortOrder[i] + 1);
					if (bAd == null || bAd.length <= 0) {
						continue;
					}
					try {
						ByteArrayInputStream bais = new ByteArrayInputStream(
								bAd);
						InputStreamReader odreader = new InputStreamReader(
								bais, "UTF-8");

						XmlParser xmlParser = new XmlParser(odreader);

						XmlEvent e;
						String name;
						while ((e = xmlParser.next())
								.getType() != XmlEvent.END_DOCUMENT) {
							if ((name = e.getName()) == null)
								continue;
							if (e.getType() == XmlEvent.END_TAG)
								continue;
							else if (name.equals("games")) {
								// parseSection replaces infos with the ad's items, and only the
								// first item becomes the entry.
								parseSection(xmlParser, name);
							}
						}
						odreader.close();

						if (infos != null && infos[0] != null) {
							entries[i] = createEntry(0);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// After this call infos is null, so later createEntry calls return null until another
			// parse.
			releaseData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for an empty list or an index past the end. A null slot is rebuilt from
	 * sortOrder, which yields an entry only while infos still holds parsed data.
	 */
	final NewsEntry getEntry(int idx) {
		if (entries == null || entries.length == 0)
			return null;
		if (idx >= entries.length)
			return null;
		if (entries[idx] == null) {
			entries[idx] = createEntry(sortOrder[idx]);
		}
		return entries[idx];
	}

	/**
	 * Record 1 of "tqp_set" holds the news document. A missing or empty record clears all entries.
	 * Otherwise each news item becomes an entry in document order, with sortOrder as the identity
	 * mapping.
	 */
	final void loadNews() {
		RecordStorage store = new RecordStorage("tqp_set");

		byte[] data = store
				.getRecord(1);

		if (data == null || data.length <= 0) {
			clearNews();
			return;
		}

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			InputStreamReader odreader = new InputStreamReader(bais, "UTF-8");

			XmlParser xmlParser = new XmlParser(odreader);

			XmlEvent e;
			String name;
			while ((e = xmlParser.next()).getType() != XmlEvent.END_DOCUMENT) {
				if ((name = e.getName()) == null)
					continue;
				if (e.getType() == XmlEvent.END_TAG)
					continue;
				else if (name.equals("news")) {
					parseSection(xmlParser, name);
				}
			}
			odreader.close();

			if (infos != null && infos[0] != null) {
				entries = new NewsEntry[infos.length];
				sortOrder = new int[infos.length];

				for (int i = 0; i < infos.length; i++) {
					entries[i] = createEntry(i);
					sortOrder[i] = i;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse exception, so scratch data is dropped on both paths.
		releaseData();
	}

	/**
	 * Returns null when nothing is parsed or idx is out of range. The language index normally
	 * comes from ctl.indexOfLang for the current title language.
	 */
	private NewsEntry createEntry(int idx) {

		if (infos == null || infos[0] == null || idx >= infos.length)
			return null;

		int langIdx = ctl.indexOfLang(ctl.getLangTitle());
		String title = null, text = null, linktext = null, date = null, url = null;
		Image img = null;
		Object value;

		int type = 0;
		// && binds tighter than ||, so this reads as (type present and equal to 2) or type equal
		// to 1. type keeps the parsed value whenever the key is present, so "1" also takes this
		// branch.
		if (null != (value = infos[idx].get("type"))
				&& (type = Integer.parseInt((String) value)) == 2
				|| type == 1) {
			// For type 1 and type 2 items, which loadAds builds from controller texts, the
			// language index is the position of the current language in this fixed list, or -1
			// when it is absent. The loop does not break, so the last match wins.
			String currentLng = ctl.getLangTitle();
			int found = -1;
			String defaultLng[] = { " ", "en", "de", "it", "es", "ar", "fr",
					"nl", "pt", "vi", "id", "ms", "th", "ru", "pl", "tr" };
			for (int i = 0; i < defaultLng.length; i++)
				if (defaultLng[i].equals(currentLng))
					found = i;
			langIdx = found;
		}
		if (null != (value = infos[idx].get("title")))
			title = ((String[]) infos[idx].get("title"))[langIdx];
		if (null != (value = infos[idx].get("text")))
			text = ((String[]) infos[idx].get("text"))[langIdx];

		// The image is loaded only when an image URL was parsed for this index and it is
		// non-empty.
		if (null != linkUrl && linkUrl[idx] != null
				&& linkUrl[idx].length() > 0) {
			img = ImageLoader.loadImage(linkUrl[idx]);
		}
		if (null != (value = infos[idx].get("date")))
			date = (String) infos[idx].get("date");
		if (null != (value = infos[idx].get("url"))) {
			url = (String) infos[idx].get("url");
			// The link text is read only for items that have a url.
			if (null != (value = infos[idx].get("urltext")))
				linktext = ((String[]) infos[idx].get("urltext"))[langIdx];
		}

		return new NewsEntry(title, text, img, date, url, linktext, type);
	}

	/**
	 * Parses record 2 of "tqp_set" when no tables are cached. A missing record or a parse error
	 * returns null. Each table becomes a Leaderboard with the current language's title, a size
	 * that defaults to 10, and parallel rank, name and score arrays.
	 */
	final Leaderboard[] getLeaderboards() {
		if (tables == null || tables.isEmpty()) {
			RecordStorage store = new RecordStorage("tqp_set");
			byte[] data = store.getRecord(2);
			if (data == null)
				return null;
			
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				InputStreamReader odreader = new InputStreamReader(bais, "UTF-8");

				XmlParser xmlParser = new XmlParser(odreader);
				parseRankings(xmlParser);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		Leaderboard[] retboards = new Leaderboard[tables.size()];
		for (int i = 0; i < retboards.length; i++) {
			Hashtable table = (Hashtable) tables.elementAt(i);
			int langIdx = ctl.indexOfLang(ctl.getLangTitle());
			String urltext = null;
			String url = (String) table.get("url");
			if (url != null && url.length() > 0) {
				// Link text is looked up only for a non-empty url, which matches how toRankingXml
				// writes it.
				urltext = ((String[]) table.get("urltext"))[langIdx];
			}

			int tableSize = 10;
			if (table.get("size") != null)
				tableSize = Integer.parseInt((String) table.get("size"));

			Vector results = (Vector) table.get("table");
			String[] ranks = new String[results.size()];
			String[] names = new String[results.size()];
			String[] scores = new String[results.size()];
			for (int j = 0; j < results.size(); j++) {
				Hashtable result = (Hashtable) results.elementAt(j);
				ranks[j] = (String) result.get("rank");
				names[j] = (String) result.get("name");
				scores[j] = (String) result.get("result");
			}

			retboards[i] = new Leaderboard(((String[]) table.get("title"))[langIdx],
					tableSize, ranks, names, scores, url, urltext);
		}
		// Clearing the cache makes every call after this one parse the stored record again.
		tables.removeAllElements();
		tables = null;
		return retboards;
	}

	/**
	 * Drops both built entries and parsed scratch data, so getEntryCount reports 0.
	 */
	private void clearNews() {
		entries = null;
		sortOrder = null;
		releaseData();
	}

	/**
	 * Rewrites "tqp_adv" from the current infos, and only items of type "0" are stored. Record 0
	 * gets their weights, with "1" when a weight is missing. Records 1, 2 and so on get one games
	 * document each, in the same order, which loadAds relies on through sortOrder[i]+1. For
	 * example, types [0, 2, 0] with weights [5, none, none] give "5;1;", with items 0 and 2 in
	 * records 1 and 2.
	 */
	final void saveAds() {
		String globalWeights;
		RecordStorage store = new RecordStorage("tqp_adv");

		if (store.hasRecords()) {
			store.clear();
		}

		if (infos != null && infos.length > 0) {
			StringBuffer buff = new StringBuffer();
			for (int i = 0; i < infos.length; i++) {
				String type;
				if ((type = (String) infos[i].get("type")) != null
						&& type
								.equals(String
										.valueOf(0))) {
					if (infos[i].containsKey("weight"))
						buff.append(infos[i].get("weight").toString())
								.append(";");
					else
						buff.append("1;");
				}
			}
			globalWeights = buff.toString();
			store.setRecord(globalWeights,
					0);

			int saved = 0;
			for (int i = 0; i < infos.length; i++) {
				String type;
				if ((type = (String) infos[i].get("type")) != null
						&& type
								.equals(String
										.valueOf(0))) {
					store.setRecord(toGamesXml(i), ++saved);
				}
			}
		}
	}

	/**
	 * Drops parsed item data but keeps built entries and sortOrder. System.gc only requests a
	 * collection.
	 */
	final void releaseData() {
		infos = null;
		linkUrl = null;
		System.gc();
	}
}
