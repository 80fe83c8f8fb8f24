/*
 * Stores one mutable name/value pair and renders it as JSON text. The value's format is picked
 * from its runtime class, and nested Json values are rendered through Json's own compact or pretty
 * methods.
 */
package de.telmevio.objectJson;

public class JsonAttribute<T> {
	private String name;
	private T value;
	
	
	
	public JsonAttribute(String name, T value) {
		this.name = name;
		this.value = value;
	}
	
	public void changeName(String newName) {
		this.name = newName;
	}
	

	public void changeValue(T newValue) {
		this.value = newValue;
	}
	
	public String getName() {
		return this.name;
	}
	
	public T getValue() {
		return this.value;
	}
	
	public String getValueString() {
		return getValueString(false, 0);
	}
	
	public String getValueString(boolean pretty) {
		return getValueString(pretty, 0);
	}
	
	@SuppressWarnings({"rawtypes"})
	private String getValueString(boolean pretty, int indent) {
		// A null value throws NullPointerException here.
		Class valueClass = this.value.getClass(); 
		if (valueClass.equals(Integer.class) || valueClass.equals(Boolean.class)|| valueClass.equals(Float.class)) {
			return value.toString();
		} else if (valueClass.equals(String.class)) {
			// The contents are written as stored, so escape backslashes kept by Parse reappear
			// unchanged.
			return "\"" + value.toString() + "\"";			
		} else if (valueClass.equals(Json.class)) {
			if (pretty) {
				return ((Json) value).pretty(indent);
			} else {
				return value.toString();
			}
		} 
		// Any other class, such as Double or Long, is rendered as the quoted text "null".
		return "\"null\"";
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}
	
	public void appendTo(StringBuilder sb) {
		sb.append("\"").append(this.name).append("\":").append(getValueString());
	}
	
	protected void prettyAppendTo(StringBuilder sb, int indent) {
		// Passes the indent on so a nested object's attributes are indented one level below this
		// line.
		sb.append("\"").append(this.name).append("\" : ").append(getValueString(true, indent));
	}
	
}
