/*
 * Runs the example program's main with standard output captured and checks its first line, its
 * third line and its last two lines.
 */
package de.telmevio.objectJson;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExampleTest {
	
	@Test
	public void examplePrintsBuiltObjectThenJohnThenParsedId() {
		String[] lines = ParseTest.captureOut(() -> test.Test.main(new String[0])).split("\n");
		assertEquals("{\"firstName\":\"John\",\"age\":25,\"address\":{\"street\":\"21 2nd Street\",\"city\":\"New York\"}}", lines[0]);
		// Index 2 holds the first pretty-printed attribute: one tab, spaces around the colon and a
		// trailing comma.
		assertEquals("\t\"firstName\" : \"John\",", lines[2]);
		assertEquals("John", lines[lines.length - 2]);
		assertEquals("id: 1", lines[lines.length - 1]);
	}
}
