// Stand-in for the de.mn77.base library (not available): splits the command line into switches
// (-word), properties (--key=value) and the other words, in order.
package de.mn77.base.sys;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArgumentParser {

	private final boolean             allowSwitches, allowProperties, allowOthers;
	private final List<String>        switches   = new ArrayList<>();
	private final Map<String, String> properties = new LinkedHashMap<>();
	private final List<String>        others     = new ArrayList<>();


	public ArgumentParser( final boolean allowSwitches, final boolean allowProperties, final boolean allowOthers ) {
		this.allowSwitches = allowSwitches;
		this.allowProperties = allowProperties;
		this.allowOthers = allowOthers;
	}


	public String[] getOthers() {
		return this.others.toArray( new String[0] );
	}

	public Map<String, String> getPropertys() {
		return this.properties;
	}

	public List<String> getSwitches() {
		return this.switches;
	}

	public void parse( final String[] args ) {
		for( final String arg : args )
			if( !arg.startsWith( "-" ) || arg.length() == 1 ) {
				if( !this.allowOthers ) Err.invalid( "Unexpected argument: " + arg );
				this.others.add( arg );
			}
			else if( arg.startsWith( "--" ) ) {
				if( !this.allowProperties ) Err.invalid( "Unexpected property: " + arg );
				final int eq = arg.indexOf( '=' );
				if( eq < 0 ) this.properties.put( arg.substring( 2 ), "" );
				else this.properties.put( arg.substring( 2, eq ), arg.substring( eq + 1 ) );
			}
			else {
				if( !this.allowSwitches ) Err.invalid( "Unexpected switch: " + arg );
				this.switches.add( arg.substring( 1 ) );
			}
	}

}
