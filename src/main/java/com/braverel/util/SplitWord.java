package com.braverel.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.lionsoul.jcseg.ISegment;
import org.lionsoul.jcseg.IWord;
import org.lionsoul.jcseg.dic.ADictionary;
import org.lionsoul.jcseg.dic.DictionaryFactory;
import org.lionsoul.jcseg.segmenter.SegmenterConfig;

/**
 * Chinese word segmentation (jcseg) of names, for the customer index and the similar-name
 * search. The lexicon is jcseg's own (or the one its jcseg.properties names), loaded once on
 * first use.
 */
public class SplitWord {

	/**
	 * Both fields are built lazily under the class lock, which getConfig and getDictionary share
	 * because both are static synchronized.
	 */
	private static SegmenterConfig config;
	private static ADictionary dictionary;

	private static synchronized SegmenterConfig getConfig() {
		if (config == null) {
			SegmenterConfig c = new SegmenterConfig(true);
			// keep Latin words such as company names whole, and return only the text's own words
			c.setEnSecondSeg(false);
			c.setAppendCJKSyn(false);
			c.setAppendCJKPinyin(false);
			config = c;
		}
		return config;
	}

	/**
	 * The dictionary in use; a new one is loaded from the lexicon files when asked for or when
	 * none is loaded yet.
	 */
	private static synchronized ADictionary getDictionary(boolean reload) {
		// A reload swaps the shared dictionary for later calls; a segmenter already built keeps
		// the one it was given.
		if (dictionary == null || reload) {
			dictionary = DictionaryFactory.createDefaultDictionary(getConfig());
		}
		return dictionary;
	}

	/**
	 * Words of the text by jcseg's complex (maximum matching with disambiguation) mode, each once,
	 * in text order, without punctuation.
	 */
	public static List<String> splitWord(String text) throws IOException {
		return split(text, ISegment.Type.COMPLEX, getDictionary(false));
	}

	/**
	 * Words of the text by jcseg's simple (forward maximum matching) mode, each once, in text
	 * order, without punctuation.
	 * 
	 * @param lexiconType
	 *            SelectLexicon uses the loaded lexicon; ADDLexicon first loads the lexicon anew,
	 *            so words added to the lexicon files since are used
	 */
	public static List<String> simpleSplitWord(String text, LexiconType lexiconType) throws IOException {
		return split(text, ISegment.Type.SIMPLE, getDictionary(lexiconType == LexiconType.ADDLexicon));
	}

	private static List<String> split(String text, ISegment.Type type, ADictionary dic) throws IOException {
		// Keeps each word's first occurrence and position, so "A B A" yields [A, B].
		Set<String> words = new LinkedHashSet<String>();
		// Null or blank text returns an empty list without building a segmenter.
		if (text != null && text.trim().length() > 0) {
			ISegment seg = type.factory.create(getConfig(), dic);
			seg.reset(new StringReader(text.trim()));
			IWord word;
			while ((word = seg.next()) != null) {
				// A word with no value counts as empty and is dropped, as punctuation is.
				String value = word.getValue() == null ? "" : word.getValue().trim();
				if (word.getType() != IWord.T_PUNCTUATION && value.length() > 0) {
					words.add(value);
				}
			}
		}
		return new ArrayList<String>(words);
	}
}
