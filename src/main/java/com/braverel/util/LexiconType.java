/*
 * Names the two ways a lexicon is supplied: newly added or selected.
 */
package com.braverel.util;

public enum LexiconType {
	/**
	 * 新增词库
	 */
	ADDLexicon, 
	/**
	 * 选择词库
	 */
	SelectLexicon
}
