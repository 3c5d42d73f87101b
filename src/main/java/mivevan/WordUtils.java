/*
 * Title-cases the first character of each word, where words are split by the given delimiter
 * characters or, when none are given, by whitespace.
 */
package mivevan;

public class WordUtils {

	public static String capitalize(String str) {
		return capitalizeWithDelimiters(str, null);
	}

	public static String capitalizeWithDelimiters(String str,
			char... delimiters) {
		// Null delimiters give -1, meaning split on whitespace; an empty array gives 0, which
		// returns str unchanged.
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if ((android.text.TextUtils.isEmpty(str)) || (delimLen == 0))
			return str;
		char[] buffer = str.toCharArray();
		int capitalizeNext = 1;
		// Example: capitalize("hello big world") gives "Hello Big World", since each delimiter
		// re-arms capitalizeNext.
		for (int k = 0;; k++) {
			if (k >= buffer.length)
				return new String(buffer);
			char c = buffer[k];
			if (isDelimiter(c, delimiters))
				capitalizeNext = 1;
			else if (capitalizeNext != 0) {
				buffer[k] = Character.toTitleCase(c);
				capitalizeNext = 0;
			}
		}
	}

	public static boolean isDelimiter(char ch,
			char[] delimiters) {
		if (delimiters == null)
			return Character.isWhitespace(ch);
		for (char c : delimiters) {
			if (ch == c)
				return true;
		}
		return false;
	}
}
