/*
 * Parses JSON object text into a Json instance. It first swaps every quoted string for a numbered
 * @String[n] token and keeps the contents in a list, then strips all whitespace, which is safe
 * because spaces inside strings are already gone. Attributes are then read from the front of the
 * buffer, each one deleted once consumed. A value is taken as a string token, a nested object, a
 * float, a boolean or an int, and nested objects reuse the same token list.
 */
package de.telmevio.objectJson;

import java.util.ArrayList;
import java.util.List;

public class Parse {
	
	/*
	 * Format for strings in json string:
	 * "hallo test "woaaa" pl"=> @String[123]
	 */
	private static final String QUOTE_REPLACEMENT = "@Q";
	private static final String STRING_REPLACEMENT = "@String[%d]";
	private static final String STRING_REP_PRE = "@String[";
	private static final String STRING_REP_AFTER = "]";
	private static final int STRING_REP_PRE_LEN = STRING_REP_PRE.length();
	
	private static final String QUOTE_STRING = "\"";
	private static final char ESCAPE_CHAR = '\\';
	
	protected static void parseJson(Json json, String jsonString) {
		StringBuilder jsonB = new StringBuilder(jsonString);
		List<String> stringList = extractStrings(jsonB);
		removeAllWhitespaces(jsonB);
		parseJson(json, jsonB, stringList);
	}
	
	protected static void parseJson(Json json, StringBuilder jsonB, List<String> stringList) {
		if (jsonB.length() > 0 && jsonB.charAt(0) == '{' && jsonB.charAt(jsonB.length() - 1) == '}') {
			// After the first delete the length has shrunk by one, so length() - 1 is still the
			// closing brace.
			jsonB.deleteCharAt(0).deleteCharAt(jsonB.length() - 1);
			parseAttributes(jsonB, stringList, json);
		} else {
			System.out.println("Error while parsing json");
		}
		
		
	}

	
	
	private static Json parseAttributes(StringBuilder sb, List<String> strings, Json json) {
		// Each attribute must start with a name token; anything else ends the loop and the rest of
		// the text is ignored.
		while (sb.length() > STRING_REP_PRE_LEN && sb.substring(0, STRING_REP_PRE_LEN).equals(STRING_REP_PRE)) {
			String attributeName = reExtractString(sb, strings);
			sb.deleteCharAt(0);		// removes ':'
			processNextAttribute(sb, strings, json, attributeName);
		}
		// The caller ignores this result; attributes are added to the passed object.
		return null;
	}
	
	private static void processNextAttribute(StringBuilder sb, List<String> strings, Json json, String attributeName) {
		int posEnd;
		char start = sb.charAt(0);
		if (start == '@') {
			String value = reExtractString(sb, strings);
			json.addAttribute(attributeName, value);
		} else if (start == '{') {
			Json j = new Json();
			// Takes the matching '}', so a nested object may itself contain objects.
			posEnd = -1;
			// Depth counts from the opening brace, so for "{@String[0]:1},..." it reaches 0 at the
			// '}' at index 13 and posEnd is 13.
			for (int i = 0, depth = 0; posEnd < 0 && i < sb.length(); i++) {
				depth += sb.charAt(i) == '{' ? 1 : sb.charAt(i) == '}' ? -1 : 0;
				if (depth == 0) {
					posEnd = i;
				}
			}
			if (posEnd < 0) {			// should not happen
				posEnd = sb.length();
			}
			// Passes the braces along so the recursive call can strip them.
			parseJson(j, new StringBuilder(sb.substring(0, posEnd + 1)), strings);
			json.addAttribute(attributeName, j);
			// Deletes through the matching brace; the following comma is removed below.
			sb.delete(0, posEnd + 1);
		} else {
			posEnd = sb.indexOf(",");
			if (posEnd < 0) {			// last attribute
				posEnd = sb.length();
			}
			// A dot before the next comma marks a float; a dot inside a string cannot match
			// because strings are tokens by now.
			int indexOfPoint = sb.indexOf(".");
			if (indexOfPoint > -1 && indexOfPoint < posEnd) {
				// Float
				float value = Float.parseFloat(sb.substring(0, posEnd));
				json.addAttribute(attributeName, value);
			} else if (sb.substring(0, posEnd).matches("true|false")) {
				// Boolean
				json.addAttribute(new JsonAttribute<>(attributeName, Boolean.valueOf(sb.substring(0, posEnd))));
			} else {
				// Integer
				int value = Integer.parseInt(sb.substring(0, posEnd));
				json.addAttribute(attributeName, value);				
			}
			// Deleting posEnd + 1 also removes the comma, or does nothing extra at the end.
			sb.delete(0, posEnd + 1);
		}
		// After a string or object value a comma is still present and is removed here.
		if (sb.length() > 0 && sb.charAt(0) == ',') {
			sb.deleteCharAt(0);
		}
	}
	
