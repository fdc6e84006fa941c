/*
 * Checks or masks text against the keys of shield/words.properties, which is read from the
 * classpath afresh on every call.
 */
package app.game2;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

public class WordFilter {
	/**
	 * Only property names are collected and values are ignored. Any read failure is logged and
	 * yields whatever names were gathered, possibly none.
	 */
	private Vector loadWords() {
		Vector filter = new Vector();
		InputStream stream = null;
		try {
			stream = WordFilter.class.getClassLoader()
					.getResourceAsStream("shield/words.properties");
			Properties props = new Properties();
			props.load(stream);
			for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
				filter.addElement(e.nextElement());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}
		return filter;
	}

	public boolean containsBadWord(String input) {
		if (input == null) {
			// Null input counts as containing a bad word.
			return true;
		}
		try {
			Vector filterWords = loadWords();
			for (int i = 0; i < filterWords.size(); i++) {
				// Properties.load reads bytes as ISO-8859-1, so re-encoding and decoding as UTF-8
				// recovers words stored as raw UTF-8.
				String filterWord = new String(((String) filterWords
						.elementAt(i)).getBytes("ISO-8859-1"), "UTF-8");
				if (input.indexOf(filterWord) != -1) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String filterBadWords(String input) {
		if (input == null) {
			return null;
		}
		StringBuffer regExpression = new StringBuffer();
		Vector filterWords = loadWords();
		if (filterWords.isEmpty()) {
			// No word list: nothing to replace.
			return input;
		}
		for (int i = 0; i < filterWords.size(); i++) {
			// Words are joined into one alternation, so a and b become "a|b" once the trailing bar
			// is deleted; each match is replaced with "**".
			regExpression.append(((String) filterWords.elementAt(i)) + "|");
		}
		regExpression.deleteCharAt(regExpression.length() - 1);
		try {
			return Pattern
					.compile(
							new String(regExpression.toString().getBytes(
									"ISO-8859-1"), "UTF-8")).matcher(input)
					.replaceAll("**");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
