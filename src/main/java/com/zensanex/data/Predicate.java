package com.zensanex.data;

public class Predicate {
	
	private String field;
	private String value;
	
	// Constructor that assumes a string value; embedded quotes are escaped
	public Predicate(String field, String value){
		this.field = field;
		// Quotes are doubled for SQL, so it's becomes 'it''s'. A null value becomes the text
		// 'null', not SQL NULL.
		this.value = "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	// Constructor that assumed an integer value
	public Predicate(String field, int value){
		this.field = field;
		// Numbers go into the clause unquoted.
		this.value = String.valueOf(value);
	}
	
	@Override
	public String toString(){
		return field + " = " + value;
	}

}
