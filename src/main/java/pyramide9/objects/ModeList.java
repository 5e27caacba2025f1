/*
 * Stores entries in lower case, so lookups ignore case and adding an existing entry returns true
 * without adding.
 */
package pyramide9.objects;

import java.util.ArrayList;

public class ModeList extends ArrayList<String> {

	@Override
	public boolean add(String theOption) {
		if (!contains(theOption))
			return(super.add(theOption.toLowerCase()));
		return true;
	}

	public boolean contains(String theOption) {
		return super.contains(theOption.toLowerCase());
	}

}
