/*
 * Serializable holder for one menu entry: a name plus two lists, one of string codes and one of
 * integer image ids. Being Serializable lets the adapter pass a whole entry as an Intent extra.
 */
package com.evvalin.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Menu_List implements Serializable{

	String key_name;
	ArrayList<String> key_code;
	ArrayList<Integer> key_code_image;

	

	public String getKey_name() {
		return key_name;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
	}

	public ArrayList<String> getKey_code() {
		return key_code;
	}

	public void setKey_code(ArrayList<String> key_code) {
		this.key_code = key_code;
	}

	public ArrayList<Integer> getKey_code_image() {
		return key_code_image;
	}

	public void setKey_code_image(ArrayList<Integer> key_code_image) {
		this.key_code_image = key_code_image;
	}

	
}
