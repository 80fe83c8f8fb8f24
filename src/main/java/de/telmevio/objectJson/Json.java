/*
 * Holds a JSON object as an ordered list of named attributes whose values are strings, ints,
 * floats, booleans or nested Json objects. Attributes come from the addAttribute overloads or from
 * text handed to Parse by the string constructor. toString renders compact text and pretty renders
 * tab-indented text, each delegating every pair to JsonAttribute, which recurses back into Json
 * for nested objects.
 */
package de.telmevio.objectJson;

import java.util.ArrayList;
import java.util.List;

public class Json {
	/**
	 * Keeps insertion order and allows duplicate names; the getters return the first match.
	 */
	private List<JsonAttribute> attributes;
	
	public Json() {
		attributes = new ArrayList<>();
	}
	public Json(String jsonString) {
		this();
		// Parse fills this object through addAttribute; text without outer braces leaves it empty.
		Parse.parseJson(this, jsonString);
	}
	
	public static void main(String[] args) {
	}
	/*  ============
	    == Adding ==
	    ============       */
	public void addAttribute(JsonAttribute attribute) {
		attributes.add(attribute);
	}
	
	public void addAttribute(String name, String value) {
		addAttribute(new JsonAttribute(name, value));		
	}
	
	public void addAttribute(String name, int value) {
		addAttribute(new JsonAttribute(name, value));
	}
	
	public void addAttribute(String name, float value) {
		addAttribute(new JsonAttribute(name, value));
	}
	
	public void addAttribute(String name, Json obj) {
		addAttribute(new JsonAttribute(name, obj));
	}
	
	
	/*  ===============
	    == Appending ==
	    ===============      */
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		String prefix = "";
		// The prefix is empty before the first attribute and a comma afterwards, so no trailing
		// comma appears and an empty object gives "{}".
		for (JsonAttribute attribute :  attributes) {
			sb.append(prefix);
			prefix = ",";
			attribute.appendTo(sb);
		}
		sb.append("}");
		return sb.toString();
	}
	
	public String pretty() {
		return pretty(0);
	}
	
	
	/*  ==========
	    == Gets ==
	    ==========         */
	
	public String getString(String attributeName) {
		for (JsonAttribute attribute : this.attributes) {
			if (attribute.getName().equals(attributeName)) {
				// Uses the value's toString, so numbers and nested objects also come back as text;
				// returns null when no name matches.
				return attribute.getValue().toString();
			}
		}
		return null;
	}
	
	public int getInt(String attributeName) {
		for (JsonAttribute attribute : this.attributes) {
			if (attribute.getName().equals(attributeName)) {
				try {
					// A non-Integer value throws ClassCastException, which is swallowed so later
					// attributes of the same name are tried; 0 means nothing matched.
					return (int) attribute.getValue();
				} catch (Exception ex) {}
			}
		}
		return 0;
	}
	
	
	
	
	 @SuppressWarnings({"unused", "cast"})
	protected String pretty(int indent) {
		 StringBuilder sb = new StringBuilder();
		 sb.append("{\n");
		 // Attributes sit one level deeper than the braces: pretty(0) puts attributes at one tab,
		 // a nested object's attributes at two tabs and its closing brace at one.
		 indent++;
		 String prefix = "";
		 for (JsonAttribute attribute : this.attributes) {
			 sb.append(prefix);
			 addIndent(sb, indent);
			 attribute.prettyAppendTo(sb, indent);
			 prefix = ",\n";
		 }
		 sb.append("\n");
		 indent--;
		 addIndent(sb, indent);
		 sb.append("}");
		 return sb.toString();
	 }
	 
	 /**
	  * Appends one tab per level; zero or a negative count appends nothing.
	  */
	 private static void addIndent(StringBuilder sb, int indent) {
		 while (indent-- > 0) {
			 sb.append("\t");
		 }
	 }
}
