// Stand-in for the de.mn77.base library (not available): a version number a.b.c and the time the
// running jar (or classes folder) was built.
package de.mn77.base.version.data;

import de.mn77.base.data.datetime.MDateTime;

import java.io.File;

public class VersionData_ABCXS {

	private final int a, b, c;


	public VersionData_ABCXS( final int a, final int b, final int c ) {
		this.a = a;
		this.b = b;
		this.c = c;
	}


	/** The modification time of the jar or classes folder that holds this class. */
	public MDateTime getDateTime() {
		try {
			final File built = new File( VersionData_ABCXS.class.getProtectionDomain().getCodeSource().getLocation().toURI() );
			return new MDateTime( built.lastModified() );
		}
		catch( final Exception e ) {
			return new MDateTime();
		}
	}

	public String toStringFull() {
		return this.toStringShort() + " (" + this.getDateTime().getDate() + ")";
	}

	public String toStringShort() {
		return this.a + "." + this.b + "." + this.c;
	}

}
