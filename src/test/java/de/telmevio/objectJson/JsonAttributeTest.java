/*
 * Checks that a JsonAttribute writes as its quoted name, a colon and its value, and that renaming
 * it or swapping in a nested Json changes that output.
 */
package de.telmevio.objectJson;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonAttributeTest {
	
	@Test
	public void changesAndWritesOneAttribute() {
		Json inner = new Json();
		inner.addAttribute("n", 1);
		JsonAttribute<Object> attribute = new JsonAttribute<>("a", "x");
		assertEquals("\"a\":\"x\"", attribute.toString());
		attribute.changeName("b");
		attribute.changeValue(inner);
		assertEquals("{\"n\":1}", attribute.getValueString());
		// Passing true gives the pretty form of the nested value: newlines, one tab per level and
		// spaces around the colon.
		assertEquals("{\n\t\"n\" : 1\n}", attribute.getValueString(true));
		assertEquals("\"b\":{\"n\":1}", attribute.toString());
	}
}
