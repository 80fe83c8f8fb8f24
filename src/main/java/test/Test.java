/*
 * Builds an object with a nested address object, prints its compact and pretty forms and reads one
 * string back. It then parses a JSON text containing a nested object and prints the parsed "id"
 * through getInt.
 */
package test;

import de.telmevio.objectJson.Json;

public class Test {
	public static void main(String[] args) {

		
		Json john = new Json();
		john.addAttribute("firstName","John");
		john.addAttribute("age", 25);		
		
		Json address = new Json();
		address.addAttribute("street", "21 2nd Street");
		address.addAttribute("city", "New York");
				
		john.addAttribute("address", address);
		System.out.println(john.toString());
		System.out.println(john.pretty());

       System.out.println(john.getString("firstName"));
        
        
		
        // The text contains whitespace, int values and a nested object, so it exercises whitespace
        // removal and the brace matching.
        String myJsonReturnedFromWhatever = "{\"id\": 1,\"name\": \"Foo\",\"price\": 123,\"stock\": {\"warehouse\": 300,\"retail\": 20}}";
        Json obj = new Json(myJsonReturnedFromWhatever);
        System.out.println("id: " + obj.getInt("id"));
	}

}
