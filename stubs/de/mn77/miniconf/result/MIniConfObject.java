// Stand-in for the de.mn77.miniconf library (not available): one configuration value of the form
// Type or Type(arg, "arg with spaces"), parsed into its type and arguments.
package de.mn77.miniconf.result;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.List;

public class MIniConfObject {

	public final String   type;
	public final String[] args;


	public MIniConfObject( final String value ) {
		final String s = value.trim();
		final int open = s.indexOf( '(' );
		if( open < 0 ) {
			this.type = s;
			this.args = new String[0];
			return;
		}
		if( !s.endsWith( ")" ) ) Err.invalid( "Missing ')': " + value );
		this.type = s.substring( 0, open ).trim();

		final List<String> result = new ArrayList<>();
		final String inner = s.substring( open + 1, s.length() - 1 );
		final StringBuilder arg = new StringBuilder();
		boolean quoted = false;
		for( final char c : inner.toCharArray() )
			if( c == '"' ) quoted = !quoted;
			else if( c == ',' && !quoted ) {
				result.add( arg.toString().trim() );
				arg.setLength( 0 );
			}
			else arg.append( c );
		if( quoted ) Err.invalid( "Missing '\"': " + value );
		if( !inner.isBlank() ) result.add( arg.toString().trim() );
		this.args = result.toArray( new String[0] );
	}

}
