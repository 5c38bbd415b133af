// Stand-in for the de.mn77.base library (not available): the output modes of MOut.
package de.mn77.base.debug;

public enum MOUT_MODE {
	NORMAL, DEBUG;
}
