/*
 * Builds one nested person object through both addAttribute forms, then checks its compact output,
 * its pretty output and how the getters read values back.
 */
package de.telmevio.objectJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JsonTest {
	
	/**
	 * Output keeps the order of insertion, and the float 1.8f is written as 1.8.
	 */
	private static Json person() {
		Json address = new Json();
		address.addAttribute("street", "21 2nd Street");
		Json john = new Json();
		john.addAttribute("firstName", "John");
		john.addAttribute("age", 25);
		john.addAttribute("height", 1.8f);
		john.addAttribute("address", address);
		john.addAttribute(new JsonAttribute<>("id", 7));
		return john;
	}
	
	@Test
	public void buildsAndWritesCompact() {
		assertEquals("{\"firstName\":\"John\",\"age\":25,\"height\":1.8,\"address\":{\"street\":\"21 2nd Street\"},\"id\":7}",
				person().toString());
	}
	
	@Test
	public void prettyPrintsOneAttributeALineOneTabALevel() {
		assertEquals("{\n\t\"firstName\" : \"John\",\n\t\"age\" : 25,\n\t\"height\" : 1.8,\n\t\"address\" : {\n\t\t\"street\" : \"21 2nd Street\"\n\t},\n\t\"id\" : 7\n}",
				person().pretty());
	}
	
	@Test
	public void readsValuesFirstNameCountsAbsentGivesNullOrZero() {
		Json json = person();
		// Adding age a second time leaves the first value in place for the getters, so getInt
		// still gives 25.
		json.addAttribute("age", 30);
		assertEquals("John", json.getString("firstName"));
		assertEquals("25", json.getString("age"));
		assertEquals(25, json.getInt("age"));
		assertNull(json.getString("missing"));
		assertEquals(0, json.getInt("missing"));
		// A present value that is not a number also gives 0, the same as an absent name.
		assertEquals(0, json.getInt("firstName"));
	}
}
