package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Stand-in for the Easemob chat SDK's HanziToPinyin, which no registry serves: splits a text into
 * tokens, each Chinese character one token with its pinyin, through Android's ICU transliterator.
 */
public class HanziToPinyin {

	private static HanziToPinyin instance;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");

	public static class Token {
		/** The pinyin of a Chinese character, in capitals; for other text the text itself. */
		public String target;

		Token(String target) {
			this.target = target;
		}
	}

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) {
			instance = new HanziToPinyin();
		}
		return instance;
	}

	/**
	 * Each Chinese character gives one token, and so does each run of other characters.
	 */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		StringBuilder other = new StringBuilder();
		for (int i = 0; i < input.length(); ) {
			int c = input.codePointAt(i);
			String character = new String(Character.toChars(c));
			i += character.length();
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				if (other.length() > 0) {
					tokens.add(new Token(other.toString()));
					other.setLength(0);
				}
				tokens.add(new Token(transliterator.transliterate(character).trim().toUpperCase()));
			} else {
				other.append(character);
			}
		}
		if (other.length() > 0) {
			tokens.add(new Token(other.toString()));
		}
		return tokens;
	}
}
