package com.braverel.erpsupport.model.po;

import java.io.Serializable;

/**
 * A line of a printed dispatch note (see DispatchListModel); no code reads its fields yet.
 */
public class DispatchListModelDetail implements Serializable {

	/**
	 * There are no fields yet. The fixed serialVersionUID lets serialized copies stay readable
	 * once fields are added.
	 */
	private static final long serialVersionUID = -106768294754896959L;


	public DispatchListModelDetail() {
	}

}