	private static String reExtractString(StringBuilder sb, List<String> strings) {
		int posEnd = sb.indexOf(STRING_REP_AFTER);
		// For "@String[2]:5" this reads index 2 and leaves ":5".
		int stringNumber = Integer.parseInt(sb.substring(STRING_REP_PRE_LEN, posEnd));
		String string = strings.get(stringNumber);
		sb.delete(0, posEnd + 1);
		return string;
	}
	
	static void removeAllWhitespaces(StringBuilder sb) {
		int j = 0;
		// Copies kept characters forward with write index j, then cuts off the leftover tail.
		for (int i = 0; i < sb.length(); i++) {
			if (!Character.isWhitespace(sb.charAt(i))) {
				sb.setCharAt(j++, sb.charAt(i));
			}
		}
		sb.delete(j, sb.length());
	}
	/*
	 * Extracts all Strings, put the replacementString there and returns a list of strings
	 */
	private static List<String> extractStrings(StringBuilder sb) {
		int counter = 0;
		List<String> extracted = new ArrayList<>();
		String quoteReplacement = QUOTE_REPLACEMENT;
		// Lengthens the marker with underscores until it occurs nowhere in the text, so the
		// restore pass below touches only markers this method inserted.
		while (sb.indexOf(quoteReplacement) > -1) {
			quoteReplacement += "_";
		}
		while (true) {
			int posStart = sb.indexOf(QUOTE_STRING);
			if(posStart == -1) {
				break;
			}
			// The marker stands in for the opening quote so the next search finds only later
			// quotes.
			sb.replace(posStart, posStart + 1, quoteReplacement);
			int posEnd = posStart;
			while(true) {
				// loop through end to find end of string characterizing an unescaped quote
				posEnd = sb.indexOf(QUOTE_STRING, posEnd + 1);
				int escapes = 0;
				// Counts backslashes directly before the quote; in "a\"b" the first quote has one
				// and is skipped.
				while (posEnd > -1 && sb.charAt(posEnd - 1 - escapes) == ESCAPE_CHAR) {
					escapes++;
				}
				// A quote preceded by an odd number of backslashes is escaped and the search continues.
				if (posEnd == -1 || escapes % 2 == 0) {
					break;
				}
			}
			if (posEnd == -1) {
				// With no closing quote the marker stays and is turned back into a quote below.
				break;
			}
			// Starts after the marker; the escape backslashes remain in the stored string.
			extracted.add(sb.substring(posStart + quoteReplacement.length(), posEnd));
			// The counter equals the string's index in the list, so "@String[0]" maps to the first
			// string.
			sb.replace(posStart, posEnd + 1, String.format(Parse.STRING_REPLACEMENT, counter));
			counter++;
		}
		
		// restore the quote of an unterminated string
		int index = sb.indexOf(quoteReplacement);
		while (index != -1) {
			sb.replace(index, index + quoteReplacement.length(), QUOTE_STRING);
			index = sb.indexOf(quoteReplacement);
		}
		
		return extracted;
	}
	
	/**
	 * Prints the input, the rewritten text and the extracted list so the token replacement can be
	 * checked by eye.
	 */
	public static void Test() {
		String pre = "Hallo Test \"hii\" woh\"  hoo   \n \"ich hoffe mal, dass das geht\"!  \"Mara\" NANANANANANANA";
		StringBuilder sb = new StringBuilder(pre);
		List<String> strings = extractStrings(sb);
		String extracted = sb.toString();
		System.out.println(pre);
		System.out.println(extracted);
		System.out.println(strings);
	}
}
