/*
 * Checks that the Json text constructor handles strings holding commas, braces and escaped
 * backslashes, negative and decimal numbers, booleans and nesting, and that text not wrapped in
 * braces prints an error and leaves an empty object; it also checks the output of Parse.Test.
 */
package de.telmevio.objectJson;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ParseTest {
	
	/**
	 * Swaps System.out for a buffer while run executes, and the finally block restores the old
	 * stream even if run throws, so later tests print normally.
	 */
	static String captureOut(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
	
	@Test
	public void parsesStringsIntsFloatsAndObjects() {
		String text = "{\"s\": \"a, {b} c\", \"i\": -3, \"f\": 1.5, \"o\": {\"x\": \"y z\", \"n\": 2}, \"t\": true, \"p\": \"C:\\\\d\\\\\", \"q\": 4}";
		Json json = new Json(text);
		assertEquals("{\"s\":\"a, {b} c\",\"i\":-3,\"f\":1.5,\"o\":{\"x\":\"y z\",\"n\":2},\"t\":true,\"p\":\"C:\\\\d\\\\\",\"q\":4}", json.toString());
		assertEquals(-3, json.getInt("i"));
	}
	
	@Test
	public void parsesMarkerTextDeepNestingAndRejectsTextNotInBraces() {
		assertEquals("{\"note\":\"use @Q here\",\"n\":2}", new Json("{\"note\":\"use @Q here\",\"n\":2}").toString());
		assertEquals("{\"a\":{\"b\":{\"c\":1}},\"d\":2}", new Json("{\"a\":{\"b\":{\"c\":1}},\"d\":2}").toString());
		for (String text : new String[] {"[1,2]", "", "   "}) {
			// The one-element array lets the lambda store the Json it builds, because captured
			// locals must be effectively final.
			Json[] json = new Json[1];
			assertEquals("Error while parsing json", captureOut(() -> json[0] = new Json(text)).trim());
			assertEquals("{}", json[0].toString());
		}
	}
	
	@Test
	public void testPrintsSampleWithPlaceholdersAndStrings() {
		String[] lines = captureOut(Parse::Test).split("\n");
		assertEquals("Hallo Test \"hii\" woh\"  hoo   ", lines[0]);
		assertEquals("Hallo Test @String[0] woh@String[1]ich hoffe mal, dass das geht@String[2]Mara\" NANANANANANANA", lines[2]);
		assertEquals("[hii,   hoo   ", lines[3]);
		assertEquals(" , !  ]", lines[4]);
	}
}
