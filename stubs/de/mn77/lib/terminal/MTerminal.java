// Stand-in for the de.mn77.lib.terminal library (not available): when standard input is a
// terminal it is put in raw mode with stty, keys are read and echoed here and the terminal is
// restored by close(); otherwise lines are read plainly from System.in.
package de.mn77.lib.terminal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class MTerminal {

	/** The terminal's settings before raw mode; null when not in raw mode. */
	private String saved = null;


	public MTerminal() {
		if( System.console() == null ) return;
		final String settings = MTerminal.stty( "-g" );
		if( settings != null && MTerminal.stty( "-icanon", "-echo", "-isig", "min", "1" ) != null ) this.saved = settings.trim();
	}


	public void close() {
		if( this.saved != null ) MTerminal.stty( this.saved );
		this.saved = null;
	}

	public boolean isInRawMode() {
		return this.saved != null;
	}

	/** Prints the parts; CSI_* values as their escape sequences. */
	public void print( final Object... parts ) {
		for( final Object part : parts )
			System.out.print( part );
		System.out.flush();
	}

	/** Reads one line after the prompt; null at the end of input (in raw mode also Ctrl-C, Ctrl-D). */
	public String readLine( final String prompt ) {
		this.print( prompt );
		final InputStream in = System.in;
		final ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			while( true ) {
				final int b = in.read();
				if( b == -1 || this.saved != null && (b == 3 || b == 4) ) {
					if( this.saved != null ) this.print( "\n" );
					return b == -1 && line.size() > 0 ? line.toString( StandardCharsets.UTF_8 ) : null;
				}
				if( b == '\n' || b == '\r' && this.saved != null ) {
					if( this.saved != null ) this.print( "\n" );
					return line.toString( StandardCharsets.UTF_8 ).replace( "\r", "" );
				}
				if( this.saved != null && (b == 127 || b == 8) ) {
					final byte[] bytes = line.toByteArray();
					int len = bytes.length;
					while( len > 0 && (bytes[len - 1] & 0xC0) == 0x80 ) len--; // continuation bytes of UTF-8
					if( len == 0 ) continue;
					line.reset();
					line.write( bytes, 0, len - 1 );
					this.print( "\b \b" );
					continue;
				}
				line.write( b );
				if( this.saved != null ) {
					System.out.write( b );
					System.out.flush();
				}
			}
		}
		catch( final IOException e ) {
			throw new UncheckedIOException( e );
		}
	}

	/** Runs stty on standard input; returns its output, or null when it fails. */
	private static String stty( final String... args ) {
		try {
			final String[] cmd = new String[args.length + 1];
			cmd[0] = "stty";
			System.arraycopy( args, 0, cmd, 1, args.length );
			final Process p = new ProcessBuilder( cmd ).redirectInput( ProcessBuilder.Redirect.INHERIT ).redirectError( ProcessBuilder.Redirect.DISCARD ).start();
			final String out = new String( p.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
			return p.waitFor() == 0 ? out : null;
		}
		catch( final IOException | InterruptedException e ) {
			return null;
		}
	}

}
